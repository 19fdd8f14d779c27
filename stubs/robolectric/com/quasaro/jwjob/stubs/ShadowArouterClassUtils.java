/*
 * Host replacement for Robolectric: ARouter.init() finds its generated route classes by reading the
 * APK's dex files, which a JVM has not got; this shadow lists them from the class path instead.
 * Enabled in robolectric.properties (shadows, instrumentedPackages).
 */
package com.quasaro.jwjob.stubs;

import android.content.Context;

import com.alibaba.android.arouter.utils.ClassUtils;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.net.JarURLConnection;
import java.net.URL;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Set;
import java.util.jar.JarEntry;

@Implements(value = ClassUtils.class, isInAndroidSdk = false)
public class ShadowArouterClassUtils {

    /**
     * Ignores the context and returns only classes directly in the package, not in subpackages,
     * whereas ARouter's ClassUtils reads the APK's dex files and keeps every class name starting
     * with the package name.
     */
    @Implementation
    public static Set<String> getFileNameByPackageName(Context context, String packageName) throws Exception {
        Set<String> names = new HashSet<>();
        String dir = packageName.replace('.', '/');
        Enumeration<URL> urls = ShadowArouterClassUtils.class.getClassLoader().getResources(dir);
        while (urls.hasMoreElements()) {
            URL u = urls.nextElement();
            if ("file".equals(u.getProtocol())) {
                for (String f : new File(u.toURI()).list()) {
                    if (f.endsWith(".class")) {
                        names.add(packageName + "." + f.substring(0, f.length() - 6));
                    }
                }
            } else if ("jar".equals(u.getProtocol())) {
                Enumeration<JarEntry> es = ((JarURLConnection) u.openConnection()).getJarFile().entries();
                while (es.hasMoreElements()) {
                    String n = es.nextElement().getName();
                    if (n.startsWith(dir + "/") && n.endsWith(".class") && n.indexOf('/', dir.length() + 1) < 0) {
                        names.add(n.substring(0, n.length() - 6).replace('/', '.'));
                    }
                }
            }
        }
        return names;
    }
}
