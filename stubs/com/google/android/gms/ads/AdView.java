// Stand-in for the Google Mobile Ads SDK's AdView (an ad service, not served here):
// an empty banner view that keeps the last request it was asked to load and shows no ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    /** The last request passed to loadAd, or null before it. */
    public AdRequest loadedRequest;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
        loadedRequest = adRequest;
    }
}
