package com.google.android.gms.ads;

/**
 * Stand-in for the ad service's ad request, which is not served here; Builder builds it.
 */
public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
