package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The one hash of the app: lower-case hex MD5, applied `times` times. Passwords are sent as
 * encrypt(password) and the server stores and compares that; upload keys use encrypt(key, 2).
 */
public final class EncryptUtils {

    private EncryptUtils() {
    }

    public static String encrypt(String text) {
        return encrypt(text, 1);
    }

    public static String encrypt(String text, int times) {
        String result = text == null ? "" : text;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            for (int i = 0; i < times; i++) {
                StringBuilder hex = new StringBuilder();
                for (byte b : md5.digest(result.getBytes(StandardCharsets.UTF_8))) {
                    hex.append(String.format("%02x", b));
                }
                result = hex.toString();
            }
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return result;
    }
}
