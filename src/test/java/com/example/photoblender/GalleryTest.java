/*
 * Robolectric tests of the gallery screen and its crop step. setUp writes a 300 by 200 red PNG and
 * a text file named broken.png under external storage, and makes both of them the media provider's
 * rows. It also clears the shared Constants.Croppedbitmap and starts imageGallaryActivity.
 * pickAndCrop taps a row, builds the UCropActivity that the tap asked for and hands its result
 * back to the gallery, so each test can then check the cropped bitmap, the log, the toast and the
 * next screen.
 */
package com.example.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.util.Log;

import com.example.Activity.CropImage_Activity;
import com.example.Activity.imageGallaryActivity;
import com.example.Constants.Constants;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Jobs 2 and 3: the gallery lists the device's images, and a tap crops one square for the editor.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryTest {
    private File photo;
    private File broken;
    private imageGallaryActivity gallery;

    @Before
    public void setUp() throws IOException {
        File storage = Environment.getExternalStorageDirectory();
        // 300 by 200, so a square crop of the shorter side comes out 200 by 200, as the editor
        // test checks.
        photo = Screens.photo(new File(storage, "Pictures/photo.png"), 300, 200, Color.RED);
        // Plain text in a .png file cannot be decoded as an image, so row 1 gives the failed-crop
        // case.
        broken = new File(storage, "Pictures/broken.png");
        try (FileWriter writer = new FileWriter(broken)) {
            writer.write("not an image");
        }
        // Rows follow the argument order: the tests take row 0 as the photo and row 1 as the
        // broken file.
        Screens.media(photo.getPath(), broken.getPath());
        // The field is static and outlives a test, so it is cleared here; the cancelled-crop test
        // asserts that it stays null.
        Constants.Croppedbitmap = null;
        gallery = Robolectric.buildActivity(imageGallaryActivity.class).setup().get();
    }

    /** Taps the row, runs the crop activity it starts and hands its result back. */
    private void pickAndCrop(int position) {
        Screens.row(gallery, R.id.RVGallry, position, R.id.IVGallary).performClick();
        // Robolectric only records started activities, so the crop request is popped here and the
        // crop activity is built by hand.
        Intent request = shadowOf(gallery).getNextStartedActivityForResult().intent;
        // The crop activity is only created, not resumed; whatever result it has set by then is
        // what the gallery receives.
        Activity crop = Robolectric.buildActivity(UCropActivity.class, request).create().get();
        shadowOf(gallery).receiveResult(request, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    @Test
    public void galleryListsTheDeviceImagesAndGoesBack() {
        assertEquals(2, Screens.count(gallery, R.id.RVGallry));
        gallery.findViewById(R.id.BTNgallaryBack).performClick();
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aPickedImageIsCroppedSquareAndOpensTheEditor() {
        // The Camera folder under DCIM must not exist yet; the next test puts a plain file there
        // instead.
        assertFalse(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera").exists());
        pickAndCrop(0);
        assertEquals(200, Constants.Croppedbitmap.getWidth());
        assertEquals(200, Constants.Croppedbitmap.getHeight());
        assertEquals(CropImage_Activity.class.getName(), shadowOf(gallery).getNextStartedActivity().getComponent().getClassName());
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void aPickWhoseCameraFolderCannotBeMadeStartsNoCrop() throws IOException {
        File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
        dcim.mkdirs();
        // With a plain file named Camera in DCIM, no directory of that name can be made there, so
        // the pick is expected to stop with an error toast.
        assertTrue(new File(dcim, "Camera").createNewFile());
        Screens.row(gallery, R.id.RVGallry, 0, R.id.IVGallary).performClick();
        assertNull(shadowOf(gallery).getNextStartedActivity());
        assertEquals("error", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFailedCropIsLoggedAndACancelledCropDoesNothing() {
        ShadowLog.clear();
        pickAndCrop(1);
        // get() throws if there is no ERROR entry under this tag, which fails the test.
        ShadowLog.LogItem error = ShadowLog.getLogsForTag("gallary").stream().filter(l -> l.type == Log.ERROR).findFirst().get();
        assertTrue(error.throwable instanceof IOException);
        ShadowActivity shadow = shadowOf(gallery);
        assertEquals(UCropActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        // The cancel is delivered straight to onActivityResult with an empty Intent; no activity,
        // bitmap or finish may follow from it.
        gallery.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_CANCELED, new Intent());
        assertNull(shadow.getNextStartedActivity());
        assertNull(Constants.Croppedbitmap);
        assertFalse(gallery.isFinishing());
    }
}
