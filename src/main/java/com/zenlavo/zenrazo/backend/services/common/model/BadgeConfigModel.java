/*
 * Holds a badge-scanning configuration that Gson reads from and writes to JSON, and converts it to
 * and from the React Native NativeBadgeConfig object. The two static converters copy the same ten
 * fields one by one, so a value set on one side shows up on the other after a round trip. Each
 * JSON key equals the field name, and only @Expose fields take part when Gson is built to require
 * that annotation. Boolean fields are boxed, so they stay null when the JSON key is absent.
 */
package com.zenlavo.zenrazo.backend.services.common.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import reactnative.NativeBadgeConfig;

import java.util.Map;

public class BadgeConfigModel {

    @Expose
    @SerializedName("badgeOnlyEvent")
    private Boolean       badgeOnlyEvent;

    /**
     * This array has no setter and neither converter copies it, so in this class only Gson
     * deserialization fills it.
     */
    @Expose
    @SerializedName("barcodeTypes")
    private String[]      barcodeTypes;

    @Expose
    @SerializedName("dataTags")
    private Map<String, Integer> dataTags;

    @Expose
    @SerializedName("delimiter")
    private String        delimiter;

    @Expose
    @SerializedName("encrypted")
    private Boolean       encrypted;

    @Expose
    @SerializedName("encryptionKey")
    private String        encryptionKey;

    @Expose
    @SerializedName("encryptionType")
    private String        encryptionType;

    @Expose
    @SerializedName("endSequence")
    private String        endSequence;

    @Expose
    @SerializedName("parsingStrategy")
    private String        parsingStrategy;

    @Expose
    @SerializedName("regularExpression")
    private String        regularExpression;

    @Expose
    @SerializedName("startSequence")
    private String        startSequence;

    /**
     * Returns null for a null input instead of throwing, so callers must check the result.
     * Otherwise it builds a fresh model and copies the delimiter, the start and end sequences, the
     * encryption settings, the data tags, the parsing strategy, the regular expression and the
     * badge-only flag.
     */
    public static BadgeConfigModel getBadgeConfigModelFromReactNative(NativeBadgeConfig nativeBadgeConfig) {
        if (nativeBadgeConfig == null) {
            return null;
        }
        BadgeConfigModel badgeConfig = new BadgeConfigModel();
        badgeConfig.setDataTags(nativeBadgeConfig.getDataTags());
        badgeConfig.setDelimiter(nativeBadgeConfig.getDelimiter());
        badgeConfig.setEncrypted(nativeBadgeConfig.getEncrypted());
        badgeConfig.setEncryptionKey(nativeBadgeConfig.getEncryptionKey());
        badgeConfig.setEncryptionType(nativeBadgeConfig.getEncryptionType());
        badgeConfig.setParsingStrategy(nativeBadgeConfig.getParsingStrategy());
        badgeConfig.setRegularExpression(nativeBadgeConfig.getRegularExpression());
        badgeConfig.setBadgeOnlyEvent(nativeBadgeConfig.getBadgeOnlyEvent());
        badgeConfig.setStartSequence(nativeBadgeConfig.getStartSequence());
        badgeConfig.setEndSequence(nativeBadgeConfig.getEndSequence());
        return badgeConfig;
    }

    /**
     * Converts in the opposite direction to the method above, but has no null check, so a null
     * badgeConfig fails with NullPointerException at the first getter call. It copies the same ten
     * fields and again leaves out barcodeTypes.
     */
    public static NativeBadgeConfig getReactNativeBadgeConfig(BadgeConfigModel badgeConfig) {
        NativeBadgeConfig nativeBadgeConfig = new NativeBadgeConfig();
        nativeBadgeConfig.setDataTags(badgeConfig.getDataTags());
        nativeBadgeConfig.setDelimiter(badgeConfig.getDelimiter());
        nativeBadgeConfig.setEncrypted(badgeConfig.getEncrypted());
        nativeBadgeConfig.setEncryptionKey(badgeConfig.getEncryptionKey());
        nativeBadgeConfig.setEncryptionType(badgeConfig.getEncryptionType());
        nativeBadgeConfig.setParsingStrategy(badgeConfig.getParsingStrategy());
        nativeBadgeConfig.setRegularExpression(badgeConfig.getRegularExpression());
        nativeBadgeConfig.setBadgeOnlyEvent(badgeConfig.getBadgeOnlyEvent());
        nativeBadgeConfig.setStartSequence(badgeConfig.getStartSequence());
        nativeBadgeConfig.setEndSequence(badgeConfig.getEndSequence());
        return nativeBadgeConfig;
    }

    public Boolean getBadgeOnlyEvent() {
        return badgeOnlyEvent;
    }

    public String[] getBarcodeTypes() {
        return barcodeTypes;
    }

    public Map<String, Integer> getDataTags() {
        return dataTags;
    }

    public String getDelimiter() {
        return delimiter;
    }

    /**
     * The result is null when the key was missing from JSON or the native config gave none, so
     * unboxing it directly in a condition would throw.
     */
    public Boolean getEncrypted() {
        return encrypted;
    }

    public String getEncryptionKey() {
        return encryptionKey;
    }

    public String getEncryptionType() {
        return encryptionType;
    }

    public String getEndSequence() {
        return endSequence;
    }

    public String getParsingStrategy() {
        return parsingStrategy;
    }

    public String getRegularExpression() {
        return regularExpression;
    }

    public String getStartSequence() {
        return startSequence;
    }

    public void setBadgeOnlyEvent(Boolean badgeOnlyEvent) {
        this.badgeOnlyEvent = badgeOnlyEvent;
    }

    /**
     * Stores the caller's map reference itself, so later changes to that map are visible through
     * getDataTags.
     */
    public void setDataTags(Map<String, Integer> dataTags) {
        this.dataTags = dataTags;
    }

    public void setDelimiter(String delimiter) {
        this.delimiter = delimiter;
    }

    public void setEncrypted(Boolean encrypted) {
        this.encrypted = encrypted;
    }

    public void setEncryptionKey(String encryptionKey) {
        this.encryptionKey = encryptionKey;
    }

    public void setEncryptionType(String encryptionType) {
        this.encryptionType = encryptionType;
    }

    public void setEndSequence(String endSequence) {
        this.endSequence = endSequence;
    }

    public void setParsingStrategy(String parsingStrategy) {
        this.parsingStrategy = parsingStrategy;
    }

    public void setRegularExpression(String regularExpression) {
        this.regularExpression = regularExpression;
    }

    public void setStartSequence(String startSequence) {
        this.startSequence = startSequence;
    }
}
