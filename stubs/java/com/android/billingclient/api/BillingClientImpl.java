package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import d.b.a.a.a;
import d.b.a.a.b_2;
import d.b.a.a.c_2;
import d.b.a.a.f_2;
import d.b.a.a.g_2;
import d.b.a.a.h_2;
import d.b.a.a.k_2;
import d.b.a.a.l_2;
import d.b.a.a.m_2;

/**
 * Stand-in for com.android.billingclient.api.BillingClientImpl: no Play Store and no network. It
 * connects at once, finds no purchases, gives each asked SKU its details, and every purchase flow
 * ends cancelled by the user with no purchase. As Play does, it answers DEVELOPER_ERROR to a query
 * whose product type is neither "inapp" nor "subs". Only addPurchaseForTest adds a purchase. Every
 * answer comes on the main looper, as a g_2 / h_2 / k_2, so listeners under either name take it.
 */
public class BillingClientImpl extends c_2 {
    private static final int OK = 0;
    private static final int USER_CANCELED = 1;
    private static final int DEVELOPER_ERROR = 5;

    /** Purchase JSON added by tests, per application (each test has its own application). */
    private static final Map<Context, List<JSONObject>> TEST_PURCHASES = new WeakHashMap<>();

    private final Context appContext;
    private final PurchasesUpdatedListener purchasesUpdatedListener;
    private final Handler main = new Handler(Looper.getMainLooper());

    public BillingClientImpl(String version, boolean enablePendingPurchases, Context context,
                             PurchasesUpdatedListener listener) {
        appContext = context.getApplicationContext();
        purchasesUpdatedListener = listener;
    }

    /**
     * For tests only: makes every later purchase query of this application answer one more
     * purchase of the given SKU and token (purchased; acknowledged or not).
     */
    public static void addPurchaseForTest(Context context, String sku, String purchaseToken,
                                          boolean acknowledged) {
        try {
            JSONObject json = new JSONObject().put("productId", sku).put("purchaseToken", purchaseToken)
                    .put("purchaseState", 0).put("acknowledged", acknowledged);
            synchronized (TEST_PURCHASES) {
                TEST_PURCHASES.computeIfAbsent(context.getApplicationContext(), c -> new ArrayList<>())
                        .add(json);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static boolean isProductType(String type) {
        return "inapp".equals(type) || "subs".equals(type);
    }

    @Override
    public void startConnection(BillingClientStateListener listener) {
        main.post(() -> listener.onBillingSetupFinished(new g_2(OK)));
    }

    @Override
    public void queryPurchasesAsync(String skuType, PurchasesResponseListener listener) {
        List<Purchase> purchases = new ArrayList<>();
        if (!isProductType(skuType)) {
            main.post(() -> listener.onQueryPurchasesResponse(new g_2(DEVELOPER_ERROR), purchases));
            return;
        }
        synchronized (TEST_PURCHASES) {
            for (JSONObject json : TEST_PURCHASES.getOrDefault(appContext, new ArrayList<>())) {
                try {
                    purchases.add(new h_2(json.toString(), ""));
                } catch (JSONException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        main.post(() -> listener.onQueryPurchasesResponse(new g_2(OK), purchases));
    }

    /** querySkuDetailsAsync: each asked SKU is offered. */
    @Override
    public void a(l_2 params, m_2 listener) {
        if (!isProductType(params.a)) {
            main.post(() -> listener.a(new g_2(DEVELOPER_ERROR), null));
            return;
        }
        List<k_2> details = new ArrayList<>();
        for (String sku : params.b) {
            details.add(new k_2(sku));
        }
        main.post(() -> listener.a(new g_2(OK), details));
    }

    /** launchBillingFlow: the flow opens, and the user leaves it without buying. */
    @Override
    public g_2 a(Activity activity, f_2 params) {
        main.post(() -> purchasesUpdatedListener.onPurchasesUpdated(new g_2(USER_CANCELED), null));
        return new g_2(OK);
    }

    /** acknowledgePurchase: the purchase with that token is marked acknowledged. */
    @Override
    public void a(a params, b_2 listener) {
        synchronized (TEST_PURCHASES) {
            for (JSONObject json : TEST_PURCHASES.getOrDefault(appContext, new ArrayList<>())) {
                if (json.optString("purchaseToken").equals(params.a)) {
                    try {
                        json.put("acknowledged", true);
                    } catch (JSONException e) {
                        throw new IllegalStateException(e);
                    }
                }
            }
        }
        main.post(() -> listener.a(new g_2(OK)));
    }
}
