package com.google.android.gms.ads;

/**
 * Stand-in for com.google.android.gms.ads.AdError (play-services-ads is not served). The stand-in
 * ads never fail, so none is made; the app only names the type in its callbacks.
 */
public class AdError {
}
