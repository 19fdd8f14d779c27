#!/usr/bin/env bash
# Android resource step for a Maven build with no Android SDK (run by exec-maven-plugin at generate-sources).
# In : target/aar/*.aar (maven-dependency-plugin copy-dependencies), src/main/{AndroidManifest.xml,res,assets}
# Out: target/classes        <- every AAR's classes.jar and libs/*.jar unpacked, plus compiled R classes
#      target/generated-sources/r  R.java for the app package and every library package (aapt --extra-packages)
#      target/resources.ap_   binary resources (resources.arsc + compiled XML + assets) for Robolectric
#      target/test-classes/com/android/tools/test_config.properties  tells Robolectric where they are
#      target/tools/kae-relocated.jar  kotlin-android-extensions rewritten for kotlin-maven-plugin's compiler
#      target/tools/arouter-compiler-jetified.jar, and arouter-api's classes jetified (android.support -> androidx)
#      target/java-src            src/main/java less the files listed in build-excluded.txt (not yet in the build)
set -euo pipefail
PKG="$1"
BASE="$(cd "$(dirname "$0")" && pwd)"
T="$BASE/target"
rm -rf "$T/java-src"; mkdir -p "$T/java-src"
(cd "$BASE/src/main/java" && tar cf - --exclude-from=<(sed -e 's/#.*//' -e '/^\s*$/d' "$BASE/build-excluded.txt") .) | tar xf - -C "$T/java-src"
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }

# ARouter 1.5.2 is built against the support library (Gradle's jetifier rewrites it): do the same here
javac -d "$T/tools" "$BASE/tools/Rewrite.java"
rewrite() { java -cp "$T/tools" Rewrite "$@"; }
jetify() { rewrite "$1" "$2" android/support/v4/app/ActivityCompat=androidx/core/app/ActivityCompat \
  android/support/v4/app/ActivityOptionsCompat=androidx/core/app/ActivityOptionsCompat \
  android/support/v4/app/Fragment=androidx/fragment/app/Fragment android/support/annotation/=androidx/annotation/; }
rm -rf "$T/aar-x" "$T/generated-sources/r" "$T/assets"
mkdir -p "$T/aar-x" "$T/generated-sources/r" "$T/assets" "$T/classes" "$T/test-classes/com/android/tools"
RES_ARGS=(); PKGS=()
for aar in "$T"/aar/*.aar; do
  d="$T/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qo "$aar" 'classes.jar' 'libs/*' 'res/*' 'assets/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
  case "$aar" in *arouter-api*) jetify "$d/classes.jar" "$d/classes-jetified.jar"; mv "$d/classes-jetified.jar" "$d/classes.jar";; esac
  for j in "$d"/classes.jar "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d "$T/classes"; done
  [ -d "$d/assets" ] && cp -r "$d/assets/." "$T/assets/"
  if [ -d "$d/res" ] && [ -n "$(find "$d/res" -type f | head -1)" ]; then
    # aapt v1 rejects three things that AGP/aapt2 write into AARs:
    #  <id name="x"/>                      -> <item type="id" name="x"/>
    #  <attr format=".." name="android:x"/> in a styleable ("already defined") -> drop the format
    #  forward references "@id/x" in layouts -> "@+id/x"
    find "$d/res" -name '*.xml' -path '*/values*' -print0 | xargs -0 -r sed -i -E \
      -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
      -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g'
    find "$d/res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r sed -i 's#"@id/#"@+id/#g'
    RES_ARGS+=(-S "$d/res")
  fi
  # every library whose R.txt lists something needs its own R class (its bytecode reads <its package>.R)
  if [ -s "$d/R.txt" ]; then PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
rm -f "$T/classes/module-info.class" "$T/classes/META-INF/MANIFEST.MF"
[ -d "$BASE/src/main/assets" ] && cp -r "$BASE/src/main/assets/." "$T/assets/"
# the app's own module packages whose R the code imports get the same R
PKGS+=(com.ellavik.jwcommon com.quasaro.position com.quasaro.activity com.renrarel.jwform unnamed)
EXTRA=$(IFS=:; echo "${PKGS[*]}")

# app res first: with --auto-add-overlay the first -S wins on a clash, later ones add what is missing
aapt package -f -m --auto-add-overlay --min-sdk-version 21 --target-sdk-version 29 \
  -M "$BASE/src/main/AndroidManifest.xml" -S "$BASE/src/main/res" "${RES_ARGS[@]}" -A "$T/assets" \
  -I "$FRAMEWORK" -J "$T/generated-sources/r" ${EXTRA:+--extra-packages "$EXTRA"} -F "$T/resources.ap_" \
  2> >(grep -v 'libpng warning' >&2)

# R.java is ~2 MB per package (~30 packages): compile it here, once, so kotlinc/kapt only see R classes
javac -encoding UTF-8 --release 8 -d "$T/classes" $(find "$T/generated-sources/r" -name R.java)

cat > "$T/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$BASE/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_merged_assets=$T/assets
android_custom_package=$PKG
PROPS

# kotlin-android-extensions is built for the shaded (embeddable) compiler; kotlin-maven-plugin runs the unshaded one
rewrite "$T/tools/kotlin-android-extensions-"[0-9]*.jar "$T/tools/kae-relocated.jar" org/jetbrains/kotlin/com/intellij/=com/intellij/
jetify "$T/tools/arouter-compiler-"[0-9]*.jar "$T/tools/arouter-compiler-jetified.jar"
echo "build-res: $(ls "$T"/aar/*.aar | wc -l) AARs, $(( ${#RES_ARGS[@]} / 2 )) with res/, ${#PKGS[@]} library R packages"
