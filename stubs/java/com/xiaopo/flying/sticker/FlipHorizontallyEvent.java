// Small replacement for the sticker library (com.xiaopo.flying.sticker), which no registry here
// serves, written for this app's calls.
package com.xiaopo.flying.sticker;

import android.view.MotionEvent;

/** Mirrors the current sticker's picture inside its box when the finger lifts. */
public class FlipHorizontallyEvent implements StickerIconEvent {

    @Override
    public void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
