/*
 * Robolectric tests of the photo editor. Constants fields are static and outlive a test, so setup
 * resets the cropped photo to a 200 by 200 bitmap filled with PHOTO, the text colour to white, the
 * background colour to 0 and the typeface to null. It then builds the editor and waits until the
 * filter strip holds six rows. Small helpers click views, read labels, build touch events with any
 * number of pointers and render a view into a bitmap. The tests cover the blur and alpha bars,
 * gestures, the overlay, sticker, filter and text tools, colours and fonts, saving and a failed
 * save.
 */
package com.example.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.Activity.CropImage_Activity;
import com.example.Activity.MainActivity;
import com.example.Activity.saveImageActivity;
import com.example.Constants.Constants;
import com.flask.colorpicker.ColorPickerView;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.time.Duration;

/**
 * Jobs 4 to 11: the editor's photo, its six tools and saving, and the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {
    /**
     * One solid colour, so any pixel that differs from it was changed by a tool.
     */
    private static final int PHOTO = Color.rgb(200, 60, 30);
    private CropImage_Activity editor;
    private StickerView stickers;
    private EditText field;

    @Before
    public void openEditor() throws InterruptedException {
        Constants.Croppedbitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        Constants.Croppedbitmap.eraseColor(PHOTO);
        Constants.selectedColors = Color.WHITE;
        Constants.selectedBackgroundColors = 0;
        Constants.typeface = null;
        editor = Robolectric.buildActivity(CropImage_Activity.class).setup().get();
        stickers = editor.findViewById(R.id.sticker_view);
        field = editor.findViewById(R.id.enterTextET);
        // Tests start only once the filter strip holds its six rows.
        Screens.await(() -> Screens.count(editor, R.id.RVImageFilter) == 6);
    }

    private void click(int id) {
        editor.findViewById(id).performClick();
    }

    private String text(int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    private int visibility(int id) {
        return editor.findViewById(id).getVisibility();
    }

    private TextSticker textSticker() {
        return (TextSticker) stickers.getCurrentSticker();
    }

    /**
     * xy holds one x, y pair per pointer, and pointer ids follow the pair order: touch(v, action,
     * 200, 100, 100, 100) sends pointer 0 at (200, 100) and pointer 1 at (100, 100). Times, meta
     * and button state, device, edge flags, source and flags are 0, and both precisions are 1.
     */
    private static void touch(View view, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /**
     * A tap is a down and an up at the same point, with no move between them.
     */
    private static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    /**
     * Renders the view at its laid-out size, so the view must already have a non-zero width and
     * height.
     */
    private static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    @Test
    public void blurAndAlphaBarsFadeThePhotoAndSetTheirLabels() {
        ((SeekBar) editor.findViewById(R.id.SBBlure)).setProgress(50);
        assertEquals("10%", text(R.id.TVBlurePR));
        ((SeekBar) editor.findViewById(R.id.SBAlpha)).setProgress(128);
        // Progress 128 reads as 50% and later gives the photo's centre an alpha of 128 within 2,
        // so the bar's progress is used as the alpha.
        assertEquals("50%", text(R.id.TVAlphaPR));
        Screens.idle();
        Bitmap photo = draw(editor.findViewById(R.id.cropImage));
        int middle = photo.getWidth() / 2;
        assertEquals(128, Color.alpha(photo.getPixel(middle, middle)), 2);
        // Nearly transparent edge pixels beside a centre alpha of 128 show that the blur bar fades
        // the borders.
        assertTrue(Color.alpha(photo.getPixel(middle, 0)) < 10);
        assertTrue(Color.alpha(photo.getPixel(0, middle)) < 10);
    }

    @Test
    public void oneFingerDragsThePhotoAndTwoPinchZoomAndRotateIt() {
        View photo = editor.findViewById(R.id.cropImage);
        touch(photo, MotionEvent.ACTION_DOWN, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 150, 130);
        // The one-finger drag is applied through the photo's RelativeLayout margins, not through
        // its translation.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) photo.getLayoutParams();
        assertEquals(80, params.leftMargin);
        assertEquals(80, params.topMargin);
        // A second finger goes down as pointer index 1, encoded in the action's index bits; the
        // two fingers start 100 apart.
        touch(photo, MotionEvent.ACTION_POINTER_DOWN | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 200, 100, 100, 100);
        // Pointer 0 moves to x = 300, so the fingers are 200 apart, twice their starting distance,
        // hence scale 2.
        touch(photo, MotionEvent.ACTION_MOVE, 300, 100, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 300, 100, 100, 100);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        // Pointer 0 is now at (141.42, 141.42) from pointer 1: still 200 apart, so the scale stays
        // 2, but at 45 degrees, so the rotation becomes 45.
        touch(photo, MotionEvent.ACTION_MOVE, 241.42f, 241.42f, 100, 100);
        touch(photo, MotionEvent.ACTION_MOVE, 241.42f, 241.42f, 100, 100);
        assertEquals(2f, photo.getScaleX(), 0.01f);
        assertEquals(45f, photo.getRotation(), 0.1f);
    }

    /** Opens the tool, taps the strip's row and then its none row, checking the overlay each time. */
    private void assertOverlayTool(int tool, int panel, int list, int rows, int rowView, int overlayId) {
        click(tool);
        assertEquals(View.VISIBLE, visibility(panel));
        assertEquals(rows, Screens.count(editor, list));
        // A tap on an image row sets the overlay's bitmap and shows it; the tap on row 0 hides the
        // overlay as INVISIBLE, which keeps its layout space.
        Screens.row(editor, list, 1, rowView).performClick();
        ImageView overlay = editor.findViewById(overlayId);
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertEquals(120, ((BitmapDrawable) overlay.getDrawable()).getBitmap().getWidth());
        Screens.row(editor, list, 0, rowView).performClick();
        assertEquals(View.INVISIBLE, overlay.getVisibility());
    }

    @Test
    public void backgroundToolShowsTheTappedImageBehindThePhoto() {
        assertOverlayTool(R.id.Toolbackground, R.id.effectRL, R.id.effectRV, 4, R.id.effectIV, R.id.imgBackground);
        assertEquals("Background", text(R.id.BTNcropTitle));
    }

    @Test
    public void effectToolLaysTheTappedImageOverThePhotoWithItsAlphaBar() {
        assertOverlayTool(R.id.Tooleffect, R.id.filterRL, R.id.RVFilter, 4, R.id.effectIV, R.id.filters);
        ((SeekBar) editor.findViewById(R.id.SBAlphaEffect)).setProgress(255);
        // Full progress of 255 gives 100% and an image alpha of 255, so the bar's progress is the
        // overlay's alpha.
        assertEquals("100%", text(R.id.TVAlphaEffectPR));
        assertEquals(255, ((ImageView) editor.findViewById(R.id.filters)).getImageAlpha());
    }

    @Test
    public void frameToolLaysTheTappedFrameOverThePhoto() {
        assertOverlayTool(R.id.ToolFrame, R.id.frameRL, R.id.RVFrame, 3, R.id.frameStickerIV, R.id.frame);
    }

    @Test
    public void stickerToolAddsStickersThatTheirIconsDeleteAndFlipAndBackClears() {
        click(R.id.Toolemoji);
        assertEquals(3, Screens.count(editor, R.id.RVsticker));
        Screens.row(editor, R.id.RVsticker, 0, R.id.frameStickerIV).performClick();
        // Each tap on the same sticker row adds one more sticker.
        Screens.row(editor, R.id.RVsticker, 0, R.id.frameStickerIV).performClick();
        assertEquals(2, stickers.getStickerCount());
        float[] corners = stickers.getCurrentSticker().getMappedCorners();
        // Corners come as x, y pairs; the first pair holds the delete icon here.
        tap(stickers, corners[0], corners[1]);
        assertEquals(1, stickers.getStickerCount());
        // Tapping the centre makes the remaining sticker current before its icons are used.
        tap(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f);
        corners = stickers.getCurrentSticker().getMappedCorners();
        // The second corner pair toggles horizontal flipping; the second tap flips the sticker
        // back and deletes nothing.
        tap(stickers, corners[2], corners[3]);
        assertTrue(stickers.getCurrentSticker().isFlippedHorizontally());
        tap(stickers, corners[2], corners[3]);
        assertEquals(1, stickers.getStickerCount());
        assertFalse(stickers.getCurrentSticker().isFlippedHorizontally());

        // Back removes every sticker and finishes the editor.
        editor.onBackPressed();
        assertEquals(0, stickers.getStickerCount());
        assertTrue(editor.isFinishing());
    }

    @Test
    public void filterToolAppliesTheTappedFilterAndNormalRestoresThePhoto() {
        click(R.id.ToolImageFilter);
        assertEquals(View.VISIBLE, visibility(R.id.ImageFilterRL));
        assertEquals("Normal", ((TextView) Screens.row(editor, R.id.RVImageFilter, 0, R.id.filterName)).getText());
        assertEquals("Grayscale", ((TextView) Screens.row(editor, R.id.RVImageFilter, 1, R.id.filterName)).getText());
        ImageView photo = editor.findViewById(R.id.cropImage);
        Screens.row(editor, R.id.RVImageFilter, 1, R.id.filterThumbnail).performClick();
        int grey = ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(10, 10);
        // Equal red and blue shows that the grayscale filter reached the photo, since PHOTO has
        // red 200 and blue 30.
        assertEquals(Color.red(grey), Color.blue(grey));
        assertNotEquals(PHOTO, grey);
        Screens.row(editor, R.id.RVImageFilter, 0, R.id.filterThumbnail).performClick();
        // Normal brings back the exact original pixel, so filtering does not lose the source
        // photo.
        assertEquals(PHOTO, ((BitmapDrawable) photo.getDrawable()).getBitmap().getPixel(10, 10));
    }

    @Test
    public void textToolAddsAnEnterTextStickerThatTheFieldEdits() {
        click(R.id.Tooltext);
        assertEquals(View.VISIBLE, visibility(R.id.RLtextSticker));
        assertEquals("Enter Text", textSticker().getText());
        field.setText("Hello");
        // Editing the field changes the placeholder sticker itself rather than adding a new one.
        assertEquals("Hello", textSticker().getText());
        assertEquals(1, stickers.getStickerCount());
    }

    @Test
    public void theTextFieldKeepsItsPlaceholderRules() {
        click(R.id.Tooltext);
        // The rules, case by case: text typed after the placeholder replaces it, so Enter TextA
        // becomes A; an empty field gets Enter Text back; Enter Tex, the placeholder with its last
        // letter deleted, also becomes Enter Text; but Ninechars, also nine letters long, is kept,
        // so the rule does not rest on length alone.
        field.setText("Enter TextA");
        assertEquals("A", field.getText().toString());
        assertEquals("A", textSticker().getText());
        field.setText("");
        assertEquals("Enter Text", field.getText().toString());
        field.setText("Enter Tex");
        assertEquals("Enter Text", field.getText().toString());
        field.setText("Ninechars");
        assertEquals("Ninechars", textSticker().getText());
    }

    @Test
    public void fontAndColourButtonsStyleTheTextSticker() {
        click(R.id.Tooltext);
        click(R.id.fontFamily);
        assertEquals(2, Screens.count(editor, R.id.textRV));
        Screens.row(editor, R.id.textRV, 1, R.id.textStyle).performClick();
        assertNotNull(textSticker().getTypeface());
        // The chosen font is stored in Constants.typeface, and the same object is set on the
        // sticker.
        assertSame(Constants.typeface, textSticker().getTypeface());
        click(R.id.selectColorTV);
        assertEquals(55, Screens.count(editor, R.id.textBackgroundRV));
        Screens.row(editor, R.id.textBackgroundRV, 3, R.id.textBAckgroundView).performClick();
        // Grid row 3 maps to the colour resource one4, and that colour stays after the text tool
        // is reopened and the text is edited.
        assertEquals(editor.getColor(R.color.one4), textSticker().getTextColor());
        click(R.id.Tooltext);
        field.setText("Hi");
        assertEquals(editor.getColor(R.color.one4), textSticker().getTextColor());
    }

    @Test
    public void theColourGridDoesNothingWhileColoursAreOff() {
        click(R.id.Tooltext);
        // Turned off after the tool opens, so the tap is ignored and the colour stays white from
        // setup.
        Constants.isColor = false;
        Screens.row(editor, R.id.textBackgroundRV, 3, R.id.textBAckgroundView).performClick();
        assertEquals(Color.WHITE, textSticker().getTextColor());
    }

    /**
     * Depth-first search in tree order that returns the first view of the given type, or null.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theFirstColourOpensTheWheelWhoseTouchColoursTheText() {
        click(R.id.Tooltext);
        // Grid row 0 opens a colour-wheel dialog instead of picking a colour.
        Screens.row(editor, R.id.textBackgroundRV, 0, R.id.textBAckgroundView).performClick();
        Screens.idle();
        ColorPickerView wheel = (ColorPickerView) find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), ColorPickerView.class);
        // The point sits at 80 percent of the width and half the height; its colour must differ
        // from white so that the check below can fail.
        float x = wheel.getWidth() * 0.8f, y = wheel.getHeight() * 0.5f;
        int colour = wheel.getColorAt(x, y);
        assertNotEquals(Color.WHITE, colour);
        touch(wheel, MotionEvent.ACTION_DOWN, x, y);
        assertEquals(colour, textSticker().getTextColor());
    }

    @Test
    public void tappingATextStickerReopensTheTextToolWithItsText() {
        click(R.id.Tooltext);
        field.setText("Hi");
        click(R.id.Toolemoji);
        // Switching to the sticker tool hides the text panel.
        assertEquals(View.INVISIBLE, visibility(R.id.RLtextSticker));
        tap(stickers, stickers.getWidth() / 2f, stickers.getHeight() / 2f);
        assertEquals(View.VISIBLE, visibility(R.id.RLtextSticker));
        assertEquals("Hi", field.getText().toString());
    }

    @Test
    public void anEmptyAssetFolderGivesNoFileList() {
        assertNull(editor.getAssertFile("no_such_folder"));
    }

    @Test
    public void okSavesThePictureNamedByTheTimeAndOpensItAndItsBackClosesTheEditor() {
        click(R.id.BTNCropOk);
        File picture = Constants.EditedBitmapPath;
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Photo Blender"), picture.getParentFile());
        // All digits of the file name are read as one number, which must lie within a minute of
        // now, so the name carries the save time in milliseconds.
        long stamp = Long.parseLong(picture.getName().replaceAll("\\D", ""));
        assertTrue(Math.abs(System.currentTimeMillis() - stamp) < 60000);
        Bitmap saved = BitmapFactory.decodeFile(picture.getPath());
        // The picture is as wide as mainView2, so that view is what gets saved, and its middle
        // still shows PHOTO.
        assertEquals(editor.findViewById(R.id.mainView2).getWidth(), saved.getWidth());
        assertEquals(PHOTO, saved.getPixel(100, 100));

        // The saved-image screen opens only after posted work runs, so two seconds of main-looper
        // time are played out first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(saveImageActivity.class.getName(), next.getComponent().getClassName());
        saveImageActivity savedScreen = Robolectric.buildActivity(saveImageActivity.class, next).setup().get();
        savedScreen.findViewById(R.id.BTNsaveBack).performClick();
        assertTrue(editor.isFinishing());
        Intent home = shadowOf(savedScreen).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    @Test
    public void aSaveThatCannotWriteOpensNoSavedImageScreen() throws IOException {
        // A plain file named Photo Blender takes the folder's place, so the picture cannot be
        // written: no screen opens, the toast says Save failed and the OK button is shown again.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "Photo Blender").createNewFile());
        click(R.id.BTNCropOk);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, visibility(R.id.BTNCropOk));
    }
}
