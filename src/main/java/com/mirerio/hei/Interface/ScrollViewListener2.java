/*
 * Same callback shape for a ListenerHorizontalScrollView, passing the view with its new and
 * previous offsets.
 */
package com.mirerio.hei.Interface;

import com.mirerio.hei.view.ListenerHorizontalScrollView;

public interface ScrollViewListener2 {

    void onScrollChanged(ListenerHorizontalScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
