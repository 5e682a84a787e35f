/*
 * Shows a four-column grid of icons to choose from. The adapter is given a ChangeIconListener for
 * taps, one sixth of the screen width, and the stored "changeIcon" setting, which defaults to 0.
 */
package com.soltetro.allkeysinone.activity;

import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltetro.allkeysinone.R;
import com.soltetro.allkeysinone.adapters.ChangeIconAdapter;
import com.soltetro.allkeysinone.application.MyApp;

public class ChangeIconActivity extends AppCompatActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_change_icon);
        }catch(Exception e){e.printStackTrace();}
        RecyclerView r = (RecyclerView)findViewById(R.id.changeIconRecyclerView);
        r.setLayoutManager(new GridLayoutManager(this,4));

        DisplayMetrics displayMetrics = getResources().getDisplayMetrics();
        int width = displayMetrics.widthPixels;
        ChangeIconListener c = new ChangeIconListener(this);
        // width/6 uses integer division, so a 1080-pixel-wide display passes 180 and a 1081-pixel
        // one also passes 180.
        r.setAdapter(new ChangeIconAdapter(this,c,width/6,MyApp.getSetting("changeIcon",0)));
    }
}
