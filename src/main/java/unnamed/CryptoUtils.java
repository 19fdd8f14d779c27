package unnamed;

/** EncryptUtils under the name UploadImageView calls it by. */
public final class CryptoUtils {
    public static String hash(String text, int times) {
        return EncryptUtils.encrypt(text, times);
    }
}
