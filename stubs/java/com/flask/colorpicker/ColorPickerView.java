// Small replacement for the QuadFlask colour picker (com.flask.colorpicker), which no registry
// here serves, written for this app's calls.
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Colour wheel of `density` rings around a white centre cell. Ring i (i >= 1) has 6 * i cells;
 * a cell's hue comes from the angle of its middle (0 degrees = right, clockwise) and its
 * saturation is i / (density - 1). Ring i is centred at i * step from the middle, where
 * step = radius / (density - 0.5) and radius is half the shorter side of the view.
 */
public class ColorPickerView extends View {

    /**
     * Only FLOWER exists in this stub; the QuadFlask library also has CIRCLE.
     */
    public enum WHEEL_TYPE { FLOWER }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<OnColorSelectedListener> listeners = new ArrayList<>();
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private boolean touched;
    private float touchX;
    private float touchY;

    public ColorPickerView(Context context) {
        super(context);
    }

    /** Values below 2 are raised to 2. */
    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void addOnColorSelectedListener(OnColorSelectedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float step() {
        return Math.min(getWidth(), getHeight()) / 2f / (density - 0.5f);
    }

    private static int cellCount(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    private int cellColor(int ring, int cell) {
        float hue = (cell + 0.5f) * 360f / cellCount(ring);
        return Color.HSVToColor(new float[]{hue, ring / (density - 1f), 1f});
    }

    /**
     * Colour of the cell under a point in view coordinates. Points between FLOWER dots count
     * for the cell around them; points outside the wheel count for the outermost ring.
     */
    public int getColorAt(float x, float y) {
        float dx = x - getWidth() / 2f;
        float dy = y - getHeight() / 2f;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step()));
        double angle = (Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360;
        int cells = cellCount(ring);
        int cell = (int) (angle * cells / 360) % cells;
        return cellColor(ring, cell);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float step = step();
        paint.setStyle(Paint.Style.FILL);
        for (int ring = density - 1; ring >= 0; ring--) {
            int cells = cellCount(ring);
            float sweep = 360f / cells;
            for (int cell = 0; cell < cells; cell++) {
                paint.setColor(cellColor(ring, cell));
                double middle = Math.toRadians((cell + 0.5) * sweep);
                canvas.drawCircle(cx + ring * step * (float) Math.cos(middle),
                        cy + ring * step * (float) Math.sin(middle), 0.45f * step, paint);
            }
        }
        if (touched) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.BLACK);
            canvas.drawCircle(touchX, touchY, 0.4f * step, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                touched = true;
                touchX = event.getX();
                touchY = event.getY();
                selectedColor = getColorAt(touchX, touchY);
                invalidate();
                for (OnColorSelectedListener listener : listeners) {
                    listener.onColorSelected(selectedColor);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
