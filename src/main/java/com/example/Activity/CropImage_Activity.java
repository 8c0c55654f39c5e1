/*
 * Runs an image editor over the bitmap held in Constants.Croppedbitmap. The bitmap sits in a
 * blur-edged view that the user drags, pinch-scales and twists, and layers are stacked over it: a
 * background, a see-through effect image, a frame, stickers and text stickers. Each toolbar icon
 * shows one bottom panel and hides the rest, and fills its list with bitmaps read from an asset
 * folder. State is shared with the adapters through static fields and the Constants class; text
 * stickers are rebuilt through replaceSticker on every edit. Pressing OK screenshots the main
 * layout, writes it to external storage, and opens saveImageActivity after a delay.
 */
package com.example.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.Editable;
import android.text.Layout;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Adapter.effect_Adapter;
import com.example.Adapter.filterListAdapter;
import com.example.Adapter.textBackground_adapter;
import com.example.Adapter.text_adapter;
import com.example.Constants.Constants;
import com.example.customeView.blureImageView;
import com.example.photoblender.R;
import com.example.utils.MobileAdsclass;
import com.example.utils.SpacesItemDecoration;
import com.xiaopo.flying.sticker.BitmapStickerIcon;
import com.xiaopo.flying.sticker.DeleteIconEvent;
import com.xiaopo.flying.sticker.FlipHorizontallyEvent;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.xiaopo.flying.sticker.ZoomIconEvent;
import com.zomato.photofilters.FilterPack;
import com.zomato.photofilters.imageprocessors.Filter;
import com.zomato.photofilters.utils.ThumbnailItem;
import com.zomato.photofilters.utils.ThumbnailsManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * Also acts as the filter list's listener: filterListAdapter calls onFilterSelected when a
 * thumbnail is picked. init() must run before any listener is wired in onCreate, because every
 * listener reads view fields that init() assigns.
 */
public class CropImage_Activity extends BaseActivity implements filterListAdapter.ThumbnailsAdapterListener {
    private static final String TAG = "CropImage_Activity";
    /**
     * Holds the running instance, set in onCreate. Static callers such as replaceSticker are
     * handed this as their Activity.
     */
    public static  CropImage_Activity cropImage_activity;
    /**
     * These views are static so code outside this class, such as the list adapters, can reach the
     * layers through the class name. They are reassigned by init() each time the activity is
     * created.
     */
    public static ImageView IMGFrame,IMGeffect,IMGBackground, BTNCropOK;
    public static StickerView IMGsticker;
    public static EditText text;
    /**
     * The text sticker most recently built. Both the text-tool click and replaceSticker overwrite
     * it, so it always points at the newest instance.
     */
    public static TextSticker IMGtextSticker;
    ProgressDialog progressDialog;
    blureImageView cropImageView;
    TextView TVAlphaPR,TVBlurePR,TVAlphaEffectPR,BTNcropTitle;
    RelativeLayout mainLayout,frameRL,stickerRL,effectRL,filterRL,ImageFilterRL,RLtextSticker;
    ImageView BTNCropBack,IMGToolFrame,IMGToolsticker,IMGTooleffect,IMGTooltextSticker,IMGToolImageFilter,IMGToolBackground;
    effect_Adapter adapter, filteradapter, frameadapter, stickeradapter;
    LinearLayoutManager effectlayoutManager, filterlayoutManager,framelayoutManager, stickerlayoutManager,ImageFilterlayoutManager;
    RecyclerView RVEffect, RVfilter, RVframe, RVsticker,RVImageFilter;
    /*onButton pluse Zoom*/
    private static final int NONE = 0;
    private static final int DRAG = 1;
    private static final int ZOOM = 2;
    /**
     * Gesture state for the photo's touch listener. DRAG is set on the first finger down, ZOOM on
     * a second finger spread more than 10 px, and NONE when any extra finger lifts. ACTION_UP
     * leaves it unchanged.
     */
    private int mode = NONE;
    /**
     * Finger spacing in pixels at the last scale step that was applied. The next move's scale
     * ratio is measured against this value, so it advances only when a scale is accepted.
     */
    private float oldDist = 1f;
    /**
     * Angle in degrees between the two fingers at the previous move event. Each move turns the
     * view by the difference from this angle, then stores the new angle here.
     */
    private float startRotation = 0f;
    private float newRot = 0f;
    /**
     * The last scale factor accepted in ZOOM. It is also added to the margins while zooming, which
     * shifts the position by the scale value in pixels before int truncation.
     */
    float scalediff;
    String url;

    static {
        // Runs once when the class loads, before onCreate. The photofilters library's filter
        // processing calls into this native library, so it must be loaded before any filter is
        // applied.
        System.loadLibrary("NativeImageProcessor");
    }

    /*on Text Sticker*/
    RecyclerView textRecyclerView;
    text_adapter textAdapter;
    LinearLayoutManager textLayoutManager;
    ImageView keyboardTV, selectColorTV, selectFontTV;
    SeekBar blurSeekBar, alphaSeekBar,FilterAlphaSB;
    RecyclerView textBackgroundRV;
    textBackground_adapter textBackground_adapter;
    LinearLayoutManager textBackgroundLayoutManager;

    private List<ThumbnailItem> thumbnailItemList;
    private filterListAdapter ImageFilteradapter;

    private Bitmap originalImage;
    // to backup image with filter applied
    private Bitmap filteredImage;
    private Bitmap finalImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image_);
        // Assigned before the ad calls and init(), so anything that reaches the activity through
        // the static field during setup already finds it.
        cropImage_activity = this;
        MobileAdsclass.showFullscreenAds(cropImage_activity);
        MobileAdsclass.loadGoogleBanner(cropImage_activity);
        init();

        // Creates the folder when it is missing. store() writes to a different folder, "Photo
        // Blender".
        url = Environment.getExternalStorageDirectory().getPath() + "/PhotoOverlay/Cropped/";
        File file = new File(url);

        if (!file.exists()) {
            file.mkdir();
        }
        IMGsticker.setLocked(false);
        // ImageView.setAlpha(int) takes 0 to 255, so the effect layer starts at 100/255, about 39
        // percent opacity.
        IMGeffect.setAlpha(100);

        blurSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                cropImageView.setFocusable(true);
                // The seek bar value is passed straight through as the faded edge length. Setting
                // the bitmap again to Constants.Croppedbitmap replaces any filter preview that
                // onFilterSelected showed.
                cropImageView.setEdgeLength(progress);
                cropImageView.hasOverlappingRendering();
                cropImageView.setImageBitmap(Constants.Croppedbitmap);
                // Integer percent of a 0–500 range. For example, progress 250 gives 250*100/500 =
                // 50%.
                int blurePer = progress * 100 / 500;
                TVBlurePR.setText(blurePer + "%");
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });


        /*Alpha Change*/
        alphaSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The raw progress is used as an alpha on a 0–255 scale. The label turns it into a
                // percent: progress 128 gives 12800/255 = 50%.
                cropImageView.setAlpha(progress);
                int alphaper = (progress * 100) / 255;
                TVAlphaPR.setText(alphaper + "%");

            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });

        IMGBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shuts every panel except the text panel and hides the keyboard. The toolbar
                // icons are then set so that only the Filter icon shows as selected.
                BTNcropTitle.setText("Filter");
                ImageFilterRL.setVisibility(View.INVISIBLE);
                stickerRL.setVisibility(View.INVISIBLE);
                frameRL.setVisibility(View.INVISIBLE);
                RVEffect.setVisibility(View.GONE);
                effectRL.setVisibility(View.INVISIBLE);
                filterRL.setVisibility(View.INVISIBLE);
                closeKeyboard(IMGBackground);

                IMGToolFrame.setImageResource(R.drawable.ic_frame_unselect);
                IMGToolImageFilter.setImageResource(R.drawable.ic_filter_select);
                IMGTooleffect.setImageResource(R.drawable.ic_effect_unselect);
                IMGToolsticker.setImageResource(R.drawable.ic_sticker_unselect);
                IMGToolBackground.setImageResource(R.drawable.ic_background_unselect);
            }
        });
        // The thumbnail thread's result fills thumbnailItemList, so the list is created first.
        thumbnailItemList = new ArrayList<>();
        // Starts a background thread at once. Its result reaches the screen only through the
        // adapter built on the next line.
        prepareThumbnail(CropImage_Activity.this, Constants.Croppedbitmap);
        // The background thread reads ImageFilteradapter only inside a runnable posted to the UI
        // thread. That runnable cannot run until onCreate returns, so the field is assigned by
        // then.
        ImageFilteradapter = new filterListAdapter(CropImage_Activity.this, thumbnailItemList, CropImage_Activity.this);

        RVImageFilter = findViewById(R.id.RVImageFilter);
        ImageFilterlayoutManager = new GridLayoutManager(this, 1, GridLayoutManager.HORIZONTAL, false);
        RVImageFilter.setLayoutManager(ImageFilterlayoutManager);
        RVImageFilter.setItemAnimator(new DefaultItemAnimator());
        // Converts 8 dp to pixels for the current screen. On a screen with density 2.0 this is 16
        // px between thumbnails.
        int spacingInPixels = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        RVImageFilter.addItemDecoration(new SpacesItemDecoration(spacingInPixels));
        RVImageFilter.setAdapter(ImageFilteradapter);

        ImageFilteradapter.notifyDataSetChanged();


        BTNCropOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The OK button stays gone until the delayed runnable restores it, so a second tap
                // cannot start another save while one is pending.
                BTNCropOK.setVisibility(View.GONE);
                progressDialog = new ProgressDialog(CropImage_Activity.this);
                progressDialog.setMessage("Wait.....");
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.show();
                // Locking the sticker view before the screenshot stops stickers from responding to
                // touches. The lock is not released here; the next text sticker added or rebuilt
                // unlocks it again.
                IMGsticker.setLocked(true);
                // Captures everything drawn inside mainLayout: the photo with every layer and
                // sticker on top of it.
                Bitmap bitmap = getScreenShot(mainLayout);

                Calendar calendar = Calendar.getInstance();
                // The current time in milliseconds becomes part of the file name, so saves made at
                // different moments get different names.
                long imageNo = calendar.getTimeInMillis();

                final boolean saved = store(bitmap, "photo Overlay_" + imageNo + ".jpeg");
                // The next screen opens after a fixed two-second delay, not when the write
                // finishes. store() writes synchronously before this point; a failed write
                // opens no screen.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        BTNCropOK.setVisibility(View.VISIBLE);
                        Intent intent = new Intent(CropImage_Activity.this, saveImageActivity.class);
                        // Cleared before the next screen starts, so saveImageActivity sees this
                        // flow as a fresh edit and not an opening from saved creations.
                        Constants.isFromMyCreation = false;
                        if (saved) {
                            startActivity(intent);
                        } else {
                            Toast.makeText(CropImage_Activity.this, "Save failed", Toast.LENGTH_LONG).show();
                        }
                        progressDialog.dismiss();
                    }
                }, 2000);
            }
        });

        IMGToolBackground.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BTNcropTitle.setText("Background");
                // Unlike the other tools, this one always shows its panel and reloads its list,
                // without first checking whether the panel is already visible.
                RVEffect.setVisibility(View.VISIBLE);
                effectRL.setVisibility(View.VISIBLE);
                filterRL.setVisibility(View.INVISIBLE);
                frameRL.setVisibility(View.INVISIBLE);
                stickerRL.setVisibility(View.INVISIBLE);
                ImageFilterRL.setVisibility(View.INVISIBLE);
                RLtextSticker.setVisibility(View.INVISIBLE);
                IMGToolBackground.setImageResource(R.drawable.ic_background_select);
                IMGToolImageFilter.setImageResource(R.drawable.ic_filter_unselect);
                IMGTooleffect.setImageResource(R.drawable.ic_effect_unselect);
                IMGToolFrame.setImageResource(R.drawable.ic_frame_unselect);
                IMGToolsticker.setImageResource(R.drawable.ic_sticker_unselect);
                IMGTooltextSticker.setImageResource(R.drawable.ic_text_unselect);
                effectlayoutManager = new GridLayoutManager(CropImage_Activity.this, 1, GridLayoutManager.HORIZONTAL, false);
                RVEffect.setLayoutManager(effectlayoutManager);
                try {
                    // Each click reads and decodes every image in the "smoke_white" asset folder
                    // again and builds a new adapter. getImage puts a "none" bitmap at position 0
                    // of this list.
                    adapter = new effect_Adapter(CropImage_Activity.this, getImage(CropImage_Activity.this, "smoke_white"), "smoke_white");
                } catch (IOException e) {
                    e.printStackTrace();
                }
                RVEffect.setAdapter(adapter);
                adapter.notifyDataSetChanged();
            }
        });
        // Sets the photo's starting size and place in pixels: a 1000 by 1000 box, 30 px from the
        // left and 50 px from the top. Later drags and zooms change these same layout params.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(1000,1000);
        layoutParams.leftMargin = 30;
        layoutParams.topMargin = 50;


        cropImageView.setLayoutParams(layoutParams);
        cropImageView.setOnTouchListener(new View.OnTouchListener() {
            // These fields keep gesture state between calls, because a single listener instance
            // handles every event on the photo.
            RelativeLayout.LayoutParams parms;
            int startwidth;
            int startheight;
            float dx = 0, dy = 0, x = 0, y = 0, angle = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the photo first closes every tool panel except the text panel, and
                // hides the keyboard.
                stickerRL.setVisibility(View.INVISIBLE);
                frameRL.setVisibility(View.INVISIBLE);
                effectRL.setVisibility(View.INVISIBLE);
                filterRL.setVisibility(View.INVISIBLE);
                ImageFilterRL.setVisibility(View.INVISIBLE);
                closeKeyboard(cropImageView);

                blureImageView view = (blureImageView) v;
                // Masking the action strips the pointer index, so ACTION_POINTER_DOWN and
                // ACTION_POINTER_UP match for any finger.
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:

                        parms = (RelativeLayout.LayoutParams) view.getLayoutParams();
                        startwidth =  parms.width;
                        startheight = parms.height;
                        // Stores the offset between the finger and the view's top-left margin. For
                        // example, a touch at raw x 130 with leftMargin 30 gives dx 100, so the
                        // view keeps that offset as it follows the finger.
                        dx = event.getRawX() - parms.leftMargin;
                        dy = event.getRawY() - parms.topMargin;
                        mode = DRAG;
                        break;

                    case MotionEvent.ACTION_POINTER_DOWN:
                        oldDist = spacing(event);
                        // Two fingers closer than 10 px stay in DRAG, which avoids dividing by a
                        // tiny spacing later. The starting angle is recorded either way.
                        if (oldDist > 10f) {
                            mode = ZOOM;
                        }
                        startRotation = rotation(event);
                        break;

                    case MotionEvent.ACTION_UP:
                        break;

                    case MotionEvent.ACTION_POINTER_UP:
                        // Lifting any extra finger stops both drag and zoom until a new
                        // first-finger down sets DRAG again.
                        mode = NONE;
                        break;

                    case MotionEvent.ACTION_MOVE:
                        if (mode == DRAG) {
                            x = event.getRawX();
                            y = event.getRawY();
                            // Continuing the offset example: with dx 100, a finger at raw x 180
                            // gives leftMargin 80.
                            parms.leftMargin = (int) (x - dx);
                            parms.topMargin = (int) (y - dy);
                            parms.rightMargin = 0;
                            parms.bottomMargin = 0;
                            // The right and bottom margins are set from the new left and top plus
                            // five widths and ten heights. With width 1000 and left 80, the right
                            // margin becomes 5080.
                            parms.rightMargin = parms.leftMargin + (5 * parms.width);
                            parms.bottomMargin = parms.topMargin + (10 * parms.height);
                            view.setLayoutParams(parms);

                        } else if (mode == ZOOM) {
                            // Zoom and rotation are measured only while exactly two fingers are
                            // down. Move events with three or more fingers change nothing.
                            if (event.getPointerCount() == 2) {

                                newRot = rotation(event);
                                angle = (newRot - startRotation);
                                // Storing the new angle makes each event apply only the change
                                // since the last event, so the turns add up across the gesture.
                                startRotation = newRot;

                                // Only the first pointer's raw position is read, so the view
                                // follows finger 0 while zooming.
                                x = event.getRawX();
                                y = event.getRawY();

                                float newDist = spacing(event);
                                if (newDist > 10f) {
                                    // The spacing ratio since the last applied move is multiplied
                                    // into the current scale. Values at 0.6 or below are ignored,
                                    // which sets a floor on how small the image can get.
                                    float scale = (newDist / oldDist) * view.getScaleX();
                                    if (scale > .6) {
                                        scalediff = scale;
                                        view.setScaleX(scale);
                                        view.setScaleY(scale);
                                        oldDist = newDist;
                                    }
                                }

                                // rotationBy adds the angle turned since the previous move event.
                                view.animate().rotationBy(angle).setDuration(0).setInterpolator(new LinearInterpolator()).start();



                                x = event.getRawX();
                                y = event.getRawY();

                                // Same drag formula as above, plus scalediff. For example, with a
                                // scale of 1.5 and x - dx = 80.0, the sum 81.5 truncates to
                                // leftMargin 81.
                                parms.leftMargin = (int) (x - dx + scalediff);
                                parms.topMargin = (int) (y - dy + scalediff);
                                parms.rightMargin = 0;
                                parms.bottomMargin = 0;
                                parms.rightMargin = parms.leftMargin + (5 * parms.width);
                                parms.bottomMargin = parms.topMargin + (10 * parms.height);
                                view.setLayoutParams(parms);
                            }
                        }
                        break;
                }
                // Returning true consumes every event, so the listener keeps receiving the moves
                // and pointer changes that follow the first down.
                return true;
            }
        });

        /*OnClick Effect*/
        IMGTooleffect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The panel and icons switch only when the panel is hidden. The list is reloaded
                // and the seek bar listener is set again on every click.
                if (filterRL.getVisibility() == View.INVISIBLE) {
                    BTNcropTitle.setText("Effect");
                    filterRL.setVisibility(View.VISIBLE);
                    RVEffect.setVisibility(View.GONE);
                    effectRL.setVisibility(View.INVISIBLE);
                    frameRL.setVisibility(View.INVISIBLE);
                    stickerRL.setVisibility(View.INVISIBLE);
                    ImageFilterRL.setVisibility(View.INVISIBLE);
                    RLtextSticker.setVisibility(View.INVISIBLE);

                    IMGTooleffect.setImageResource(R.drawable.ic_effect_select);
                    IMGToolImageFilter.setImageResource(R.drawable.ic_filter_unselect);
                    IMGToolFrame.setImageResource(R.drawable.ic_frame_unselect);
                    IMGToolsticker.setImageResource(R.drawable.ic_sticker_unselect);
                    IMGTooltextSticker.setImageResource(R.drawable.ic_text_unselect);
                    IMGToolBackground.setImageResource(R.drawable.ic_background_unselect);
                }
                IMGsticker.removeUnchangeTextSticker();

                RVfilter = findViewById(R.id.RVFilter);
                filterlayoutManager = new GridLayoutManager(CropImage_Activity.this, 1, GridLayoutManager.HORIZONTAL, false);
                RVfilter.setLayoutManager(filterlayoutManager);

                try {
                    // Effect images come from the "smoke_color" asset folder, with a "none" bitmap
                    // at position 0.
                    filteradapter = new effect_Adapter(CropImage_Activity.this, getImage(CropImage_Activity.this, "smoke_color"), "smoke_color");
                    RVfilter.setAdapter(filteradapter);
                    filteradapter.notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                FilterAlphaSB.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Sets the effect layer's alpha on the 0–255 scale; the label shows it as
                        // an integer percent of 255.
                        IMGeffect.setAlpha(progress);
                        int alphaper = (progress * 100) / 255;
                        TVAlphaEffectPR.setText(alphaper + "%");
                    }
                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }
                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
            }
        });

        /*OnClick Frame*/
        IMGToolFrame.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (frameRL.getVisibility() == View.INVISIBLE) {
                    BTNcropTitle.setText("Frame");
                    frameRL.setVisibility(View.VISIBLE);
                    RVEffect.setVisibility(View.GONE);
                    effectRL.setVisibility(View.INVISIBLE);
                    filterRL.setVisibility(View.INVISIBLE);
                    stickerRL.setVisibility(View.INVISIBLE);
                    ImageFilterRL.setVisibility(View.INVISIBLE);
                    RLtextSticker.setVisibility(View.INVISIBLE);

                    IMGToolFrame.setImageResource(R.drawable.ic_frame_select);
                    IMGToolImageFilter.setImageResource(R.drawable.ic_filter_unselect);
                    IMGTooleffect.setImageResource(R.drawable.ic_effect_unselect);
                    IMGToolsticker.setImageResource(R.drawable.ic_sticker_unselect);
                    IMGTooltextSticker.setImageResource(R.drawable.ic_text_unselect);
                    IMGToolBackground.setImageResource(R.drawable.ic_background_unselect);
                }
                RVframe = findViewById(R.id.RVFrame);
                framelayoutManager = new GridLayoutManager(CropImage_Activity.this, 1, GridLayoutManager.HORIZONTAL, false);
                RVframe.setLayoutManager(framelayoutManager);

                try {
                    // Frames come from the asset folder "a", with a "none" bitmap at position 0,
                    // and the list is rebuilt on each click.
                    frameadapter = new effect_Adapter(CropImage_Activity.this, getImage(CropImage_Activity.this, "a"), "a");
                    RVframe.setAdapter(frameadapter);
                    frameadapter.notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        });

        /*OnClick Sticker*/
        IMGToolsticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (stickerRL.getVisibility() == View.INVISIBLE) {
                    BTNcropTitle.setText("Sticker");
                    stickerRL.setVisibility(View.VISIBLE);
                    frameRL.setVisibility(View.INVISIBLE);
                    RVEffect.setVisibility(View.GONE);
                    effectRL.setVisibility(View.INVISIBLE);
                    filterRL.setVisibility(View.INVISIBLE);
                    ImageFilterRL.setVisibility(View.INVISIBLE);
                    RLtextSticker.setVisibility(View.INVISIBLE);

                    IMGToolsticker.setImageResource(R.drawable.ic_sticker_select);
                    IMGToolImageFilter.setImageResource(R.drawable.ic_filter_unselect);
                    IMGTooleffect.setImageResource(R.drawable.ic_effect_unselect);
                    IMGToolBackground.setImageResource(R.drawable.ic_background_unselect);
                    IMGTooltextSticker.setImageResource(R.drawable.ic_text_unselect);
                    IMGToolFrame.setImageResource(R.drawable.ic_frame_unselect);
                }

                RVsticker = findViewById(R.id.RVsticker);
                stickerlayoutManager = new GridLayoutManager(CropImage_Activity.this, 1, GridLayoutManager.HORIZONTAL, false);
                RVsticker.setLayoutManager(stickerlayoutManager);

                try {
                    // Stickers come from the "smoke_colors" asset folder. getImage adds no "none"
                    // bitmap for this folder, so position 0 is the first asset.
                    stickeradapter = new effect_Adapter(CropImage_Activity.this, getImage(CropImage_Activity.this, "smoke_colors"), "smoke_colors");
                    RVsticker.setAdapter(stickeradapter);
                    stickeradapter.notifyDataSetChanged();
                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        /*OnClick Filter*/
        IMGToolImageFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only switches the panel and the icons. The thumbnail list was built once in
                // onCreate and is not reloaded here.
                if (ImageFilterRL.getVisibility() == View.INVISIBLE) {
                    BTNcropTitle.setText("Filter");
                    ImageFilterRL.setVisibility(View.VISIBLE);
                    stickerRL.setVisibility(View.INVISIBLE);
                    frameRL.setVisibility(View.INVISIBLE);
                    RVEffect.setVisibility(View.GONE);
                    effectRL.setVisibility(View.INVISIBLE);
                    filterRL.setVisibility(View.INVISIBLE);
                    RLtextSticker.setVisibility(View.INVISIBLE);

                    IMGTooltextSticker.setImageResource(R.drawable.ic_text_unselect);
                    IMGToolFrame.setImageResource(R.drawable.ic_frame_unselect);
                    IMGToolImageFilter.setImageResource(R.drawable.ic_filter_select);
                    IMGTooleffect.setImageResource(R.drawable.ic_effect_unselect);
                    IMGToolsticker.setImageResource(R.drawable.ic_sticker_unselect);
                    IMGToolBackground.setImageResource(R.drawable.ic_background_unselect);
                }
            }
        });

        /*OnClick textSticker*/
        IMGTooltextSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new text sticker starts with the placeholder text and the colours, background
                // and typeface currently stored in Constants.
                IMGtextSticker = new TextSticker(CropImage_Activity.this);
                IMGtextSticker.setText(Constants.stickerPlaceholder);
                // Moves the cursor to the end of the existing EditText text. The EditText itself
                // is not changed to the placeholder here.
                text.setSelection(text.getText().length());
                IMGtextSticker.setTextColor(Constants.selectedColors);
                IMGtextSticker.setBG(Constants.selectedBackgroundColors);
                IMGtextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
                IMGtextSticker.resizeText();
                IMGtextSticker.setTypeface(Constants.typeface);

                IMGsticker.setLocked(false);
                IMGsticker.setConstrained(true);
                // Added as a new sticker, unlike replaceSticker, which swaps out the sticker being
                // handled. Each click of the text tool therefore adds one more sticker.
                IMGsticker.addSticker(IMGtextSticker, 1);
                IMGsticker.invalidate();

                // The colours stay set, so typing rebuilds the new sticker with the colours it took.
                openTextSticker();

            }
        });
        IMGsticker.setOnStickerOperationListener(new StickerView.OnStickerOperationListener() {
            @Override
            public void onStickerAdded(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerClicked(@NonNull Sticker sticker) {

                // Only text stickers open the editor. Clicks on bitmap stickers are left to the
                // sticker view's own handling.
                if (sticker instanceof TextSticker) {
                    if (RLtextSticker.getVisibility() == View.INVISIBLE) {
                        openTextSticker();
                    }
                    // If openTextSticker has just run, setText triggers its watcher, which
                    // rebuilds the sticker from the old colours. The explicit replaceSticker below
                    // then rebuilds it again after Constants hold the clicked sticker's values.
                    text.setText(((TextSticker) sticker).getText());
                    text.setFocusableInTouchMode(true);
                    text.setFocusable(true);
                    text.requestFocus();
                    text.setSelection(((TextSticker) sticker).getText().length());
                    IMGtextSticker.setTextColor(((TextSticker) sticker).getTextColor());
                    IMGtextSticker.setTypeface(((TextSticker) sticker).getTypeface());

                    // These values are copied into Constants before replaceSticker, because
                    // replaceSticker reads colour and typeface only from Constants. The background
                    // colour is still taken from Constants.selectedBackgroundColors and not from
                    // the clicked sticker.
                    Constants.selectedColors = ((TextSticker) sticker).getTextColor();
                    Constants.typeface = ((TextSticker) sticker).getTypeface();

                    replaceSticker(cropImage_activity);
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    // Forces the soft keyboard open so that the loaded text can be edited at once.
                    imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
                }
            }
            @Override
            public void onStickerDeleted(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDragFinished(@NonNull Sticker sticker) {

            }
            @Override
            public void onStickerZoomFinished(@NonNull Sticker sticker) {
            }

            @Override
            public void onStickerFlipped(@NonNull Sticker sticker) {

            }

            @Override
            public void onStickerDoubleTapped(@NonNull Sticker sticker) {

                if (sticker instanceof TextSticker) {

                }
            }
        });
    }

    /**
     * Shows the text panel, wires the EditText and the picker buttons, and opens the colour
     * palette by default. Each call registers another TextWatcher on the same EditText.
     */
    public void openTextSticker() {
        BTNcropTitle.setText("Text");
        stickerRL.setVisibility(View.INVISIBLE);
        frameRL.setVisibility(View.INVISIBLE);
        RVEffect.setVisibility(View.GONE);
        effectRL.setVisibility(View.INVISIBLE);
        filterRL.setVisibility(View.INVISIBLE);
        ImageFilterRL.setVisibility(View.INVISIBLE);
        RLtextSticker.setVisibility(View.VISIBLE);

        IMGTooltextSticker.setImageResource(R.drawable.ic_text_select);
        IMGToolFrame.setImageResource(R.drawable.ic_frame_unselect);
        IMGToolImageFilter.setImageResource(R.drawable.ic_filter_unselect);
        IMGTooleffect.setImageResource(R.drawable.ic_effect_unselect);
        IMGToolsticker.setImageResource(R.drawable.ic_sticker_unselect);
        IMGToolBackground.setImageResource(R.drawable.ic_background_unselect);

        // Every change in the EditText ends in replaceSticker, so the sticker on screen always
        // mirrors the typed text.
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.d(TAG, "onTextChanged: length" + s.length());
                // An empty field is refilled with the placeholder. setText runs this watcher again
                // before this call continues, so the sticker is rebuilt in the nested call and
                // again here.
                if (text.getText().length() <= 0) {
                    text.setText(Constants.stickerPlaceholder);
                    replaceSticker(cropImage_activity);
                }

                // An eleven-character text whose first ten characters equal the placeholder is cut
                // down to its eleventh character alone, so text typed after the placeholder
                // replaces it. Any other eleven-character text is kept as typed.
                if (s.length() == 11) {
                    if (s.subSequence(0, 10).toString().equals(Constants.stickerPlaceholder)) {
                        text.setText(s.subSequence(10, 11));
                        replaceSticker(cropImage_activity);
                    } else {
                        replaceSticker(cropImage_activity);
                    }
                } else if (s.length() == 9) {
                    // When the text is exactly the nine characters "Enter Tex", the placeholder is
                    // put back instead; any other nine-character text is shown as typed.
                    if (s.subSequence(0, 9).toString().equals("Enter Tex")) {
                        text.setText(Constants.stickerPlaceholder);
                        replaceSticker(cropImage_activity);
                    } else {
                        replaceSticker(cropImage_activity);
                    }
                } else {
                    replaceSticker(cropImage_activity);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        textRecyclerView.setVisibility(View.INVISIBLE);
        closeKeyboard(selectColorTV);
        textBackgroundRV.setVisibility(View.VISIBLE);
        // Sets the shared flag before the colour adapter is built, so the palette opens in colour
        // mode.
        Constants.isColor = true;
        // Eight columns across the 55 default colours give six full rows and a last row of seven.
        textBackgroundLayoutManager = new GridLayoutManager(this, 8, LinearLayoutManager.VERTICAL, false);
        textBackgroundRV.setLayoutManager(textBackgroundLayoutManager);
        textBackground_adapter = new textBackground_adapter(this, getDefaultColors(this));
        textBackgroundRV.setAdapter(textBackground_adapter);
        textBackground_adapter.notifyDataSetChanged();

        keyboardTV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textRecyclerView.setVisibility(View.INVISIBLE);
                textBackgroundRV.setVisibility(View.INVISIBLE);
                InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
                // Hides both pickers so the keyboard has the panel's space, then toggles the soft
                // input to force it open.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);

            }
        });

        selectFontTV.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View v) {
                closeKeyboard(selectFontTV);
                textBackgroundRV.setVisibility(View.INVISIBLE);
                // Lists the file names in the Constants.font asset folder. getAssertFile returns
                // null when that folder is empty or cannot be read.
                ArrayList<String> fontfilename = new ArrayList<>(getAssertFile(Constants.font));
                textRecyclerView.setVisibility(View.VISIBLE);
                textLayoutManager = new GridLayoutManager(CropImage_Activity.this, 4, GridLayoutManager.VERTICAL, false);
                textRecyclerView.setLayoutManager(textLayoutManager);
                textAdapter = new text_adapter(CropImage_Activity.this, fontfilename);
                textRecyclerView.setAdapter(textAdapter);
                textAdapter.notifyDataSetChanged();
            }
        });

        selectColorTV.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("WrongConstant")
            @Override
            public void onClick(View view) {
                textRecyclerView.setVisibility(View.INVISIBLE);
                closeKeyboard(selectColorTV);
                textBackgroundRV.setVisibility(View.VISIBLE);
                Constants.isColor = true;
                textBackgroundLayoutManager = new GridLayoutManager(CropImage_Activity.this, 8, LinearLayoutManager.VERTICAL, false);
                textBackgroundRV.setLayoutManager(textBackgroundLayoutManager);
                textBackground_adapter = new textBackground_adapter(CropImage_Activity.this, getDefaultColors(CropImage_Activity.this));
                textBackgroundRV.setAdapter(textBackground_adapter);
                textBackground_adapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Builds a new TextSticker from the EditText's text and the colour, background and typeface in
     * Constants. It then swaps it in for the sticker the StickerView is currently handling. It is
     * static so the adapters can call it when a colour or font is picked; text and IMGsticker must
     * already be set by init().
     */
    public static void replaceSticker(Activity activity) {
        // Keeps the cursor at the end after the watcher has reset the text.
        text.setSelection(text.getText().length());
        IMGtextSticker = new TextSticker(activity);
        IMGtextSticker.setText(text.getText().toString());
        IMGtextSticker.setTextColor(Constants.selectedColors);
        IMGtextSticker.setBG(Constants.selectedBackgroundColors);
        IMGtextSticker.setTextAlign(Layout.Alignment.ALIGN_CENTER);
        IMGtextSticker.resizeText();
        IMGtextSticker.setTypeface(Constants.typeface);
        IMGsticker.setLocked(false);
        IMGsticker.setConstrained(true);
        IMGsticker.replace(IMGtextSticker);
        IMGsticker.invalidate();
        // Leaves the rebuilt sticker selected, so the next edit replaces it again rather than some
        // other sticker.
        IMGsticker.setSelected(true);
    }

    /**
     * Builds one thumbnail for every filter from a square center crop of Constants.Croppedbitmap.
     * The decoding and filtering run on a new thread, and the result is handed to the UI thread.
     */
    public void prepareThumbnail(final Activity context, final Bitmap bitmap) {
        Runnable r = new Runnable() {
            @Override
            public void run() {
                Bitmap thumbImage;
                Bitmap bitmap1 = Constants.Croppedbitmap;

                // Crops the largest centered square. For a 1200x800 image, x = 600 - 400 = 200 and
                // the side is 800. For 800x1200, y = 200 instead.
                if (bitmap1.getWidth() >= bitmap1.getHeight()) {
                    thumbImage = Bitmap.createBitmap(
                            bitmap1,
                            bitmap1.getWidth() / 2 - bitmap1.getHeight() / 2,
                            0,
                            bitmap1.getHeight(),
                            bitmap1.getHeight());

                } else {
                    thumbImage = Bitmap.createBitmap(
                            bitmap1,
                            0,
                            bitmap1.getHeight() / 2 - bitmap1.getWidth() / 2,
                            bitmap1.getWidth(),
                            bitmap1.getWidth());
                }

                if (thumbImage == null)
                    return;

                // ThumbnailsManager keeps its list in static state, so it is cleared first to keep
                // thumbnails from an earlier call out of this batch.
                ThumbnailsManager.clearThumbs();

                // add normal bitmap first
                ThumbnailItem thumbnailItem = new ThumbnailItem();
                thumbnailItem.image = thumbImage;
                // The unfiltered entry goes first, so position 0 of the list shows the plain crop.
                // It has no filter set.
                thumbnailItem.filterName = getString(R.string.filter_normal);
                ThumbnailsManager.addThumb(thumbnailItem);

                List<Filter> filters = FilterPack.getFilterPack(CropImage_Activity.this);

                for (Filter filter : filters) {
                    ThumbnailItem tI = new ThumbnailItem();
                    tI.image = thumbImage;
                    tI.filter = filter;
                    tI.filterName = filter.getName();
                    ThumbnailsManager.addThumb(tI);

                    Log.d(TAG, "run: " + filter.getName());
                }

                // Runs each queued item's filter over its thumbnail on this background thread and
                // returns the finished list.
                final List<ThumbnailItem> thumbs = ThumbnailsManager.processThumbs(context.getApplicationContext());

                // The adapter reads the list on the UI thread, so the list is refilled there.
                context.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Clears and refills the same list object the adapter holds, so the
                        // adapter sees the new items without being rebuilt.
                        thumbnailItemList.clear();
                        thumbnailItemList.addAll(thumbs);
                        ImageFilteradapter.notifyDataSetChanged();
                    }
                });
            }
        };

        new Thread(r).start();
    }

    @Override
    public void onFilterSelected(Filter filter) {
        // preview filtered image
        originalImage = Constants.Croppedbitmap;
        // A mutable ARGB_8888 copy of the crop is made on every selection, so each filter starts
        // from the unfiltered crop and does not stack on the previous one.
        filteredImage = originalImage.copy(Bitmap.Config.ARGB_8888, true);
        cropImageView.setImageBitmap(filter.processFilter(filteredImage));
        // Copied from filteredImage after the filter has run. It is the last thing stored for this
        // selection.
        finalImage = filteredImage.copy(Bitmap.Config.ARGB_8888, true);
    }

    private void init() {
        // Shows the crop and turns on the edge fading on all four sides. The blur seek bar later
        // sets the fade length.
        cropImageView = findViewById(R.id.cropImage);
        cropImageView.setImageBitmap(Constants.Croppedbitmap);
        cropImageView.setFadeBottom(true);
        cropImageView.setFadeLeft(true);
        cropImageView.setFadeRight(true);
        cropImageView.setFadeTop(true);

        blurSeekBar = findViewById(R.id.SBBlure);
        alphaSeekBar = findViewById(R.id.SBAlpha);
        IMGToolBackground = findViewById(R.id.Toolbackground);
        IMGBackground = findViewById(R.id.imgBackground);
        effectRL = findViewById(R.id.effectRL);
        TVAlphaPR = findViewById(R.id.TVAlphaPR);
        TVBlurePR = findViewById(R.id.TVBlurePR);
        TVAlphaEffectPR = findViewById(R.id.TVAlphaEffectPR);

        IMGeffect = findViewById(R.id.filters);
        IMGTooleffect = findViewById(R.id.Tooleffect);
        filterRL = findViewById(R.id.filterRL);
        FilterAlphaSB = findViewById(R.id.SBAlphaEffect);
        RVEffect = findViewById(R.id.effectRV);
        IMGFrame = findViewById(R.id.frame);
        IMGToolFrame = findViewById(R.id.ToolFrame);
        frameRL = findViewById(R.id.frameRL);
        IMGsticker = findViewById(R.id.sticker_view);

        IMGToolsticker = findViewById(R.id.Toolemoji);
        stickerRL = findViewById(R.id.stickerRL);

        // Sets three corner controls for every sticker: delete at top-left, scale at bottom-right,
        // and horizontal flip at top-right.
        BitmapStickerIcon deleteIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_close_white_18dp), BitmapStickerIcon.LEFT_TOP);
        deleteIcon.setIconEvent(new DeleteIconEvent());

        BitmapStickerIcon zoomIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_scale_white_18dp), BitmapStickerIcon.RIGHT_BOTOM);
        zoomIcon.setIconEvent(new ZoomIconEvent());

        BitmapStickerIcon flipIcon = new BitmapStickerIcon(ContextCompat.getDrawable(this,
                R.drawable.sticker_ic_flip_white_18dp), BitmapStickerIcon.RIGHT_TOP);
        flipIcon.setIconEvent(new FlipHorizontallyEvent());

        IMGsticker.setIcons(Arrays.asList(deleteIcon, zoomIcon, flipIcon));
        IMGTooltextSticker = findViewById(R.id.Tooltext);
        RLtextSticker = findViewById(R.id.RLtextSticker);

        IMGToolImageFilter = findViewById(R.id.ToolImageFilter);
        ImageFilterRL = findViewById(R.id.ImageFilterRL);

        selectFontTV = findViewById(R.id.fontFamily);
        selectColorTV = findViewById(R.id.selectColorTV);
        keyboardTV = findViewById(R.id.keyboard);

        text = findViewById(R.id.enterTextET);
        textRecyclerView = findViewById(R.id.textRV);
        textBackgroundRV = findViewById(R.id.textBackgroundRV);

        BTNCropBack = findViewById(R.id.BTNCropBack);
        BTNCropOK = findViewById(R.id.BTNCropOk);

        BTNcropTitle = findViewById(R.id.BTNcropTitle);
        mainLayout = findViewById(R.id.mainView2);

        BTNCropBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

    }

    /**
     * Returns the decoded bitmaps of every file in the given asset folder, in the order
     * AssetManager lists them. Every folder except "smoke_colors" gets the "none" drawable first,
     * at position 0. An asset that cannot be opened throws IOException to the caller; a file that
     * cannot be decoded is still added, as a null entry.
     */
    private List<Bitmap> getImage(Context context, String folder) throws IOException {
        List<Bitmap> arrayList = new ArrayList<>();
        if (!folder.equals("smoke_colors"))
            arrayList.add(BitmapFactory.decodeResource(getResources(), R.drawable.none));

        AssetManager am = context.getAssets();
        List<String> list = Arrays.asList(am.list(folder));

        for (int i = 0; i < list.size(); i++) {
            // Each stream is closed right after decoding. If decodeStream throws, the IOException
            // leaves the loop before close runs.
            InputStream is = am.open(folder + "/" + list.get(i));
            arrayList.add(BitmapFactory.decodeStream(is));
            is.close();
        }
        return arrayList;
    }

    // for events

    private float spacing(MotionEvent event) {
        // Distance in pixels between the first two pointers. Pointers at (0,0) and (3,4) give 5.
        // It needs at least two pointers down.
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Angle of the line from pointer 1 to pointer 0, in degrees from -180 to 180. For example, dx
     * = 10 and dy = 10 give 45. The caller uses only the change between events.
     */
    private float rotation(MotionEvent event) {
        double delta_x = (event.getX(0) - event.getX(1));
        double delta_y = (event.getY(0) - event.getY(1));
        double radians = Math.atan2(delta_y, delta_x);
        return (float) Math.toDegrees(radians);
    }

    /**
     * Builds the 55 palette colours in resource order. The colour adapter's positions map
     * one-to-one onto this list.
     */
    public static List<Integer> getDefaultColors(Context context) {
        List<Integer> colorPickerColors = new ArrayList<>();
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one1));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one2));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one3));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one4));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one5));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one6));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one7));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one8));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one9));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one10));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one11));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one12));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one13));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one14));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one15));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one16));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one17));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one18));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one19));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one20));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one21));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one22));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one23));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one24));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one25));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one26));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one27));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one28));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one29));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one30));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one31));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one32));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one33));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one34));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one35));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one36));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one37));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one38));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one39));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one40));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one41));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one42));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one43));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one44));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one45));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one46));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one47));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one48));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one49));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one50));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one51));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one52));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one53));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one54));
        colorPickerColors.add(ContextCompat.getColor(context, R.color.one55));
        return colorPickerColors;
    }

    /**
     * The view only supplies a window token, so any view in this window will do.
     */
    public void closeKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Returns the file names in an asset folder. It returns null when the folder lists no entries,
     * or when listing throws before the list is created.
     */
    public ArrayList<String> getAssertFile(String servicePathName) {
        AssetManager asset = getAssets();
        String[] safilename = null;
        ArrayList<String> fileList = null;
        try {
            safilename = asset.list(servicePathName);
            if (safilename.length == 0) {
                return null;
            } else {
                fileList = new ArrayList<>();
                for (int i = 0; i < safilename.length; i++) {
                    Log.e(TAG, "emoji: " + safilename[i]);
                    fileList.add(safilename[i]);
                }
            }
        } catch (IOException e) {
            Log.e("tag", "I/O Exception", e);
        }
        return fileList;
    }

    public Bitmap getScreenShot(View view) {
        // The drawing cache exists only while it is enabled, so the bitmap is created from it
        // before it is turned off.
        view.setDrawingCacheEnabled(true);
        Bitmap bitmap = Bitmap.createBitmap(view.getDrawingCache());
        view.setDrawingCacheEnabled(false);
        return bitmap;
    }

    /**
     * Writes into the "Photo Blender" directory on external storage, records the written file in
     * Constants.EditedBitmapPath and tells whether the write succeeded.
     */
    public boolean store(Bitmap bitmap, String fileName) {

        // mkdirs also creates any missing parent folders of this path.
        String dirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Photo Blender";
        File dir = new File(dirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dirPath, fileName);
        try {
            FileOutputStream fOut = new FileOutputStream(file);
            // The bitmap is written as PNG whatever extension the name has. compress reports
            // whether encoding succeeded, and that becomes the result.
            boolean written = bitmap.compress(Bitmap.CompressFormat.PNG, 85, fOut);
            fOut.flush();
            fOut.close();
            // Recorded only when no exception occurred. On failure the path from an earlier save
            // is left in place.
            Constants.EditedBitmapPath = file;
            return written;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Hides the soft keyboard whenever the activity leaves the foreground. The flag limits the
        // hide to a keyboard that was shown implicitly.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_IMPLICIT_ONLY);
    }

    @Override
    public void onBackPressed() {
        // Clears every sticker from the sticker view before the default back handling finishes the
        // activity.
        IMGsticker.removeAllStickers();
        super.onBackPressed();
    }
}
