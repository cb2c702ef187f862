package reactnative;

import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;

import java.util.Map;

/**
 * How badges of the event are parsed, in the form handed to the survey engine.
 */
public class NativeBadgeConfig {
    private Map<String, Integer> dataTags;
    private String delimiter;
    private Boolean encrypted;
    private String encryptionKey;
    private String encryptionType;
    private String parsingStrategy;
    private String regularExpression;
    private Boolean badgeOnlyEvent;
    private String startSequence;
    private String endSequence;

    public Map<String, Integer> getDataTags() {
        return dataTags;
    }

    public void setDataTags(Map<String, Integer> dataTags) {
        this.dataTags = dataTags;
    }

    public String getDelimiter() {
        return delimiter;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public Boolean getEncrypted() {
        return encrypted;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public String getEncryptionType() {
        return encryptionType;
    }

    public void setEncryptionType(String encryptionType) {
        this.encryptionType = encryptionType;
    }

    public String getParsingStrategy() {
        return parsingStrategy;
    }

    public void setParsingStrategy(String parsingStrategy) {
        this.parsingStrategy = parsingStrategy;
    }

    public String getRegularExpression() {
        return regularExpression;
    }

    public void setRegularExpression(String regularExpression) {
        this.regularExpression = regularExpression;
    }

    public Boolean getBadgeOnlyEvent() {
        return badgeOnlyEvent;
    }

    public void setBadgeOnlyEvent(Boolean badgeOnlyEvent) {
        this.badgeOnlyEvent = badgeOnlyEvent;
    }

    public String getStartSequence() {
        return startSequence;
    }

    public void setStartSequence(String startSequence) {
        this.startSequence = startSequence;
    }

    public String getEndSequence() {
        return endSequence;
    }

    public void setEndSequence(String endSequence) {
        this.endSequence = endSequence;
    }

    /**
     * The config as a bridge map for the survey engine; unset values are left out.
     */
    public WritableMap toMap() {
        WritableNativeMap map = new WritableNativeMap();
        if (dataTags != null) {
            WritableNativeMap tags = new WritableNativeMap();
            for (Map.Entry<String, Integer> tag : dataTags.entrySet()) {
                tags.putInt(tag.getKey(), tag.getValue());
            }
            map.putMap("dataTags", tags);
        }
        putString(map, "delimiter", delimiter);
        putString(map, "encryptionKey", encryptionKey);
        putString(map, "encryptionType", encryptionType);
        putString(map, "parsingStrategy", parsingStrategy);
        putString(map, "regularExpression", regularExpression);
        putString(map, "startSequence", startSequence);
        putString(map, "endSequence", endSequence);
        if (encrypted != null) {
            map.putBoolean("encrypted", encrypted);
        }
        if (badgeOnlyEvent != null) {
            map.putBoolean("badgeOnlyEvent", badgeOnlyEvent);
        }
        return map;
    }

    private static void putString(WritableMap map, String key, String value) {
        if (value != null) {
            map.putString(key, value);
        }
    }
}
