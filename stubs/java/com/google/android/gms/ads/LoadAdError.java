package com.google.android.gms.ads;

/** Stand-in for com.google.android.gms.ads.LoadAdError (play-services-ads is not served). */
public class LoadAdError extends AdError {
}
