/*
 * Shows the picture file named by Constants.EditedBitmapPath and shares it through a FileProvider
 * content URI. Its back behaviour depends on Constants.isFromMyCreation, which the screen that
 * opened it has set.
 */
package com.example.Activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.FileProvider;

import com.example.Constants.Constants;
import com.example.photoblender.R;

/**
 * Shows the picture at Constants.EditedBitmapPath and shares it as an image.
 */
public class saveImageActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_image);
        ImageView savedImage = findViewById(R.id.savedImage);
        // Decoded once at creation; if the file cannot be decoded, decodeFile gives null and the
        // view stays empty.
        savedImage.setImageBitmap(BitmapFactory.decodeFile(Constants.EditedBitmapPath.getPath()));

        findViewById(R.id.BTNsaveBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.BTNsaveShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Uri uri = FileProvider.getUriForFile(saveImageActivity.this,
                        getPackageName() + ".provider", Constants.EditedBitmapPath);
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                // Without this grant the receiving app could not open the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                startActivity(Intent.createChooser(share, "Share Image"));
            }
        });
    }

    /**
     * Back returns to My Creation when the picture was opened there; after a save it closes the
     * editor and returns to the start screen.
     */
    @Override
    public void onBackPressed() {
        // Coming from the editor, the editor is finished through its static reference and the
        // start screen is brought forward; CLEAR_TOP with SINGLE_TOP reuses an existing start
        // screen and removes the activities above it.
        if (!Constants.isFromMyCreation) {
            CropImage_Activity.cropImage_activity.finish();
            startActivity(new Intent(this, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        }
        finish();
    }
}
