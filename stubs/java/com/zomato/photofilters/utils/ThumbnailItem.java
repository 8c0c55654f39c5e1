// Small replacement for Zomato's AndroidPhotoFilters (com.zomato.photofilters), which no registry
// here serves, written for this app's calls.
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

public class ThumbnailItem {
    public Bitmap image;
    public Filter filter = new Filter();
    public String filterName;
}
