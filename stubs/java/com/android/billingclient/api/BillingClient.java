package com.android.billingclient.api;

/**
 * Stand-in for com.android.billingclient.api.BillingClient (Play Billing is not used); the work is
 * done by BillingClientImpl.
 */
public abstract class BillingClient {
    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);
}
