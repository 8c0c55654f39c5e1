/*
 * Shows the shared trending app list from Constants as a three-column grid, ordered by each app's
 * sort value, with a close button that calls exitApp from BaseActivity. When the list is null or
 * empty, no layout manager or adapter is set and the grid stays blank. findViews walks a view tree
 * and recolors every TextView in it.
 */
package com.example.tradingapp;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.Activity.BaseActivity;
import com.example.Constants.Constants;
import com.example.photoblender.R;

import java.util.Collections;
import java.util.Comparator;

public class TradingAppActivity extends BaseActivity {
    private static final String TAG = "TradingAppActivity";
    RecyclerView recyclerView;
    TradingAppAdapter tradingAppAdapter;
    ImageView btnClose;
    private LinearLayout main;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trading_activity);
        recyclerView = findViewById(R.id.recyclerView);
        btnClose = findViewById(R.id.btnClose);
        main = findViewById(R.id.main);
        // This must run after recyclerView is looked up, because it configures that view.
        setAppListAdapter();
        btnClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitApp();
            }
        });
    }


    public void setAppListAdapter() {

        // A null or empty list skips all setup, so the RecyclerView keeps no adapter.
        if (Constants.trandingAppArrayList != null && Constants.trandingAppArrayList.size() > 0) {
            Collections.sort(Constants.trandingAppArrayList, new Comparator<Apps>() {
                @Override
                public int compare(Apps o1, Apps o2) {
                    // Integer.valueOf accepts either an int or numeric text, so the comparison is
                    // numeric in both cases: sort values "2" and "10" order as 2 before 10, not as
                    // text.
                    return Integer.valueOf(o1.getSort()).compareTo(Integer.valueOf(o2.getSort()));
                }
            });
            recyclerView.setLayoutManager(new GridLayoutManager(TradingAppActivity.this, 3));
            tradingAppAdapter = new TradingAppAdapter(TradingAppActivity.this);
            recyclerView.setAdapter(tradingAppAdapter);
            // setData stores the shared list itself and calls notifyDataSetChanged, so the grid
            // shows the order produced by the sort above.
            tradingAppAdapter.setData(Constants.trandingAppArrayList);

        }

    }


    /**
     * Recursion is depth-first: each ViewGroup descends into its children, and only leaf TextViews
     * get the color. Because every recursive call has its own try, an exception in one child is
     * logged and its siblings are still processed.
     */
    public void findViews(View v, int color) {
        try {
            if (v instanceof ViewGroup) {
                ViewGroup vGroup = (ViewGroup) v;
                for (int i = 0; i < vGroup.getChildCount(); i++) {
                    findViews(vGroup.getChildAt(i), color);
                }
            } else {
                if (v instanceof TextView) {
                    ((TextView) v).setTextColor(color);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
