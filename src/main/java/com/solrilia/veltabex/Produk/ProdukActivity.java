/*
 * Shows a two-column grid of products fetched from a server, with its texts in one of two
 * languages taken from the stored session. onCreate reads the session's email and language and
 * sets the header texts. Each onResume calls loadProducts, which shows a shimmer placeholder and
 * POSTs the email and language, encrypted with fixed keys. It then decrypts the reply in two steps
 * and refills the shared products list. An unexpected reply code, bad JSON or a network error
 * leaves the placeholder stopped and raises a non-cancelable bottom sheet; both dialog paths write
 * the same infoDialog, infoView and bottomSheetBehavior fields.
 */
package com.solrilia.veltabex.Produk;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import app.share.ProductAdapter;
import app.share.Product;
import app.share.ProdukDismissListener;
import app.SessionManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import app.text.StringCipher;

public class ProdukActivity extends AppCompatActivity {

    /**
     * Static, so it is decoded once when the class loads and shared by every instance of the
     * activity.
     */
    public static String url = StringCipher.decode(1020247033243359460L);
    public SessionManager session;
    /**
     * Replaced in onCreate by the email stored in the session, before loadProducts first reads it
     * in onResume.
     */
    public String email = StringCipher.decode(1020249674648246500L);
    /**
     * Stays null until onCreate assigns it; a null here makes the language equals checks throw,
     * and the surrounding try blocks catch that.
     */
    public String language;
    public CardView btnBack;

    public RecyclerView productRecycler;
    public ShimmerFrameLayout shimmerLayout;
    /**
     * Created once in onCreate and refilled in place by each successful load, so the adapter built
     * over it sees the current items.
     */
    public List<Product> products;
    public ProductAdapter productAdapter;

    public TextView titleText, subtitleText;

    /**
     * Builds and shows the failure sheet used when the reply code does not match or the reply
     * cannot be parsed; any exception while building it is only printed, so no sheet appears.
     */
    public void showInfoDialog(){

        try {
            infoView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            infoDialog = new BottomSheetDialog(this, 0);
            infoDialog.setContentView(infoView);
            // After setContentView the content view sits inside the dialog's sheet container, and
            // the behavior is looked up on that parent, not on the content itself.
            bottomSheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
            bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);

            TextView infoJudulText = infoView.findViewById(R.id.txt_infojudul);
            TextView infoJudulDetailText = infoView.findViewById(R.id.txt_infojuduldetail);
            CardView infoKananButton = infoView.findViewById(R.id.btn_infokanan);
            TextView infoKananText = infoView.findViewById(R.id.txt_infokanan);

            // One decoded value selects the first set of three texts; any other language,
            // including an unexpected one, gets the second set.
            if (language.equals(StringCipher.decode(1020248570841651428L))){
                infoJudulText.setText(StringCipher.decode(1020248557956749540L));
                infoJudulDetailText.setText(StringCipher.decode(1020248459172501732L));
                infoKananText.setText(StringCipher.decode(1020247956661328100L));
            }else {
                infoJudulText.setText(StringCipher.decode(1020247930891524324L));
                infoJudulDetailText.setText(StringCipher.decode(1020247844992178404L));
                infoKananText.setText(StringCipher.decode(1020247363955841252L));
            }

            infoKananButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismisses first and then finishes the activity through onBackPressed, so
                    // leaving the screen plays the close animation.
                    infoDialog.dismiss();
                    onBackPressed();
                }
            });

            // With cancel turned off, back presses and outside touches do not close the sheet,
            // leaving the button or a hide through the sheet callback as the way out.
            infoDialog.setCancelable(false);
            infoView.setBackgroundColor(Color.WHITE);
            infoDialog.show();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Holds whichever dialog was built most recently, by showInfoDialog or by the error listener;
     * the sheet callback dismisses this one.
     */
    public BottomSheetDialog infoDialog;
    public View infoView;
    public BottomSheetBehavior bottomSheetBehavior;

    /**
     * Registered on each sheet built here; dragging the sheet fully hidden dismisses the dialog,
     * so no empty dim layer stays on screen.
     */
    public BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback(){
        @Override
        public void onStateChanged(View view, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN){
                infoDialog.dismiss();
            }
        }

        @Override
        public void onSlide(View view, float v) {

        }
    };

    public ProdukActivity() {
        StringCipher.decode(1020249666058311908L);
    }

    @Override
    public void onBackPressed() {
        // Finishing and then overriding the transition gives no enter animation to the screen
        // underneath and plays the close animation as this one exits.
        finish();
        overridePendingTransition(0, R.anim.play_panel_close_background);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produk);

        try {
            // Session values are read once here; email and language keep these values for every
            // later load.
            session = new SessionManager(this);
            HashMap<String, String> user = session.getUserDetails();
            email = user.get(StringCipher.decode(1020249657468377316L));
            String sessId = user.get(StringCipher.decode(1020249618813671652L));
            language = session.getLanguageDetails().get(StringCipher.decode(1020249571569031396L));

            btnBack = findViewById(R.id.btn_kembali);
            productRecycler = findViewById(R.id.recylerviewproduk);
            shimmerLayout = findViewById(R.id.shimmerproduk);
            products = new ArrayList<>();
            titleText = findViewById(R.id.t_produkjudul);
            subtitleText = findViewById(R.id.t_produksubjudul);

            // Header texts come from string resources rather than decoded strings, chosen by the
            // same kind of language comparison as the dialogs.
            if (language.equals(StringCipher.decode(1020249524324391140L))){
                titleText.setText(getString(R.string.id_produkjudul));
                subtitleText.setText(getString(R.string.id_produksubjudul));
            }else {
                titleText.setText(getString(R.string.en_produkjudul));
                subtitleText.setText(getString(R.string.en_produksubjudul));
            }

            btnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Shows the shimmer placeholder, sends the request and returns; the grid is filled later on
     * the main thread, when Volley delivers the reply.
     */
    public final void loadProducts(){

        productRecycler.setVisibility(View.GONE);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        // Both values are encrypted before the request is built, and the final locals are captured
        // by getParams.
        final String encryptedEmail = encrypt(email, StringCipher.decode(1020249511439489252L));
        final String encryptedLanguage = encrypt(language, StringCipher.decode(1020249438425045220L));

        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    // The reply holds two fields: a key encrypted with a fixed key, and a body
                    // encrypted with that recovered key. If either decryption fails it yields an
                    // empty string, and new JSONObject on it throws JSONException, which goes to
                    // the failure branch below.
                    JSONObject jsonObject = new JSONObject(response);
                    String key = jsonObject.getString(StringCipher.decode(1020251040447846628L));
                    String decryptedKey = decrypt(key, StringCipher.decode(1020251001793140964L));
                    String encryptedBody = jsonObject.getString(StringCipher.decode(1020250928778696932L));
                    String decryptedBody = decrypt(encryptedBody, decryptedKey);
                    JSONObject jsonBody = new JSONObject(decryptedBody);

                    String code = jsonBody.getString(StringCipher.decode(1020250890123991268L));
                    // Only a reply code equal to this decoded value counts as success; any other
                    // code shows the info sheet.
                    if (code.equals(StringCipher.decode(1020250872944122084L))){

                        // Clearing first keeps repeated resumes from adding items twice: a reply
                        // of 6 products leaves 6 items, not 12, after a return to this screen.
                        if (products.size() > 0){
                            products.clear();
                        }
                        JSONArray productArray = jsonBody.getJSONArray(StringCipher.decode(1020250864354187492L));
                        // getString throws for any missing field, so a product missing one ends
                        // the loop. The products added before it stay in the list, but the grid
                        // stays hidden and the sheet is shown.
                        for (int i = 0; i < productArray.length(); i++){
                            JSONObject productObject = productArray.getJSONObject(i);
                            String productCode = productObject.getString(StringCipher.decode(1020250834289416420L));
                            String productLanguage = productObject.getString(StringCipher.decode(1020250787044776164L));
                            String judul = productObject.getString(StringCipher.decode(1020250731210201316L));
                            String price = productObject.getString(StringCipher.decode(1020250683965561060L));
                            String originalPrice = productObject.getString(StringCipher.decode(1020250632425953508L));
                            String saving = productObject.getString(StringCipher.decode(1020250576591378660L));
                            String status = productObject.getString(StringCipher.decode(1020250525051771108L));
                            String sold = productObject.getString(StringCipher.decode(1020250464922228964L));
                            String description = productObject.getString(StringCipher.decode(1020250396202752228L));
                            // These values are required in the response but not stored
                            productObject.getString(StringCipher.decode(1020250331778242788L));
                            productObject.getString(StringCipher.decode(1020250271648700644L));
                            productObject.getString(StringCipher.decode(1020250207224191204L));
                            String image = productObject.getString(StringCipher.decode(1020250138504714468L));
                            String tokopediaLink = productObject.getString(StringCipher.decode(1020250052605368548L));
                            String shopeeLink = productObject.getString(StringCipher.decode(1020249979590924516L));
                            String amazonLink = productObject.getString(StringCipher.decode(1020249906576480484L));
                            String aliexpressLink = productObject.getString(StringCipher.decode(1020249816382167268L));

                            Product product = new Product();
                            product.code = productCode;
                            product.language = productLanguage;
                            product.name = judul;
                            product.price = price;
                            product.originalPrice = originalPrice;
                            product.saving = saving;
                            product.status = status;
                            product.sold = sold;
                            product.description = description;
                            product.image = image;
                            product.tokopediaLink = tokopediaLink;
                            product.shopeeLink = shopeeLink;
                            product.amazonLink = amazonLink;
                            product.aliexpressLink = aliexpressLink;
                            products.add(product);

                            productAdapter = new ProductAdapter(products, ProdukActivity.this);
                            productAdapter.notifyDataSetChanged();
                            // Two columns, scrolling vertically; 5 products fill three rows, with
                            // the last row holding one item.
                            productRecycler.setLayoutManager(new GridLayoutManager(ProdukActivity.this, 2, GridLayoutManager.VERTICAL, false));
                            productRecycler.setItemAnimator(new DefaultItemAnimator());
                            productRecycler.setAdapter(productAdapter);
                        }
                        // The grid is revealed and the shimmer stopped after the loop, and this
                        // also happens for an empty product array, which leaves an empty grid.
                        productRecycler.setVisibility(View.VISIBLE);
                        shimmerLayout.setVisibility(View.GONE);
                        shimmerLayout.stopShimmer();

                    } else {
                        // On failure the placeholder stays visible but stops animating, as a still
                        // backdrop behind the sheet.
                        productRecycler.setVisibility(View.GONE);
                        shimmerLayout.setVisibility(View.VISIBLE);
                        shimmerLayout.stopShimmer();
                        showInfoDialog();

                    }
                } catch (JSONException e){
                    productRecycler.setVisibility(View.GONE);
                    shimmerLayout.setVisibility(View.VISIBLE);
                    shimmerLayout.stopShimmer();
                    e.printStackTrace();
                    showInfoDialog();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Called by Volley once the retry policy is used up or the server returns an error
                // status. It builds its own sheet with separate texts instead of calling
                // showInfoDialog.
                error.printStackTrace();
                productRecycler.setVisibility(View.GONE);
                shimmerLayout.setVisibility(View.VISIBLE);
                shimmerLayout.stopShimmer();

                try {
                    infoView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
                    infoDialog = new BottomSheetDialog(ProdukActivity.this, 0);
                    infoDialog.setContentView(infoView);
                    bottomSheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
                    bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);

                    TextView infoJudulText = infoView.findViewById(R.id.txt_infojudul);
                    TextView infoJudulDetailText = infoView.findViewById(R.id.txt_infojuduldetail);
                    CardView infoKananButton = infoView.findViewById(R.id.btn_infokanan);
                    TextView infoKananText = infoView.findViewById(R.id.txt_infokanan);

                    if (language.equals(StringCipher.decode(1020249365410601188L))){
                        infoJudulText.setText(StringCipher.decode(1020249352525699300L));
                        infoJudulDetailText.setText(StringCipher.decode(1020249292396157156L));
                        infoKananText.setText(StringCipher.decode(1020249017518250212L));
                    }else {
                        infoJudulText.setText(StringCipher.decode(1020248991748446436L));
                        infoJudulDetailText.setText(StringCipher.decode(1020248892964198628L));
                        infoKananText.setText(StringCipher.decode(1020248596611455204L));
                    }

                    // Unlike showInfoDialog, this sheet's button is handled by
                    // ProdukDismissListener, constructed with this activity.
                    infoKananButton.setOnClickListener(new ProdukDismissListener(ProdukActivity.this));

                    infoDialog.setCancelable(false);
                    infoView.setBackgroundColor(Color.WHITE);
                    infoDialog.show();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        }){
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();
                params.put(StringCipher.decode(1020249760547592420L), encryptedEmail);
                params.put(StringCipher.decode(1020249721892886756L), encryptedLanguage);
                return params;
            }
        };
        // Initial timeout of 15000 ms, one retry and a backoff multiplier of 1.0, so the retry
        // also waits 15000 ms: up to two attempts and about 30 s before the error listener runs.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(15000, 1, 1.0F));
        // Created on first use and kept, so every later resume sends its request through the same
        // queue.
        if (requestQueue == null){
            requestQueue = Volley.newRequestQueue(this);
        }
        requestQueue.add(stringRequest);
    }


    @Override
    public void onResume() {
        super.onResume();

        try {
            loadProducts();
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * Stays null until loadProducts first runs.
     */
    public RequestQueue requestQueue;

    // Base64-decodes the input and decrypts it with the given key
    public static String decrypt(String value, String key){
        // One decoded substring is replaced by another before Base64 decoding, so the value is in
        // the form the decoder accepts.
        String encrypted = value.replace(StringCipher.decode(1020247338186037476L), StringCipher.decode(1020247329596102884L));
        // stays empty when decryption fails, so the caller's JSON parse rejects it
        byte[] original = new byte[0];

        try{
            // Key bytes come from the platform default charset. A key whose length the named
            // algorithm does not accept makes init throw, and the catch below leaves the result
            // empty.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), StringCipher.decode(1020247321006168292L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020247303826299108L));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            // Base64 decode and decryption happen in one step; bad Base64, bad padding or a wrong
            // key all land in the catch.
            original = cipher.doFinal(Base64.decode(encrypted, Base64.DEFAULT));

        } catch (Exception e) {
            System.out.println(StringCipher.decode(1020247213631985892L) + e.toString());
        }

        // On failure this is new String of an empty array, which is an empty string.
        return new String(original);
    }

    // Encrypts the input with the given key and returns it Base64-encoded
    public static String encrypt(String data, String password){

        // stays empty when encryption fails, so an empty value is sent
        byte[] encrypted = new byte[0];
        try {
            // Same key handling as decrypt, so a key that decrypt accepts is also accepted here.
            SecretKeySpec secretKeySpec = new SecretKeySpec(password.getBytes(), StringCipher.decode(1020247140617541860L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020247123437672676L));
            cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec);
            // A null data value makes getBytes throw inside this try; the catch prints it, and the
            // result is an empty string.
            encrypted = cipher.doFinal(data.getBytes());
        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // Base64.DEFAULT wraps long output and ends it with a newline, so the sent value carries
        // line breaks.
        return new String(Base64.encode(encrypted, Base64.DEFAULT));
    }

}
