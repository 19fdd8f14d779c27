package unnamed;

/** EncryptUtils under the name JobsEditInfoActivity calls it by. */
public final class KeyEncoder {
    public static String encode(String text) {
        return EncryptUtils.encrypt(text);
    }
}
