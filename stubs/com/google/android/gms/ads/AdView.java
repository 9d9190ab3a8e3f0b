package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Stand-in for the ad service's banner view, which is not served here: it fetches nothing and,
 * once an ad is requested through loadAd, shows the word "Ad" where the banner would be.
 */
public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Loads the banner for the request. */
    public void loadAd(AdRequest request) {
        // Only shows "Ad"; the real AdView fetches a banner over the network.
        setText("Ad");
    }
}
