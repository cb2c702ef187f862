package app.data;

import android.util.Base64;
import android.util.Log;

import app.logging.LogcatLogger;
import app.logging.Logger;
import app.model2.Attendee;
import app.sync.SyncAccountConfig;
import crash.reporter.CrashReporter;

import java.nio.charset.StandardCharsets;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.KeySpec;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Class used for encrypting and decrypting data used during sync.
 */
public class Encryptor implements Logger {
    public static Encryptor instance = null;
    public final LogcatLogger logger = new LogcatLogger(Encryptor.class, "CalroNia");

    public static synchronized Encryptor getInstance() {
        if (instance == null) {
            instance = new Encryptor();
        }
        return instance;
    }

    /**
     * Convert an encrypted string, encoded in base 64, to an unencrypted string.
     *
     * @param encryptionKey passphrase used to decrypt the given string
     * @param data          encrypted string encoded in base 64
     * @return unencrypted string, or null if something went wrong during decryption
     */
    public String decryptBase64(String encryptionKey, String data) {
        try {
            byte[] textAsBytes = Base64.decode(data.getBytes(StandardCharsets.UTF_8), 0);
            return decryptBytes(encryptionKey, textAsBytes);
        } catch (NoSuchPaddingException | InvalidAlgorithmParameterException | NoSuchAlgorithmException |
                IllegalBlockSizeException | BadPaddingException ex) {
            CrashReporter.logException(ex);
            LogMeEasy(Log.DEBUG, "Unable to decrypt, feature not supported..", ex, false);
        } catch (InvalidKeyException | InvalidKeySpecException ex) {
            LogMeEasy(Log.DEBUG, "Invalid Key", ex, true);
        }
        return null;
    }


    /**
     * Convert an encrypted string to an unencrypted string.
     *
     * @param encryptionKey passphrase used to decrypt the given string
     * @param attendee      entity to decrypt data
     * @return unencrypted string, or null if something went wrong during decryption
     */
    public String decrypt(String encryptionKey, Attendee attendee) {
        try {
            byte[] textAsBytes = attendee.getEncryptedData();
            return decryptBytes(encryptionKey, textAsBytes);
        } catch (NoSuchPaddingException | InvalidAlgorithmParameterException | NoSuchAlgorithmException |
                IllegalBlockSizeException | BadPaddingException ex) {
            CrashReporter.logException(ex);
            LogMeEasy(Log.DEBUG, "Unable to decrypt, feature not supported..", ex, false);
        } catch (InvalidKeyException | InvalidKeySpecException ex) {
            LogMeEasy(Log.DEBUG, "Invalid Key", ex, true);
        }
        return null;
    }

    /**
     * Decrypt the given bytes.
     *
     * @param encryptionKey passphrase used to decrypt the given bytes
     * @param bytes         bytes to decrypt
     * @return unencrypted string
     */
    public final String decryptBytes(String encryptionKey, byte[] bytes) throws NoSuchAlgorithmException, InvalidKeySpecException, NoSuchPaddingException, InvalidAlgorithmParameterException, InvalidKeyException, BadPaddingException, IllegalBlockSizeException {
        SyncAccountConfig account = SyncAccountConfig.INSTANCE;

        // Get an Advanced Encryption Standard key using the passphrase
        SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
        KeySpec keySpec = new PBEKeySpec(
                encryptionKey.toCharArray(),
                account.getAccountKey().getBytes(StandardCharsets.UTF_8),
                account.getIterations(),
                128);
        SecretKey tempKey = factory.generateSecret(keySpec);
        SecretKey secretKey = new SecretKeySpec(tempKey.getEncoded(), "AES");


        // Decrypt the string using the Advanced Encryption Standard key
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivSpec = new IvParameterSpec(Base64.decode(account.getClientId(),Base64.DEFAULT));
        cipher.init(Cipher.DECRYPT_MODE, secretKey, ivSpec);
        return new String(cipher.doFinal(bytes));

    }

    /**
     * Hash the given string with the configured algorithm and encode the result in base 64.
     *
     * @param s the string to hash
     * @return the result of hashing the given string, or null if something went wrong during hashing
     */
    public String hash(String s) {
        String hashedString = null;
        SyncAccountConfig account = SyncAccountConfig.INSTANCE;

        if (s != null && account.isInitialized()) {
            try {
                MessageDigest messageDigest = MessageDigest.getInstance(account.getHashAlgorithm().getAlgorithmName());
                messageDigest.reset();
                messageDigest.update(account.getSharedSecret().getBytes(StandardCharsets.UTF_8));
                byte[] digestedBytes = messageDigest.digest(s.getBytes(StandardCharsets.UTF_8));

                for (int i = 1; i < account.getKeySize(); i++) {
                    messageDigest.reset();
                    digestedBytes = messageDigest.digest(digestedBytes);
                }

                hashedString = Base64.encodeToString(digestedBytes, Base64.NO_WRAP);
            } catch (NoSuchAlgorithmException e) {
                CrashReporter.logException(e);
            }
        }

        return hashedString;
    }

    @Override
    public void LogMeEasy(int level, String message, Throwable throwable, Boolean suppressLog) {
        logger.LogMeEasy(level, message, throwable, suppressLog);
    }

    @Override
    public void LogMeEasy(int level, String message, Boolean suppressLog) {
        logger.LogMeEasy(level, message, suppressLog);
    }
}
