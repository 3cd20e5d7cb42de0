/*
 * Shows the returned-goods order list screen. It sets the layout, writes a fixed title and makes
 * the left image close the screen. It places a MyRefundListFragment into the R.id.content
 * container.
 */
package com.mirerio.hei.activity_mall;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mirerio.hei.R;
import com.mirerio.hei.activity.ImmerseWhiteActivity;
import com.mirerio.hei.fragment.my_fragment.MyRefundListFragment;

public class MyRefundListActivity extends ImmerseWhiteActivity {

    //退货/退款 订单列表
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_refund_list_activity);

        // The title is set in code, so every launch of this screen shows the same label whatever
        // the layout holds.
        TextView title_textview = (TextView) findViewById(R.id.title_textview);
        title_textview.setText("退货订单");

        // The back image only calls finish().
        findViewById(R.id.left_imageview).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The fragment is added only on first creation; a recreated activity keeps the one
        // the fragment manager restores.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.content, new MyRefundListFragment()).commit();
        }

    }
}
