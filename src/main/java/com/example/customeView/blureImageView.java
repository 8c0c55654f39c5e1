/*
 * Draws its normal image content and, when edgeLength is above 0, masks each enabled edge so it
 * fades from transparent at the border to opaque edgeLength pixels inside. Each setter stores one
 * value and invalidates, so the next onDraw uses it.
 */
package com.example.customeView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose drawn content fades to transparent over the edge length at each enabled edge.
 */
public class blureImageView extends ImageView {
    private final Paint fadePaint = new Paint();
    private int edgeLength;
    private boolean fadeTop, fadeBottom, fadeLeft, fadeRight;

    public blureImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // DST_IN keeps the pixels already drawn, scaled by the paint's alpha, so only the
        // gradient's alpha matters and not its colour.
        fadePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
    }

    public void setEdgeLength(int length) {
        edgeLength = length;
        invalidate();
    }

    public void setFadeTop(boolean fade) {
        fadeTop = fade;
        invalidate();
    }

    public void setFadeBottom(boolean fade) {
        fadeBottom = fade;
        invalidate();
    }

    public void setFadeLeft(boolean fade) {
        fadeLeft = fade;
        invalidate();
    }

    public void setFadeRight(boolean fade) {
        fadeRight = fade;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        if (edgeLength <= 0) {
            super.onDraw(canvas);
            return;
        }
        // The offscreen layer limits DST_IN to this view's own pixels instead of what lies beneath
        // it; restoreToCount composites the faded result back.
        int layer = canvas.saveLayer(0, 0, w, h, null);
        super.onDraw(canvas);
        // Each strip keeps the content's alpha times a gradient from 0 at the edge to 1 inside.
        if (fadeTop) fade(canvas, 0, 0, 0, edgeLength, w, h);
        // Example with h = 200 and edgeLength = 20: alpha is 0 at y = 200 and 1 at y = 180, so
        // only the bottom 20 rows fade. Where two strips overlap at a corner, both masks multiply.
        if (fadeBottom) fade(canvas, 0, h, 0, h - edgeLength, w, h);
        if (fadeLeft) fade(canvas, 0, 0, edgeLength, 0, w, h);
        if (fadeRight) fade(canvas, w, 0, w - edgeLength, 0, w, h);
        canvas.restoreToCount(layer);
    }

    private void fade(Canvas canvas, float x0, float y0, float x1, float y1, int w, int h) {
        fadePaint.setShader(new LinearGradient(x0, y0, x1, y1, 0x00000000, 0xFF000000, Shader.TileMode.CLAMP));
        // The rectangle spans the gradient's axis between its two ends and the full width or
        // height across it; for the top edge x0 == x1, so it covers 0..w by 0..edgeLength.
        canvas.drawRect(Math.min(x0, x1), Math.min(y0, y1), x0 == x1 ? w : Math.max(x0, x1), y0 == y1 ? h : Math.max(y0, y1), fadePaint);
    }
}
