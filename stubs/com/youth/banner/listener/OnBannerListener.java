// Stand-in for the Youth banner library: told which page of a banner was tapped.
package com.youth.banner.listener;

public interface OnBannerListener {

    void OnBannerClick(int position);
}
