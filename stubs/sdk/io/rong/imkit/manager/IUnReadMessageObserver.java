// Stand-in for the RongCloud IM SDK (io.rong, not served on Maven Central; an IM service with
// native libraries): plain stand-in, with no IM server and no chat screens.
package io.rong.imkit.manager;

/** Told the number of unread messages whenever it changes. */
public interface IUnReadMessageObserver {
    void onCountChanged(int count);
}
