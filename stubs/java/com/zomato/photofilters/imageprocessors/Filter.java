// Small replacement for Zomato's AndroidPhotoFilters (com.zomato.photofilters), which no registry
// here serves, written for this app's calls.
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;

/**
 * A named colour matrix applied to every pixel. The matrix has 12 values, one row of four per
 * output channel R, G, B: {r, g, b, offset}, on 0..255 channel values; results are clamped to
 * 0..255 and alpha is kept.
 */
public class Filter {
    private final String name;
    private final float[] matrix;

    /** A filter that changes nothing. */
    public Filter() {
        this(null, null);
    }

    /**
     * The library's Filter has no such constructor. It is built from sub-filters added later.
     */
    public Filter(String name, float[] matrix) {
        this.name = name;
        this.matrix = matrix;
    }

    public String getName() {
        return name;
    }

    /**
     * Changes the pixels of the given mutable bitmap in place and returns that bitmap.
     */
    public Bitmap processFilter(Bitmap inputImage) {
        if (matrix == null) {
            return inputImage;
        }
        int width = inputImage.getWidth();
        int height = inputImage.getHeight();
        int[] pixels = new int[width * height];
        inputImage.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            pixels[i] = (p & 0xFF000000) | channel(0, r, g, b) << 16 | channel(4, r, g, b) << 8
                    | channel(8, r, g, b);
        }
        inputImage.setPixels(pixels, 0, width, 0, 0, width, height);
        return inputImage;
    }

    private int channel(int row, int r, int g, int b) {
        float v = matrix[row] * r + matrix[row + 1] * g + matrix[row + 2] * b + matrix[row + 3];
        return Math.max(0, Math.min(255, Math.round(v)));
    }
}
