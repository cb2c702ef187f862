/*
 * Stand-in for the app's backend (see StandInServer): encrypts attendee tickets and hashes reference
 * ids with the ticketsencryption* config fields, the way the app's Encryptor reads them (PBKDF2 key
 * from the badge text, AES/CBC with the configured IV, salted and iterated digest).
 */
package standin.server;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

final class TicketCrypto {
    private final String hashAlgorithm;
    private final byte[] iv;
    private final byte[] encryptionSalt;
    private final int keyRounds;
    private final byte[] hashingSalt;
    private final int hashingRounds;

    TicketCrypto(Map<String, String> configFields) {
        hashAlgorithm = "sha1".equals(configFields.get("ticketsencryptionhashalgo")) ? "SHA-1" : "SHA-256";
        iv = Base64.getDecoder().decode(configFields.get("ticketsencryptioniv"));
        encryptionSalt = configFields.get("ticketsencryptionencryptionsalt").getBytes(StandardCharsets.UTF_8);
        keyRounds = Integer.parseInt(configFields.get("ticketsencryptionkeyexpansionrounds"));
        hashingSalt = configFields.get("ticketsencryptionhashingsalt").getBytes(StandardCharsets.UTF_8);
        hashingRounds = Integer.parseInt(configFields.get("ticketsencryptionhashingrounds"));
    }

    /** Base64 of AES/CBC/PKCS5 over text, keyed by PBKDF2WithHmacSHA1(passphrase, salt, rounds, 128). */
    String encrypt(String passphrase, String text) {
        try {
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            byte[] key = factory.generateSecret(new PBEKeySpec(passphrase.toCharArray(), encryptionSalt, keyRounds, 128)).getEncoded();
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return Base64.getEncoder().encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Base64 of digest(salt + value), digested again hashingRounds - 1 times. */
    String hash(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance(hashAlgorithm);
            digest.update(hashingSalt);
            byte[] bytes = digest.digest(value.getBytes(StandardCharsets.UTF_8));
            for (int i = 1; i < hashingRounds; i++) {
                digest.reset();
                bytes = digest.digest(bytes);
            }
            return Base64.getEncoder().encodeToString(bytes);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
