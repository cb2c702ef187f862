/*
 * Holds the fields a FileStack store call returns after an image upload, all public and exposed to
 * Gson. getFileHandle derives a handle from url, while getPath returns the key field rather than
 * anything taken from url.
 */
package com.zenlavo.zenrazo.backend.services.common.model;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.annotations.Expose;

import java.net.MalformedURLException;
import java.net.URL;

/**
 * Wrapper for the responses from FileStack upon an image upload call.
 */
public class FileStackStoreResponse {

    @Expose
    public String container;

    @Expose
    public String filename;

    @Expose
    public long height;

    @Expose
    public String key;

    @Expose
    public long size;

    @Expose
    public String type;

    @Expose
    public String url;

    @Expose
    public long width;


    /**
     * Returns null when url is null or empty, and also when URL parsing fails, in which case it
     * logs the bad url first. Every slash in the path is removed, not only the leading one, so a
     * path of "/abc123" yields "abc123" and "/a/b" yields "ab".
     */
    public String getFileHandle() {
        //  The file handle is the path of the url without its slashes
        URL mediaUrl;
        String fileHandle = null;

        if (TextUtils.isEmpty(url)) {
            return fileHandle;
        }

        try {
            mediaUrl = new URL(url);
            fileHandle = mediaUrl.getPath().replace("/", "");
        } catch (MalformedURLException mue) {
            Log.e("CalroNia", "The Url [" + url + "] is not correct");
        }

        return fileHandle;
    }

    public String getPath() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "{" +
                "container: " + container + "\n" +
                "filename: " + filename + "\n" +
                "height: " + height + "\n" +
                "key: " + key + "\n" +
                "size: " + size + "\n" +
                "type: " + type + "\n" +
                "url: " + url + "\n" +
                "width: " + width + "\n" +
                "}";
    }
}
