package com.mirerio.hei.activity_new;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.fragment.home_page_activity.ClassIficationFragment2;

/**
 * 分类
 */

public class Classification_Activity extends ImmerseWhiteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classification_activity);

        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = supportFragmentManager.beginTransaction();
        // Missing "child" or "group" extras fall back to 0, while missing name extras arrive as
        // null. The fragment receives the four values through its constructor rather than
        // arguments, so one restored after recreation lacks them and is replaced at once.
        ft.replace(R.id.content,new ClassIficationFragment2(getIntent().getIntExtra("child",0),getIntent().getIntExtra("group",0),getIntent().getStringExtra("childName"),getIntent().getStringExtra("groupName")));
        ft.commitNow();

    }
}
