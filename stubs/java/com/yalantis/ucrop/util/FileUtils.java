// Small replacement for the uCrop library (com.yalantis.ucrop), which no registry here serves,
// written for this app's calls.
package com.yalantis.ucrop.util;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

public class FileUtils {

    /**
     * Returns the file path behind a file Uri, or null when none is known.
     */
    public static String getPath(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        // uCrop also resolves content Uris. Here they give null.
        return null;
    }
}
