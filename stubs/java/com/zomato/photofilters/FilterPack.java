// Small replacement for Zomato's AndroidPhotoFilters (com.zomato.photofilters), which no registry
// here serves, written for this app's calls.
package com.zomato.photofilters;

import android.content.Context;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.Arrays;
import java.util.List;

public class FilterPack {

    public static List<Filter> getFilterPack(Context context) {
        // This stub returns five fixed colour-matrix filters, while the library's pack holds its
        // own set of named filters built from curve, brightness and similar subfilters.
        return Arrays.asList(
                new Filter("Grayscale", new float[]{
                        0.299f, 0.587f, 0.114f, 0,
                        0.299f, 0.587f, 0.114f, 0,
                        0.299f, 0.587f, 0.114f, 0}),
                new Filter("Sepia", new float[]{
                        0.393f, 0.769f, 0.189f, 0,
                        0.349f, 0.686f, 0.168f, 0,
                        0.272f, 0.534f, 0.131f, 0}),
                new Filter("Invert", new float[]{
                        -1, 0, 0, 255,
                        0, -1, 0, 255,
                        0, 0, -1, 255}),
                new Filter("Warm", new float[]{
                        1.1f, 0, 0, 20,
                        0, 1, 0, 5,
                        0, 0, 0.85f, -10}),
                new Filter("Bright", new float[]{
                        1.2f, 0, 0, 30,
                        0, 1.2f, 0, 30,
                        0, 0, 1.2f, 30}));
    }
}
