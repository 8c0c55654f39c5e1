/*
 * Lists the path of every image the MediaStore reports, shows them in a three-column grid, and
 * turns a tap into a square crop. A tap goes from gallaryAdapter to onItemClick. selectImage then
 * creates an empty JPEG in DCIM/Camera as the crop target and launches UCrop on it. The crop comes
 * back through onActivityResult. On success, showImage decodes the cropped file into
 * Constants.Croppedbitmap and starts CropImage_Activity, and this screen finishes. The static
 * imageGallaryActivity field exposes the live instance between onCreate and onDestroy.
 */
package com.example.Activity;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Adapter.gallaryAdapter;
import com.example.Constants.Constants;
import com.example.photoblender.R;
import com.example.utils.MobileAdsclass;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.util.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

public class imageGallaryActivity extends BaseActivity implements gallaryAdapter.OnItemClicked {

    /**
     * Set to the running instance in onCreate so other classes can reach this screen statically,
     * and cleared when it is destroyed.
     */
    public static imageGallaryActivity imageGallaryActivity;
    private static final String TAG = "gallary";
    private String currentPhotoPath = "";
    private ImageView BTNgallaryBack;
    private ArrayList<String> imagesArrayList;

    private RecyclerView RVGallry;
    private LinearLayoutManager layoutManager;
    private gallaryAdapter gallaryAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_gallary);
        imageGallaryActivity = this;

        MobileAdsclass.showFullscreenAds(this);
        MobileAdsclass.loadFacebookNativeBannerAds(this);

        BTNgallaryBack = findViewById(R.id.BTNgallaryBack);
        imagesArrayList = new ArrayList<>();

        RVGallry = findViewById(R.id.RVGallry);
        // Three columns with vertical scrolling; GridLayoutManager extends LinearLayoutManager, so
        // it fits the layoutManager field.
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        // The MediaStore query runs here in onCreate, so the grid's contents are fixed at the
        // moment the screen opens.
        gallaryAdapter = new gallaryAdapter(this, getImagesPath(this));
        RVGallry.setLayoutManager(layoutManager);
        RVGallry.setAdapter(gallaryAdapter);
        gallaryAdapter.notifyDataSetChanged();
        // The callback has to be registered before any tap, because the adapter calls it without
        // checking for null.
        gallaryAdapter.setOnClick(this);


        BTNgallaryBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    /**
     * Returns the DATA column, a file path, of each row in the external images table. Rows come in
     * the provider's default order because no sort order is passed. With no images the result is
     * an empty list.
     */
    public static ArrayList<String> getImagesPath(Activity activity) {
        Uri uri;
        ArrayList<String> listOfAllImages = new ArrayList<String>();
        Cursor cursor;
        int column_index_data;
        String PathOfImage;
        uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] projection = {MediaStore.MediaColumns.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME};

        cursor = activity.getContentResolver().query(uri, projection, null, null, null);
        // The index is looked up once, outside the loop; getColumnIndexOrThrow throws
        // IllegalArgumentException if DATA is not in the result.
        column_index_data = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA);
        while (cursor.moveToNext()) {

            PathOfImage = cursor.getString(column_index_data);


            listOfAllImages.add(PathOfImage);
        }
        // Closing after the last row releases the cursor before the collected paths are returned.
        cursor.close();
        return listOfAllImages;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the static reference keeps other classes from reaching a destroyed screen
        // through it.
        imageGallaryActivity = null;
    }

    @Override
    public void onItemClick(String data) {
        selectImage(data);
        Log.d(TAG, "onItemClick: " + data);
    }

    public void selectImage(String path) {
        // Without a destination file UCrop has nowhere to write, so the user gets a toast and
        // nothing opens.
        File imageFile = getImageFile();
        if (imageFile == null) {
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
            return;
        }
        openCropActivity(Uri.fromFile(new File(path)), Uri.fromFile(imageFile));

    }

    private void openCropActivity(Uri sourceUri, Uri destinationUri) {
        // withAspectRatio(1, 1) fixes the crop box to a square. REQUEST_CROP is the code that
        // onActivityResult checks to accept the result.
        UCrop.of(sourceUri, destinationUri)
                .withAspectRatio(1, 1)
                .start(imageGallaryActivity.this, UCrop.REQUEST_CROP);
    }

    /**
     * Creates an empty temp file in DCIM/Camera with the prefix JPEG_ plus the current millis, for
     * example JPEG_1700000000000_ followed by a random part and .jpg, or returns null when it
     * cannot be created.
     */
    private File getImageFile() {
        String imageFileName = "JPEG_" + System.currentTimeMillis() + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");

        File imageFile = null;
        // The return value of mkdirs is not checked; if the folder still does not exist,
        // createTempFile throws and the method returns null below.
        storageDir.mkdirs();

        try {
            imageFile = File.createTempFile(imageFileName, ".jpg", storageDir);

        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // currentPhotoPath holds the new file's absolute path with a file: prefix.
        currentPhotoPath = "file:" + imageFile.getAbsolutePath();
        return imageFile;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        // An error result is handled whatever the request code, but a success is accepted only for
        // REQUEST_CROP. A cancelled crop matches neither case and is ignored.
        if (resultCode == UCrop.RESULT_ERROR) {
            handleCropError(data);
        }
        if (requestCode == UCrop.REQUEST_CROP && resultCode == RESULT_OK) {
            handleCropResult(data);

        }

    }

    private void handleCropResult(@NonNull Intent result) {
        Uri resultUri = UCrop.getOutput(result);
        // finish runs after showImage has already started CropImage_Activity, so going back from
        // the editor does not return to this grid.
        if (resultUri != null) {
            showImage(resultUri);
            finish();
        } else {
            Toast.makeText(this, "error", Toast.LENGTH_SHORT).show();
        }
    }

    private void handleCropError(@NonNull Intent result) {
        final Throwable cropError = UCrop.getError(result);
        // getError can return null when the intent carries no error, and both branches only log.
        if (cropError != null) {
            Log.e(TAG, "handleCropError: ", cropError);
        } else {
            Log.e(TAG, "handleCropError: " + cropError);

        }
    }

    public void showImage(Uri path) {

        // FileUtils.getPath turns the output Uri back into a filesystem path so the result can be
        // opened as a plain file.
        File imageFile = new File(FileUtils.getPath(this, path));
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(imageFile);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        Bitmap b = BitmapFactory.decodeStream(fis);
        try {
            if (fis != null) fis.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Constants.Croppedbitmap is the static handoff to CropImage_Activity, so it is set before
        // startActivity.
        Constants.Croppedbitmap = b;
        startActivity(new Intent(imageGallaryActivity.this, CropImage_Activity.class));

    }
}
