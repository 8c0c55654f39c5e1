// Small replacement for Zomato's AndroidPhotoFilters (com.zomato.photofilters), which no registry
// here serves, written for this app's calls.
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * Collects thumbnail items, then turns each image into a filtered 100x100 px copy.
 */
public class ThumbnailsManager {
    private static final int THUMB_SIZE = 100;
    private static final List<ThumbnailItem> pending = new ArrayList<>();

    public static synchronized void clearThumbs() {
        pending.clear();
    }

    public static synchronized void addThumb(ThumbnailItem item) {
        pending.add(item);
    }

    /**
     * Replaces each added item's image by its filtered thumbnail, returns the items and empties
     * the pending list. The images first given are left unchanged.
     */
    public static synchronized List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> processed = new ArrayList<>(pending);
        for (ThumbnailItem item : processed) {
            // The size is fixed at 100 px and the context is unused. The library reads the size
            // from a resource.
            Bitmap scaled = Bitmap.createScaledBitmap(item.image, THUMB_SIZE, THUMB_SIZE, true)
                    .copy(Bitmap.Config.ARGB_8888, true);
            item.image = item.filter.processFilter(scaled);
        }
        pending.clear();
        return processed;
    }
}
