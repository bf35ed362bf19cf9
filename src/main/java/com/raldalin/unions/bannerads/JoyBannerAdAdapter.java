/*
 * Defines the life cycle of a banner provider: init with an activity, position and point name,
 * then show, close, release and query visibility.
 */
package com.raldalin.unions.bannerads;

import android.app.Activity;

import com.raldalin.unions.JoyBannerAdPosition;

public abstract class JoyBannerAdAdapter {
    
    /**
     * JoyBannerAdAdmob builds a window overlay for "window" and adds to the activity's content for
     * any other value.
     */
    protected String defaultBannerViewType = "layout";     //banner view type  layout, window

    public JoyBannerAdAdapter() {
        super();
    }

    public abstract void initBannerAd(Activity act,JoyBannerAdPosition position,String bannerPoint);    

    public abstract void showBannerAd();
    
    public abstract void closeBannerAd();
    
    public abstract void releaseBannerAd();
    
    public abstract boolean getShowState();

}
