// Stand-in for the ad SDK's AdView (ads are not served here): a plain View that layouts can hold,
// whose loadAd takes the request and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The body is empty here; the SDK's loadAd starts fetching an ad and reports to any
     * AdListener.
     */
    public void loadAd(AdRequest request) {
    }
}
