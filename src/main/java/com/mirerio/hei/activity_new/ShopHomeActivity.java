/*
 * Shows the commodity list by placing a CommodityFragment into the content container of the
 * classification layout.
 */
package com.mirerio.hei.activity_new;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.fragment_league.CommodityFragment;

public class ShopHomeActivity extends ImmerseWhiteActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.classification_activity);

        // Adds the fragment only on a fresh start; after recreation the fragment manager restores
        // the existing one, and adding again would stack a duplicate.
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            ft.add(R.id.content, new CommodityFragment());
            ft.commit();
        }
    }
}
