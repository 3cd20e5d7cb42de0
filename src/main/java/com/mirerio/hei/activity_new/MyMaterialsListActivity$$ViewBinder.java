/*
 * Wires MyMaterialsListActivity to its layout. bind looks up each annotated view by id in the
 * source and casts it into the target's field. It also gives the back arrow and the submit text
 * debounced click listeners that call close and submit. unbind sets the same six fields back to
 * null, so bind has to run before any of them are used.
 */
package com.mirerio.hei.activity_new;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirerio.hei.R;

public class MyMaterialsListActivity$$ViewBinder<T extends MyMaterialsListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout; the text names the field
        // and method for that error message.
        view = finder.findRequiredView(source, R.id.top, "field 'top'");
        target.top = view;
        view = finder.findRequiredView(source, R.id.left_imageview, "field 'left_imageview' and method 'close'");
        target.left_imageview = finder.castView(view, R.id.left_imageview, "field 'left_imageview'");
        // DebouncingOnClickListener drops clicks that follow too closely on an earlier one, so a
        // quick double tap calls close or submit only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.title_textview, "field 'title_textview'");
        target.title_textview = finder.castView(view, R.id.title_textview, "field 'title_textview'");
        view = finder.findRequiredView(source, R.id.right_textview, "field 'right_textview' and method 'submit'");
        target.right_textview = finder.castView(view, R.id.right_textview, "field 'right_textview'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.submit(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.status_textview, "field 'status_textview'");
        target.status_textview = finder.castView(view, R.id.status_textview, "field 'status_textview'");
        view = finder.findRequiredView(source, R.id.listview, "field 'listview'");
        target.listview = finder.castView(view, R.id.listview, "field 'listview'");
    }

    @Override
    public void unbind(T target) {
        target.top = null;
        target.left_imageview = null;
        target.title_textview = null;
        target.right_textview = null;
        target.status_textview = null;
        target.listview = null;
    }
}
