package com.google.android.gms.ads;

/** Stand-in for com.google.android.gms.ads.AdListener (play-services-ads is not served). */
public abstract class AdListener {
    public void onAdLoaded() {
    }
}
