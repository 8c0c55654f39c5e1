/*
 * Start screen: four buttons open the photo gallery, My Creation, app sharing and more apps, and
 * each creation starts a background download of the trending-apps JSON into the shared
 * Constants.trandingAppArrayList. Network reading and parsing run on a worker thread, and the
 * shared list is replaced only on the UI thread through runOnUiThread. Back opens
 * TradingAppActivity instead of finishing this screen.
 */
package com.example.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.example.Constants.Constants;
import com.example.photoblender.R;
import com.example.tradingapp.Apps;
import com.example.tradingapp.TradingAppActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Start screen: pick a photo, My Creation, share the app and more apps. Back opens the trending
 * apps screen, from which the app is closed.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        findViewById(R.id.BTNstart).setOnClickListener(this);
        findViewById(R.id.BTNmyCreation).setOnClickListener(this);
        findViewById(R.id.BTNshare).setOnClickListener(this);
        findViewById(R.id.BTNmoreApps).setOnClickListener(this);
        // Called from every onCreate, so a recreated screen downloads the list again.
        loadTrendingApps();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.BTNstart) {
            startActivity(new Intent(this, imageGallaryActivity.class));
        } else if (id == R.id.BTNmyCreation) {
            startActivity(new Intent(this, myCreationActivity.class));
        } else if (id == R.id.BTNshare) {
            Constants.shareApp(this);
        } else if (id == R.id.BTNmoreApps) {
            Constants.moreApp(this);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so this screen is not finished and stays below the trending screen.
        startActivity(new Intent(this, TradingAppActivity.class));
    }

    /**
     * Reads the trending apps list on a background thread and puts it into
     * Constants.trandingAppArrayList on the UI thread; a failed load leaves the list as it is.
     */
    private void loadTrendingApps() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The stream is closed on success and on failure; any failure here, whether
                // network, JSON or a missing key, reaches the catch and is only logged.
                try (InputStream in = new URL(Constants.tradingAppUrl).openStream()) {
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[8192];
                    // read returns -1 at the end of the stream, which ends the loop; each pass
                    // copies up to 8192 bytes.
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                    JSONArray array = new JSONArray(body.toString("UTF-8"));
                    final ArrayList<Apps> apps = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject app = array.getJSONObject(i);
                        // getString throws for a missing key, so one bad entry discards the whole
                        // download and the old list stays.
                        apps.add(new Apps(app.getString("title"), app.getString("package_name"),
                                app.getString("thumbnail"), app.getString("sort")));
                    }
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The new list is built completely before it is posted, and both clear
                            // and addAll run on the UI thread, so UI-thread readers never see it
                            // half filled.
                            Constants.trandingAppArrayList.clear();
                            Constants.trandingAppArrayList.addAll(apps);
                        }
                    });
                } catch (Exception e) {
                    Log.e(TAG, "loadTrendingApps: ", e);
                }
            }
        }).start();
    }
}
