package app.zenrazo.core;

import android.nfc.NdefMessage;
import android.nfc.NdefRecord;
import android.nfc.Tag;
import android.nfc.tech.Ndef;
import android.util.Base64;
import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class NfcTagReader {

    public static final String TAG = "k3.p0";

    /**
     * Returns null when the tag, NDEF support or cached message is absent. Only the first record
     * is read.
     */
    public static String readTagText(Tag tag) {
        if (tag == null) {
            Log.e(TAG, "Tag is null");
            return null;
        }

        Ndef ndef = Ndef.get(tag);
        if (ndef == null) {
            //NDEF not supported on this card, or tag technical information not propagated to the framework.
            Log.e(TAG, "Ndef is not supported by tag");
            return null;
        }

        // Get the message cached on the tag
        NdefMessage message = ndef.getCachedNdefMessage();
        if (message == null) {
            Log.e(TAG, "Ndef message is null");
            return null;
        }

        // Get the first record
        NdefRecord record = message.getRecords()[0];

        String text = null;
        // A record of type bcard.net:bcard returns its raw payload as Base64, without line breaks.
        if (new String(record.getType(), StandardCharsets.UTF_8).equals("bcard.net:bcard")) {
            text = Base64.encodeToString(record.getPayload(), Base64.NO_WRAP);
        } else if (record.getTnf() == NdefRecord.TNF_WELL_KNOWN
                && Arrays.equals(record.getType(), NdefRecord.RTD_TEXT)
                && record.getPayload().length > 0) {
            byte[] payload = record.getPayload();

            // Get the Text Encoding
            String textEncoding = ((payload[0] & 128) == 0) ? "UTF-8" : "UTF-16";

            // Get the Language Code
            int languageCodeLength = payload[0] & 0x3f;

            try {
                // Get the Text
                if (languageCodeLength < payload.length) {
                    text = new String(payload, languageCodeLength + 1, payload.length - languageCodeLength - 1, textEncoding);
                }
            } catch (UnsupportedEncodingException e) {
                Log.e(TAG, "UnsupportedEncodingException thrown when trying to decode the tag: " + tag.toString());
            }
        }

        // Null for other record types, malformed text records, or if the encoding is unsupported.
        return text;
    }
}
