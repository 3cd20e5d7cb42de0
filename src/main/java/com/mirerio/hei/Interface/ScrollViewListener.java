/*
 * Callback receiving a ListenerScrollView together with its new and previous scroll offsets.
 */
package com.mirerio.hei.Interface;

import com.mirerio.hei.view.ListenerScrollView;

public interface ScrollViewListener {

    void onScrollChanged(ListenerScrollView scrollView,
                         int x, int y, int oldx, int oldy);

}
