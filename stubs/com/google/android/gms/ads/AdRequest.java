// Stand-in for Google Play services' ad request (AdRequest): a plain token made by its Builder. Not the real SDK.
package com.google.android.gms.ads;

public class AdRequest {

    // Stand-in for the ad request builder (AdRequest.Builder).
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
