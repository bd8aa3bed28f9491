package com.android.billingclient.api;

import android.content.Context;

/**
 * Stand-in for com.android.billingclient.api.BillingClient (Play Billing is not used); the work is
 * done by BillingClientImpl, which newBuilder(context).setListener(l).enablePendingPurchases()
 * .build() makes, as in the library.
 */
public abstract class BillingClient {
    public abstract void startConnection(BillingClientStateListener listener);

    public abstract void queryPurchasesAsync(String skuType, PurchasesResponseListener listener);

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /** Stand-in for BillingClient.Builder. */
    public static final class Builder {
        private final Context context;
        private PurchasesUpdatedListener listener;
        private boolean enablePendingPurchases;

        private Builder(Context context) {
            this.context = context;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            enablePendingPurchases = true;
            return this;
        }

        public BillingClient build() {
            return new BillingClientImpl(null, enablePendingPurchases, context, listener);
        }
    }
}
