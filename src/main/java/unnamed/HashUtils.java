package unnamed;

/** EncryptUtils under the name FormFileView calls it by. */
public final class HashUtils {
    public static String encode(String text, int times) {
        return EncryptUtils.encrypt(text, times);
    }
}
