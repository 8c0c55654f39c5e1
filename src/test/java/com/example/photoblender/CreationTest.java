/*
 * Robolectric tests of the My Creation screen. Each test first writes two 40 by 30 JPEG files into
 * the Photo Blender folder on external storage and then builds the screen, so its list starts with
 * two rows. One test opens a row in the saved-image screen and checks its share intent and its
 * back. The other checks that delete asks first and that only the positive answer removes a file.
 */
package com.example.photoblender;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.widget.ImageView;

import com.example.Activity.myCreationActivity;
import com.example.Activity.saveImageActivity;
import com.example.Constants.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;

/**
 * Jobs 12 and 13: My Creation lists the saved pictures, opens, shares and deletes them.
 */
@RunWith(RobolectricTestRunner.class)
public class CreationTest {
    private File first;
    private File second;
    private myCreationActivity creations;

    @Before
    public void setUp() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "Photo Blender");
        // Written before buildActivity so that both files exist when the screen is set up.
        first = Screens.photo(new File(folder, "photo Overlay_1.jpeg"), 40, 30, Color.BLUE);
        second = Screens.photo(new File(folder, "photo Overlay_2.jpeg"), 40, 30, Color.GREEN);
        creations = Robolectric.buildActivity(myCreationActivity.class).setup().get();
    }

    @Test
    public void aCreationOpensInTheSavedImageScreenThatSharesItAndGoesBack() {
        assertEquals(2, Screens.count(creations, R.id.RVCreation));
        Screens.row(creations, R.id.RVCreation, 0, R.id.myCreationShareIMG).performClick();
        Intent open = shadowOf(creations).getNextStartedActivity();
        assertEquals(saveImageActivity.class.getName(), open.getComponent().getClassName());
        // Opening from My Creation sets this flag, which makes the saved-image screen's back only
        // finish.
        assertTrue(Constants.isFromMyCreation);
        File shown = Constants.EditedBitmapPath;
        // Row order is not fixed here, so row 0 may show either file.
        assertTrue(shown.equals(first) || shown.equals(second));

        // Built from the intent the list started.
        saveImageActivity saved = Robolectric.buildActivity(saveImageActivity.class, open).setup().get();
        ImageView image = saved.findViewById(R.id.savedImage);
        // A width of 40 shows that the file written in setUp was decoded and displayed.
        assertEquals(40, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        saved.findViewById(R.id.BTNsaveShare).performClick();
        // The started activity is the chooser; the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent share = shadowOf(saved).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The space in the folder name appears as %20, and the file name is encoded the same way,
        // so photo Overlay_1.jpeg becomes photo%20Overlay_1.jpeg.
        assertEquals("content://com.example.photoblender.provider/external/Photo%20Blender/" + Uri.encode(shown.getName()), stream.toString());

        saved.findViewById(R.id.BTNsaveBack).performClick();
        assertTrue(saved.isFinishing());
        // With the flag set, back starts nothing; the screen only finishes.
        assertNull(shadowOf(saved).getNextStartedActivity());
    }

    @Test
    public void deleteAsksFirstAndOnlySureDeletes() {
        Screens.row(creations, R.id.RVCreation, 0, R.id.myCreationDeleteIMG).performClick();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("Are You sure Want to Delete?", shadowOf(dialog).getMessage().toString());
        // Cancelling must leave both files and both rows in place.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(first.exists() && second.exists());
        assertEquals(2, Screens.count(creations, R.id.RVCreation));

        Screens.row(creations, R.id.RVCreation, 0, R.id.myCreationDeleteIMG).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // At least one file is gone; which one depends on the unfixed row order.
        assertFalse(first.exists() && second.exists());
        assertEquals(1, Screens.count(creations, R.id.RVCreation));
        assertEquals("Deleted Successfully", ShadowToast.getTextOfLatestToast());
    }
}
