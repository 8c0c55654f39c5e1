// Small replacement for the sticker library (com.xiaopo.flying.sticker), which no registry here
// serves, written for this app's calls.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds stickers on top of its children. The current sticker gets a border and the icons, can be
 * dragged with one finger and zoomed and rotated with two. Locked, it ignores touches and draws
 * only the stickers.
 */
public class StickerView extends FrameLayout {

    public interface OnStickerOperationListener {
        void onStickerAdded(@NonNull Sticker sticker);

        void onStickerClicked(@NonNull Sticker sticker);

        void onStickerDeleted(@NonNull Sticker sticker);

        void onStickerDragFinished(@NonNull Sticker sticker);

        void onStickerZoomFinished(@NonNull Sticker sticker);

        void onStickerFlipped(@NonNull Sticker sticker);

        void onStickerDoubleTapped(@NonNull Sticker sticker);
    }

    private static final int MODE_NONE = 0;
    private static final int MODE_DRAG = 1;
    private static final int MODE_ZOOM = 2;
    private static final int MODE_ICON = 3;

    private final List<Sticker> stickers = new ArrayList<>();
    // Stickers added before the view had a size; they are centred in onSizeChanged.
    private final List<Sticker> unplaced = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private boolean locked;
    private boolean constrained;
    private Sticker currentSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener;

    private int mode = MODE_NONE;
    private boolean moved;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private float oldDistance;
    private float oldRotation;
    private Sticker lastClickedSticker;
    private long lastClickTime;

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStrokeWidth(2);
    }

    /**
     * The position argument is ignored: each sticker is centred and only shrunk, never enlarged,
     * to fit the view, whereas the library places it by that position.
     */
    public void addSticker(Sticker sticker, int position) {
        stickers.add(sticker);
        if (getWidth() > 0 && getHeight() > 0) {
            placeInCentre(sticker);
        } else {
            unplaced.add(sticker);
        }
        currentSticker = sticker;
        if (listener != null) {
            listener.onStickerAdded(sticker);
        }
        invalidate();
    }

    private void placeInCentre(Sticker sticker) {
        float w = sticker.getWidth();
        float h = sticker.getHeight();
        float scale = Math.min(1f, Math.min(getWidth() / w, getHeight() / h));
        Matrix matrix = sticker.getMatrix();
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate((getWidth() - w * scale) / 2f, (getHeight() - h * scale) / 2f);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) {
            for (Sticker sticker : unplaced) {
                placeInCentre(sticker);
            }
            unplaced.clear();
        }
    }

    /** Puts the new sticker in the current one's place: same centre, scale, rotation, flip. */
    public boolean replace(Sticker sticker) {
        if (currentSticker == null) {
            return false;
        }
        Matrix matrix = sticker.getMatrix();
        matrix.set(currentSticker.getMatrix());
        matrix.preTranslate((currentSticker.getWidth() - sticker.getWidth()) / 2f,
                (currentSticker.getHeight() - sticker.getHeight()) / 2f);
        sticker.setFlippedHorizontally(currentSticker.isFlippedHorizontally());
        if (sticker instanceof TextSticker && currentSticker instanceof TextSticker) {
            ((TextSticker) sticker).takeFirstTextFrom((TextSticker) currentSticker);
        }
        stickers.set(stickers.indexOf(currentSticker), sticker);
        int unplacedIndex = unplaced.indexOf(currentSticker);
        if (unplacedIndex >= 0) {
            unplaced.set(unplacedIndex, sticker);
        }
        currentSticker = sticker;
        invalidate();
        return true;
    }

    public boolean remove(Sticker sticker) {
        if (!stickers.remove(sticker)) {
            return false;
        }
        unplaced.remove(sticker);
        if (currentSticker == sticker) {
            currentSticker = null;
        }
        invalidate();
        return true;
    }

    public void removeAllStickers() {
        stickers.clear();
        unplaced.clear();
        currentSticker = null;
        invalidate();
    }

    /** Removes every text sticker whose text is still the one it was created with. */
    public void removeUnchangeTextSticker() {
        for (Sticker sticker : new ArrayList<>(stickers)) {
            if (sticker instanceof TextSticker && ((TextSticker) sticker).isUnchanged()) {
                remove(sticker);
            }
        }
    }

    void removeCurrentSticker() {
        Sticker sticker = currentSticker;
        if (sticker != null && remove(sticker) && listener != null) {
            listener.onStickerDeleted(sticker);
        }
    }

    void flipCurrentSticker() {
        if (currentSticker == null) {
            return;
        }
        currentSticker.setFlippedHorizontally(!currentSticker.isFlippedHorizontally());
        invalidate();
        if (listener != null) {
            listener.onStickerFlipped(currentSticker);
        }
    }

    /**
     * Zooms and rotates the current sticker about its centre so that its right-bottom corner
     * follows the finger.
     */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (currentSticker == null) {
            return;
        }
        PointF centre = currentSticker.getMappedCenter();
        float[] corners = currentSticker.getMappedCorners();
        float cornerX = corners[6] - centre.x;
        float cornerY = corners[7] - centre.y;
        float fingerX = event.getX() - centre.x;
        float fingerY = event.getY() - centre.y;
        float cornerDistance = (float) Math.hypot(cornerX, cornerY);
        if (cornerDistance == 0) {
            return;
        }
        float scale = (float) Math.hypot(fingerX, fingerY) / cornerDistance;
        float degrees = (float) Math.toDegrees(
                Math.atan2(fingerY, fingerX) - Math.atan2(cornerY, cornerX));
        scaleAndRotateCurrentSticker(centre, scale, degrees);
        invalidate();
    }

    private void scaleAndRotateCurrentSticker(PointF centre, float scale, float degrees) {
        Matrix matrix = currentSticker.getMatrix();
        matrix.postScale(scale, scale, centre.x, centre.y);
        matrix.postRotate(degrees, centre.x, centre.y);
    }

    void finishZoom() {
        if (currentSticker != null && listener != null) {
            listener.onStickerZoomFinished(currentSticker);
        }
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.listener = listener;
    }

    public int getStickerCount() {
        return stickers.size();
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
        if (locked || currentSticker == null) {
            return;
        }
        float[] c = currentSticker.getMappedCorners();
        canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
        canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
        canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
        canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int g = icon.getGravity();
            icon.draw(canvas, c[2 * g], c[2 * g + 1]);
        }
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (currentSticker == null) {
            return null;
        }
        float[] c = currentSticker.getMappedCorners();
        for (BitmapStickerIcon icon : icons) {
            int g = icon.getGravity();
            if (icon.getIconEvent() != null
                    && Math.hypot(x - c[2 * g], y - c[2 * g + 1]) <= icon.getRadius()) {
                return icon;
            }
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) {
                return stickers.get(i);
            }
        }
        return null;
    }

    private void moveCurrentSticker(float dx, float dy) {
        Matrix matrix = currentSticker.getMatrix();
        matrix.postTranslate(dx, dy);
        if (constrained) {
            PointF centre = currentSticker.getMappedCenter();
            float x = Math.max(0, Math.min(getWidth(), centre.x));
            float y = Math.max(0, Math.min(getHeight(), centre.y));
            matrix.postTranslate(x - centre.x, y - centre.y);
        }
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }

    private static float rotation(MotionEvent event) {
        return (float) Math.toDegrees(
                Math.atan2(event.getY(0) - event.getY(1), event.getX(0) - event.getX(1)));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                downY = lastY = y;
                moved = false;
                currentIcon = findIcon(x, y);
                if (currentIcon != null) {
                    mode = MODE_ICON;
                } else {
                    Sticker sticker = findSticker(x, y);
                    if (sticker == null) {
                        mode = MODE_NONE;
                        return false;
                    }
                    currentSticker = sticker;
                    mode = MODE_DRAG;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (mode == MODE_DRAG && event.getPointerCount() >= 2) {
                    oldDistance = distance(event);
                    oldRotation = rotation(event);
                    mode = MODE_ZOOM;
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mode == MODE_ICON) {
                    currentIcon.getIconEvent().onActionMove(this, event);
                } else if (mode == MODE_DRAG && currentSticker != null) {
                    if (!moved && Math.hypot(x - downX, y - downY) >= touchSlop) {
                        moved = true;
                    }
                    if (moved) {
                        moveCurrentSticker(x - lastX, y - lastY);
                        lastX = x;
                        lastY = y;
                    }
                } else if (mode == MODE_ZOOM && currentSticker != null
                        && event.getPointerCount() >= 2) {
                    float newDistance = distance(event);
                    float newRotation = rotation(event);
                    if (oldDistance > 0) {
                        scaleAndRotateCurrentSticker(currentSticker.getMappedCenter(),
                                newDistance / oldDistance, newRotation - oldRotation);
                    }
                    oldDistance = newDistance;
                    oldRotation = newRotation;
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == MODE_ZOOM) {
                    finishZoom();
                    mode = MODE_NONE;
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mode == MODE_ICON) {
                    currentIcon.getIconEvent().onActionUp(this, event);
                } else if (mode == MODE_DRAG && currentSticker != null) {
                    if (moved) {
                        if (listener != null) {
                            listener.onStickerDragFinished(currentSticker);
                        }
                    } else {
                        onStickerTapped(currentSticker, event.getEventTime());
                    }
                }
                mode = MODE_NONE;
                currentIcon = null;
                invalidate();
                return true;
            case MotionEvent.ACTION_CANCEL:
                mode = MODE_NONE;
                currentIcon = null;
                return true;
            default:
                return true;
        }
    }

    private void onStickerTapped(Sticker sticker, long time) {
        boolean doubleTap = sticker == lastClickedSticker
                && time - lastClickTime <= ViewConfiguration.getDoubleTapTimeout();
        lastClickedSticker = doubleTap ? null : sticker;
        lastClickTime = time;
        if (listener != null) {
            listener.onStickerClicked(sticker);
            if (doubleTap) {
                listener.onStickerDoubleTapped(sticker);
            }
        }
    }
}
