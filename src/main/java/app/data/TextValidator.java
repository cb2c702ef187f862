package app.data;

import android.text.TextUtils;

import java.util.regex.Pattern;

public class TextValidator {

    public static final Pattern EMAIL_PATTERN = Pattern.compile("^.+@.+\\..{2,}$");

    public TextValidator() {
    }

    public static String sanitize(String value) {
        // Null becomes the text "null". Line breaks become the two characters \n, quotes get a
        // backslash, and every other char outside printable ASCII (space to "~") is dropped.
        return value == null ? "null" : value.replaceAll("[\\n\\r]+", "\\\\n").replaceAll("[^ -~]", "").replaceAll("([\"'])", "\\\\$1");
    }

    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && EMAIL_PATTERN.matcher(target).matches();
    }

    public static String nullIfEmpty(String value) {
        return value != null && !value.isEmpty() ? value : null;
    }

    public static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
