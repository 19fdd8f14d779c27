package unnamed;

/** EncryptUtils under the name LoginActivity calls it by. */
public final class PasswordEncryptor {
    public static String encrypt(String text) {
        return EncryptUtils.encrypt(text);
    }
}
