package com.android.billingclient.api;

/** Stand-in for com.android.billingclient.api.BillingResult (Play Billing is not used). */
public class BillingResult {
    private final int responseCode;

    protected BillingResult(int responseCode) {
        this.responseCode = responseCode;
    }

    public int getResponseCode() {
        return responseCode;
    }
}
