// Stand-in for the Google Mobile Ads SDK's AdRequest (an ad service, not served here):
// a request with no content.
package com.google.android.gms.ads;

public class AdRequest {

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
