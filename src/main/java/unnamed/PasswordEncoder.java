package unnamed;

/** EncryptUtils under the name ResetPwdActivity calls it by. */
public final class PasswordEncoder {
    public static String encode(String text) {
        return EncryptUtils.encrypt(text);
    }
}
