package com.mirerio.hei.activity_new;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.fragment_new.FoodColumnFragment;

/**
 * 展会动态页面
 */

public class ExhibitionActivity extends ImmerseWhiteActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.exhibition_activity);

        // Tapping the left header icon closes the page.
        findViewById(R.id.left_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        TextView title = (TextView) findViewById(R.id.title_textview);
        title.setText("展会动态");

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        // The fragment is built with the column id "15" and the same title shown in the header. A
        // fragment restored after recreation lacks them, so it is replaced at once, before it loads.
        ft.replace(R.id.content,new FoodColumnFragment("15","展会动态"));
        ft.commitNow();

    }
}
