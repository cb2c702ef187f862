package app.zenrazo.core;

import android.util.Log;

import androidx.annotation.Nullable;

import java.util.Base64;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser of a badge.
 */
public class BadgeParser
{
	public interface ScanHandler<Result>
	{
		/**
		 * Look for a scanned value
		 * @return null if nothing found.
		 */
		@Nullable
		Result lookup(String text, String possibleId);

		@Nullable
		Result fallback(String text, @Nullable String possibleId);
	}

	/**
	 * Order matters: patterns are tried in sequence and the first accepted candidate wins.
	 * "ID:" must be at the very start or follow a character that is not 'O', so "OID:" falls
	 * to the next pattern.
	 */
	public static final Pattern[] badgePatterns = {
			Pattern.compile("([A-Za-z0-9]{8}-[A-Za-z0-9]{4}-[A-Za-z0-9]{4}-[A-Za-z0-9]{4}-[A-Za-z0-9]{12})"),// UUID-style ID
			Pattern.compile("([A-Z0-9]{11})"),                 // 11-character code
			Pattern.compile("(?:CONF:)([^;]+);"),              // Confirmation Number
			Pattern.compile("(?:(?:^|[^O])ID:)([^;]+);"),      // ID field
			Pattern.compile("(?:OID:)([^;]+);"),               // OID field
			Pattern.compile("(?:EMAIL:)([^;]+);")             // Email Address
	};

	// parses the scanned text into one or more candidates (e.g. email or ID)
    public static <Result> Result parse(ScanHandler<Result> scanHandler, String scannedValue)
	{
		// First we check for the Digital Badge QR Code format.  It's prefixed with ":mydigitalbadge:", followed by a Base64-encoded JSON object that has a key, "id" with the ID we're looking for
		String referenceId = null;
		Result result = null;
		try
		{
			if (scannedValue.startsWith(":mydigitalbadge:"))
			{
				// 16 is the length of ":mydigitalbadge:".
				String encodedString = scannedValue.substring(16);
                // Invalid Base64 throws IllegalArgumentException, caught below. The bytes are
                // decoded with the platform default charset.
                byte[] data = Base64.getDecoder().decode(encodedString);
                String jsonString = new String(data);

                JSONObject jsonMyDigitalBadge = new JSONObject(jsonString);

				referenceId = jsonMyDigitalBadge.getString("id");
				result = tryCandidate(scanHandler, scannedValue, referenceId);
			}

			// we have no obvious pattern, so now we have to check if the JSON has a useful value
			if (result == null)
			{
				Log.v("CalroNia", "Scanned value didn't match digital badge format");
				JSONObject jsonReferenceId = new JSONObject(scannedValue);
				// If we could successfully parse the returned object as a JSON object, we store the "referenceId"
				referenceId = jsonReferenceId.getString("referenceId");
				result = tryCandidate(scanHandler, scannedValue, referenceId);
			}
		}
		catch (JSONException | IllegalArgumentException e)
		{
			Log.v("CalroNia", "JSONException thrown when trying to parse the scannedValue");
		}

		if (result != null)
		{
			return result;
		}

		// check the free-form patterns
		return checkFreeFormats(scanHandler, scannedValue, referenceId);
	}

	private static <Result> Result checkFreeFormats(ScanHandler<Result> scanHandler, String scannedValue, @Nullable String referenceId)
	{
		for (Pattern p : badgePatterns)
		{
			Matcher m = p.matcher(scannedValue);
			if (m.find())
			{
				// we have a match based on the regex pattern, so now we just need to check if the value is a valid ID/email
				String id = m.group(1);
				Result candidate = tryCandidate(scanHandler, scannedValue, id);
				if (candidate != null)
				{
					return candidate;
				}
				Log.v("CalroNia", "Scanned value didn't match the pattern " + p);
			}
		}

		// After all patterns, the whole scanned text is tried as an ID. Then fallback gets the
		// JSON reference id, or null.
		Result candidate = tryCandidate(scanHandler, scannedValue, scannedValue);
		if (candidate != null)
		{
			return candidate;
		}
		Log.v("CalroNia", "Scanned value didn't match a ticket");

		return scanHandler.fallback(scannedValue, referenceId);
	}

	public static @Nullable <Result> Result tryCandidate(ScanHandler<Result> scanHandler, String text, String possibleId)
	{
		Result result = scanHandler.lookup(text, possibleId);
		if (result != null)
		{
			return result;
		}
		// We didn't find it, but ID might have extra whitespace, trim it and retry
		String trimmedId = possibleId.trim();
		if (!trimmedId.equals(possibleId))
		{
			result = scanHandler.lookup(text, trimmedId);
			if (result != null)
			{
				return result;
			}
		}
		return null;
	}
}
