// Stand-in for Youth Banner 1.4.x (com.youth.banner, not served on Maven Central): tap on a
// banner page.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
