package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for com.android.billingclient.api.Purchase: a purchase as its JSON (keys productId,
 * purchaseToken, purchaseState, acknowledged, as Play sends them).
 */
public class Purchase {
    protected final JSONObject parsedJson;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        parsedJson = new JSONObject(jsonPurchaseInfo);
    }
}
