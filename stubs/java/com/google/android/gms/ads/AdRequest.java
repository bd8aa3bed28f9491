package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.AdRequest (play-services-ads is not served). It carries
 * nothing: no ad is fetched from anywhere.
 */
public class AdRequest {

    protected AdRequest(Builder builder) {
    }

    /** Stand-in for AdRequest.Builder. */
    public static class Builder {
        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
