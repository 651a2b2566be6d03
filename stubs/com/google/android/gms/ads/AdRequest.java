// Stand-in for the Google Mobile Ads SDK's AdRequest (an AAR Maven cannot put on the class path).
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
