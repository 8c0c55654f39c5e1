/*
 * Shows the images saved in the Photo Blender folder at the root of external storage as a
 * three-column grid. getimage fills the imagePathList and fileNames fields, and that same
 * imagePathList object becomes the adapter's data. As a result, entries the adapter removes on
 * delete are gone from this activity's list as well.
 */
package com.example.Activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Adapter.myCreationAdapter;
import com.example.photoblender.R;
import com.example.utils.MobileAdsclass;

import java.io.File;
import java.util.ArrayList;

public class myCreationActivity extends BaseActivity {

    RecyclerView RVMyCretion;
    ArrayList<String> imagePathList;
    ArrayList<String> fileNames;
    ArrayList<String> pathList;
    ArrayList<Bitmap> bitmapArrayList;

    LinearLayoutManager layoutManager;
    myCreationAdapter MyCretionAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_creation);


        MobileAdsclass.showFullscreenAds(this);
        MobileAdsclass.loadFacebookNativeBannerAds(this);
        imagePathList = new ArrayList<>();
        fileNames = new ArrayList<>();
        pathList = new ArrayList<>();
        bitmapArrayList = new ArrayList<>() ;
        findViewById(R.id.BTNMyCreationBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        RVMyCretion = findViewById(R.id.RVCreation);
        layoutManager = new GridLayoutManager(this, 3, GridLayoutManager.VERTICAL, false);
        MyCretionAdapter = new myCreationAdapter(this,getimage(),fileNames);
        RVMyCretion.setLayoutManager(layoutManager);
        RVMyCretion.setAdapter(MyCretionAdapter);
        MyCretionAdapter.notifyDataSetChanged();


    }

    /**
     * Walks the File.list array from the last entry to the first, so [a.jpg, b.jpg, c.jpg] yields
     * c, b, a. Each path and its bare name are appended at the same index. A missing or unlistable
     * folder leaves the list empty, which gives an empty grid.
     */
    private ArrayList<String> getimage() {
        File myDir = new File(Environment.getExternalStorageDirectory().getPath() + "/Photo Blender");
        ArrayList<Bitmap> bitmapList = new ArrayList<>() ;
        if (myDir.exists()) {
            if (myDir.list() != null) {
                String[] listFiles = myDir.list();
                // newest files first
                for (int i = listFiles.length - 1; i >= 0; i--) {
                    // Concatenating myDir uses File.toString, which is the same string as getPath,
                    // so this is the same path stored on the next line.
                    Bitmap srcBmp = BitmapFactory.decodeFile(myDir + "/" + listFiles[i]);
                    bitmapList.add(srcBmp);
                    imagePathList.add(myDir.getPath() + "/" + listFiles[i]);
                    fileNames.add(listFiles[i]);
                }
                return imagePathList;
            }
        }
        return imagePathList ;
    }
}
