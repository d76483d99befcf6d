package common.util;

import android.util.Base64;
import android.widget.Toast;

import com.melteren.account.App;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Toast, the reversible encryption of stored secrets, and timestamp parsing.
 */
public class CommonUtils {
    /**
     * Changing the key makes every stored password, pattern and VIP expiry unreadable.
     */
    private static final SecretKeySpec KEY = new SecretKeySpec("melteren.account".getBytes(StandardCharsets.UTF_8), "AES");

    public static void showToast(String message) {
        Toast.makeText(App.appInstance, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * AES with the fixed key, as Base64 text.
     */
    public static String encrypt(String text) {
        if (text == null) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, KEY);
            return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The inverse of encrypt. null and "" (nothing stored yet) come back unchanged.
     */
    public static String decrypt(String text) {
        if (text == null || text.isEmpty()) {
            return text;
        }
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, KEY);
            return new String(cipher.doFinal(Base64.decode(text, Base64.NO_WRAP)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Parses decimal milliseconds; 0 for null, "" or text that is no number.
     */
    public static long toTimestamp(String text) {
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
