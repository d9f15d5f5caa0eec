/*
 * Turns account text into Base64 of AES output and back again, using the single key held in KEY.
 * encrypt and decrypt share run, which creates a new Cipher for each call.
 */
package com.synolix.iptvgo.encryption;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES encryption of the account text kept on the device, as Base64.
 */
public class Encrypt {

    private static final SecretKeySpec KEY = new SecretKeySpec("k3Y!acc0untSt0re".getBytes(StandardCharsets.UTF_8), "AES");

    public static String encrypt(String text) {
        return Base64.getEncoder().encodeToString(run(Cipher.ENCRYPT_MODE, text.getBytes(StandardCharsets.UTF_8)));
    }

    public static String decrypt(String text) {
        // The input must be Base64 produced by encrypt. Other text makes the decoder throw
        // IllegalArgumentException, and bad length or padding surfaces as IllegalStateException
        // from run.
        return new String(run(Cipher.DECRYPT_MODE, Base64.getDecoder().decode(text)), StandardCharsets.UTF_8);
    }

    private static byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(mode, KEY);
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            // Checked security errors are rethrown unchecked, so callers declare nothing.
            throw new IllegalStateException(e);
        }
    }
}
