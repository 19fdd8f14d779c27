package unnamed;

/** EncryptUtils under the name FormImageView calls it by. */
public final class MD5 {
    public static String encode(String text, int times) {
        return EncryptUtils.encrypt(text, times);
    }
}
