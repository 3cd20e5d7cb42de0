/*
 * Generated ButterKnife binder for MyMaterialsListActivity2: bind looks up each view by id in the
 * inflated layout, casts it to the field's type and stores it on the activity, and wires two of
 * those views to the activity's click handlers. unbind clears the same eight fields, so it should
 * run only after bind and undoes all of its field assignments.
 */
package com.mirerio.hei.activity_new;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.mirerio.hei.R;
import com.mirerio.hei.view.IndicatorBar;

public class MyMaterialsListActivity2$$ViewBinder<T extends MyMaterialsListActivity2> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout lacking any of these ids fails during binding;
   * the quoted description names the field or method in that failure message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.top, "field 'top'");
    target.top = view;
    view = finder.findRequiredView(source, R.id.left_imageview, "field 'left_imageview' and method 'close'");
    target.left_imageview = finder.castView(view, R.id.left_imageview, "field 'left_imageview'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.close(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.title_textview, "field 'title_textview'");
    target.title_textview = finder.castView(view, R.id.title_textview, "field 'title_textview'");
    view = finder.findRequiredView(source, R.id.right_textview, "field 'right_textview' and method 'submit'");
    target.right_textview = finder.castView(view, R.id.right_textview, "field 'right_textview'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.submit(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.status_textview, "field 'status_textview'");
    target.status_textview = finder.castView(view, R.id.status_textview, "field 'status_textview'");
    view = finder.findRequiredView(source, R.id.linearlayout, "field 'linearlayout'");
    target.linearlayout = finder.castView(view, R.id.linearlayout, "field 'linearlayout'");
    view = finder.findRequiredView(source, R.id.indicatorbar, "field 'indicatorbar'");
    target.indicatorbar = finder.castView(view, R.id.indicatorbar, "field 'indicatorbar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.top = null;
    target.left_imageview = null;
    target.title_textview = null;
    target.right_textview = null;
    target.status_textview = null;
    target.linearlayout = null;
    target.indicatorbar = null;
    target.viewpager = null;
  }
}
