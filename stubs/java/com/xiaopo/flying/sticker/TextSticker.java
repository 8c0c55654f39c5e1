// Small replacement for the sticker library (com.xiaopo.flying.sticker), which no registry here
// serves, written for this app's calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.TypedValue;

/**
 * Text drawn at a fixed 24sp, optionally on a coloured rectangle. The size follows the text and
 * is recomputed whenever the text, typeface or alignment changes.
 */
public class TextSticker extends Sticker {

    private final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Paint bgPaint = new Paint();
    private final int padding;
    private String text;
    private String firstText;
    private Typeface typeface;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private StaticLayout layout;
    private int width;
    private int height;

    public TextSticker(Context context) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 24,
                context.getResources().getDisplayMetrics()));
        textPaint.setColor(Color.BLACK);
        bgPaint.setColor(Color.TRANSPARENT);
        padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                context.getResources().getDisplayMetrics());
    }

    public TextSticker setText(String text) {
        if (firstText == null) {
            firstText = text;
        }
        this.text = text;
        resizeText();
        return this;
    }

    public String getText() {
        return text;
    }

    /** True while the text is still the first one this sticker was given. */
    boolean isUnchanged() {
        return TextUtils.equals(text, firstText);
    }

    /** A replacement keeps the first text of the sticker it replaces. */
    void takeFirstTextFrom(TextSticker replaced) {
        firstText = replaced.firstText;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public int getTextColor() {
        return textPaint.getColor();
    }

    public TextSticker setBG(int color) {
        bgPaint.setColor(color);
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        resizeText();
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        this.typeface = typeface;
        resizeText();
        return this;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    @SuppressWarnings("deprecation")
    public TextSticker resizeText() {
        String shown = text == null ? "" : text;
        textPaint.setTypeface(typeface == null ? Typeface.DEFAULT : typeface);
        // Unlike the library, this stub keeps the text at a fixed 24sp and sizes the sticker to
        // one unbroken line of text plus 8dp padding on each side, so the sticker grows with the
        // text. The library's resizeText shrinks the text size to fit a fixed box instead.
        int textWidth = Math.max(1, (int) Math.ceil(Layout.getDesiredWidth(shown, textPaint)));
        layout = new StaticLayout(shown, textPaint, textWidth, alignment, 1f, 0f, false);
        width = textWidth + 2 * padding;
        height = layout.getHeight() + 2 * padding;
        return this;
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        transform(canvas);
        if (bgPaint.getColor() != Color.TRANSPARENT) {
            canvas.drawRect(0, 0, width, height, bgPaint);
        }
        canvas.translate(padding, padding);
        layout.draw(canvas);
        canvas.restore();
    }
}
