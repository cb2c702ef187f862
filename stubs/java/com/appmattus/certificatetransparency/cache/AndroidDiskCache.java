// Stand-in for the certificate-transparency library (com.appmattus.certificatetransparency, not
// served at the API the app uses): the log-list cache in the app's cache directory.
package com.appmattus.certificatetransparency.cache;

import android.content.Context;

import java.io.File;

public class AndroidDiskCache implements DiskCache {
    public final File directory;

    public AndroidDiskCache(Context context) {
        directory = new File(context.getCacheDir(), "certificate-transparency-android");
    }
}
