package d.b.a.a;

import com.android.billingclient.api.Purchase;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Stand-in for com.android.billingclient.api.Purchase under its obfuscated name: a() =
 * getPurchaseToken(), b() = getSkus(), c = the parsed purchase JSON.
 */
public class h_2 extends Purchase {
    public final JSONObject c;

    public h_2(String jsonPurchaseInfo, String signature) throws JSONException {
        super(jsonPurchaseInfo, signature);
        c = parsedJson;
    }

    public String a() {
        return c.optString("purchaseToken");
    }

    public ArrayList<String> b() {
        ArrayList<String> skus = new ArrayList<>();
        if (c.has("productId")) {
            skus.add(c.optString("productId"));
        }
        return skus;
    }
}
