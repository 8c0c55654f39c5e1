/*
 * Static helpers shared by the Robolectric tests. media registers MediaProvider under the
 * authority that MediaStore URIs use and fills it with file paths, and photo writes solid-colour
 * PNGs. launch starts the manifest's launcher activity. The list helpers idle the main looper
 * before reading a RecyclerView so that pending layout has run, and await repeats that idle while
 * it polls for work done on other threads.
 */
package com.example.photoblender;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Test helpers: the device's media provider, photos on storage, the main looper and list rows.
 */
final class Screens {
    /**
     * Set by media and read by every query; a query made before media has run finds it null and
     * throws.
     */
    private static List<String> mediaPaths;

    private Screens() { }

    /** The device's media provider, which Robolectric lacks: answers the DATA column. */
    public static class MediaProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Projection, selection, arguments and order are ignored: every query gets one DATA
            // column, with one row per path in the order given to media.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.MediaColumns.DATA});
            for (String path : mediaPaths) {
                cursor.addRow(new Object[]{path});
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Starts the activity that the manifest names for MAIN/LAUNCHER, as Android does. */
    static Activity launch() throws ClassNotFoundException {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<?> launcher = Class.forName(launch.getComponent().getClassName());
        return Robolectric.buildActivity(launcher.asSubclass(Activity.class), launch).setup().get();
    }

    static void media(String... paths) {
        mediaPaths = Arrays.asList(paths);
        // Registered under MediaStore's authority, so content queries for media URIs are answered
        // by this provider.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
    }

    static File photo(File file, int width, int height, int color) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Idles the main looper until background work makes the condition hold. */
    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 200 tries with 50 ms sleeps, about 10 seconds in all. The condition is checked
        // right after each idle, so a condition that already holds returns without sleeping.
        for (int i = 0; i < 200; i++) {
            idle();
            if (done.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        fail("timed out");
    }

    static RecyclerView list(Activity activity, int id) {
        idle();
        return activity.findViewById(id);
    }

    static int count(Activity activity, int listId) {
        return list(activity, listId).getAdapter().getItemCount();
    }

    /** The view with this id in the list's row at this position, once laid out. */
    static View row(Activity activity, int listId, int position, int viewId) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so the
        // position must be on screen.
        return list(activity, listId).findViewHolderForAdapterPosition(position).itemView.findViewById(viewId);
    }
}
