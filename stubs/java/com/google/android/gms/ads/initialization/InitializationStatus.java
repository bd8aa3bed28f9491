package com.google.android.gms.ads.initialization;

/** Stand-in for com.google.android.gms.ads.initialization.InitializationStatus: carries nothing. */
public interface InitializationStatus {
}
