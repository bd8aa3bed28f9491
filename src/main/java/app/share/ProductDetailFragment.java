/*
 * Shows a product's details in a full-height bottom sheet, using values read from default shared
 * preferences and the session, then fetches the product's photos from a remote endpoint.
 * onCreateView reads the stored values, binds names, prices, the stock notice and two link buttons
 * in one of two branches chosen by productType, renders the HTML description, and calls loadPhotos
 * last. loadPhotos posts the product id and user key after encrypt, then decodes the reply in two
 * stages with decrypt: a key field decrypted with a fixed key unlocks the result field, whose JSON
 * lists up to four photos for a horizontal, page-snapping carousel with a dot indicator. On a
 * network error, showInfoDialog opens a one-button sheet. That sheet and the share sheets all
 * store themselves in infoView, infoDialog and sheetBehavior, and sheetCallback dismisses
 * whichever dialog infoDialog last received.
 */
package app.share;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.browser.customtabs.CustomTabsIntent;
import androidx.cardview.widget.CardView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.SnapHelper;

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
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import app.SessionManager;
import app.image.HtmlImageGetter;
import app.text.StringCipher;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import me.relex.circleindicator.CircleIndicator2;

import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailFragment extends BottomSheetDialogFragment {


    /**
     * Decoded once when the class is initialized and shared by every instance; loadPhotos posts to
     * it.
     */
    public static String apiUrl = StringCipher.decode(1020228530524248292L);

    public RecyclerView photoRecycler;

    public ProgressBar photoLoading;

    /**
     * Bound in onCreateView; the views suffixed 1 and 2 sit inside buyCard1 and buyCard2, and
     * their texts depend on the productType branch.
     */
    public TextView stockEmptyText,savingText,shareText,nameText,soldText,priceText,originalPriceText,
             descriptionLabel,descriptionText,buyText1,marketText1,buyText2,marketText2;


    public SessionManager session;

    public CircleIndicator2 photoIndicator;
    public View infoView;
    public BottomSheetBehavior sheetBehavior;

    public BottomSheetDialog infoDialog;

    /**
     * Filled from preferences and the session in onCreateView. The buy and market URL pairs are
     * alternatives: one branch uses buyUrl1 and buyUrl2, the other marketUrl1 and marketUrl2.
     */
    public String productId, productType, userKey, productName, price, originalPrice,
            saving, stockStatus, soldCount, descriptionHtml,buyUrl1,buyUrl2,marketUrl1,marketUrl2;

    /**
     * Created lazily by loadPhotos on first use and reused by later calls.
     */
    public RequestQueue requestQueue;

    /**
     * Reverses encrypt: substitutes one decoded substring for another, Base64-decodes the result,
     * decrypts it with a key built from key.getBytes(), and returns the plaintext decoded with the
     * platform charset. A key whose byte length the cipher rejects throws inside the try and ends
     * in the empty result.
     */
    public static String decrypt(String value, String key) {
        // This substitution runs on the raw text before Base64 decoding, so it must stay ahead of
        // the decode call.
        value = value.replace(StringCipher.decode(1020233272168143076L), StringCipher.decode(1020233263578208484L));
        Cipher cipher;
        // stays empty when decryption fails, so the caller's JSON parse rejects it
        byte[] original = new byte[0];
        try {
            // key.getBytes() uses the platform default charset, the same conversion encrypt uses,
            // so both directions derive identical key bytes from the same string.
            SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), StringCipher.decode(1020233254988273892L));
            cipher = Cipher.getInstance(StringCipher.decode(1020233237808404708L));
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            original = cipher.doFinal(Base64.decode(value, Base64.DEFAULT));
        } catch (Exception e) {
            // Failures are only printed to standard output, and the method still returns normally.
            System.out.println(StringCipher.decode(1020233147614091492L) + e.toString());
        }
        // new String(byte[]) decodes with the platform default charset; an empty array gives an
        // empty string.
        return new String(original);
    }

    /**
     * Encrypts value.getBytes() with a key made from the key string's bytes, then Base64-encodes
     * the ciphertext. loadPhotos calls it twice to protect its two request values.
     */
    public static String encrypt(String value, String key) {
        // stays empty when encryption fails, so an empty value is sent
        byte[] encrypted = new byte[0];
        try {
            SecretKeySpec skeyspec = new SecretKeySpec(key.getBytes(), StringCipher.decode(1020233074599647460L));
            Cipher cipher = Cipher.getInstance(StringCipher.decode(1020233057419778276L));
            cipher.init(Cipher.ENCRYPT_MODE, skeyspec);
            encrypted = cipher.doFinal(value.getBytes());

        } catch (Exception e) {
            System.out.println(e.toString());
        }
        // Base64.DEFAULT wraps long output and ends it with a newline; the string is sent as is in
        // the form parameters.
        return new String(Base64.encode(encrypted, Base64.DEFAULT));
    }


    /**
     * Hides the carousel, shows the spinner and queues one POST request. It needs productId,
     * userKey, photoList and all bound views to be set, which onCreateView does before calling it.
     * The response handler appends to photoList and never clears it, so callers must empty the
     * list first.
     */
    public final void loadPhotos() {

        photoRecycler.setVisibility(View.GONE);
        photoLoading.setVisibility(View.VISIBLE);
        // Both values are encrypted once, on the calling thread, with separate decoded keys;
        // getParams reads these captured finals rather than re-encrypting.
        final String keyTerlindungi = encrypt(productId, StringCipher.decode(1020230604993452260L));
        final String userKeyTerlindungi = encrypt(userKey, StringCipher.decode(1020230531979008228L));
        Request stringRequest = new StringRequest(Request.Method.POST, apiUrl,
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            // The reply is decoded in two stages: the first field, decrypted with
                            // a fixed key, yields the key for the second field, whose plaintext is
                            // itself JSON. If either decrypt fails it returns an empty string, and
                            // new JSONObject("") throws JSONException, which the catch below turns
                            // into a hidden photo section.
                            JSONObject jsonObject = new JSONObject(response);
                            String decryptedKey = decrypt(jsonObject.getString(StringCipher.decode(1020233731729643748L)),
                                    StringCipher.decode(1020233693074938084L));
                            String decryptedResult = decrypt(jsonObject.getString(StringCipher.decode(1020233620060494052L)), decryptedKey);
                            JSONObject jsonBody = new JSONObject(decryptedResult);
                            // One decoded status value shows the photos and another hides both
                            // views. Any other value leaves the loading state set at the start of
                            // loadPhotos unchanged.
                            String status = jsonBody.getString(StringCipher.decode(1020233581405788388L));
                            if (status.equals(StringCipher.decode(1020233564225919204L))) {
                                int period = 1;
                                for (int ii = 0; ii < period; ii++) {

                                    // getString throws JSONException if any of the four fields is
                                    // missing, which hides the whole section. Each photo is added
                                    // only when it differs from a decoded value, and order is
                                    // kept. For example, if only photo2 and photo4 pass, the list
                                    // holds two items in that order and the indicator shows two
                                    // dots.
                                    String photo1 = jsonBody.getString(StringCipher.decode(1020233555635984612L));
                                    String photo2 = jsonBody.getString(StringCipher.decode(1020233491211475172L));
                                    String photo3 = jsonBody.getString(StringCipher.decode(1020233431081933028L));
                                    String photo4 = jsonBody.getString(StringCipher.decode(1020233366657423588L));
                                    ProductPhoto photoItem1 = new ProductPhoto();
                                    ProductPhoto photoItem2 = new ProductPhoto();
                                    ProductPhoto photoItem3 = new ProductPhoto();
                                    ProductPhoto photoItem4 = new ProductPhoto();

                                    if (!photo1.equals(StringCipher.decode(1020233297937946852L))) {
                                        photoItem1.path = photo1;
                                        photoList.add(photoItem1);
                                    }
                                    if (!photo2.equals(StringCipher.decode(1020233293642979556L))) {
                                        photoItem2.path = photo2;
                                        photoList.add(photoItem2);
                                    }
                                    if (!photo3.equals(StringCipher.decode(1020233289348012260L))) {
                                        photoItem3.path = photo3;
                                        photoList.add(photoItem3);
                                    }
                                    if (!photo4.equals(StringCipher.decode(1020233285053044964L))) {
                                        photoItem4.path = photo4;
                                        photoList.add(photoItem4);
                                    }


                                    // The adapter wraps photoList itself rather than a copy made
                                    // here.
                                    photoAdapter = new ProductPhotoAdapter(photoList, getActivity());
                                    photoAdapter.notifyDataSetChanged();
                                    photoRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.HORIZONTAL, false));
                                    photoRecycler.setItemAnimator(new DefaultItemAnimator());
                                    photoRecycler.setAdapter(photoAdapter);
                                    SnapHelper pagerSnapHelper = new PagerSnapHelper();
                                    // SnapHelper.attachToRecyclerView throws IllegalStateException
                                    // when the recycler already has an on-fling listener, so any
                                    // earlier one is cleared first.
                                    photoRecycler.setOnFlingListener(null);
                                    pagerSnapHelper.attachToRecyclerView(photoRecycler);
                                    // attach the indicator to the recycler and its snap helper
                                    photoIndicator.attachToRecyclerView(photoRecycler, pagerSnapHelper);
                                    // This observer lets the indicator's dot count follow later
                                    // changes to the adapter's data.
                                    photoAdapter.registerAdapterDataObserver(photoIndicator.getAdapterDataObserver());
                                }
                                // The carousel becomes visible only after the adapter, layout
                                // manager, snap helper and indicator are all in place.
                                photoRecycler.setVisibility(View.VISIBLE);
                                photoLoading.setVisibility(View.GONE);
                            }
                            if (status.equals(StringCipher.decode(1020233280758077668L))) {
                                photoRecycler.setVisibility(View.GONE);
                                photoLoading.setVisibility(View.GONE);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                            photoRecycler.setVisibility(View.GONE);
                            photoLoading.setVisibility(View.GONE);
                        }

                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                // Volley errors, timeouts included, open the info sheet; both views are hidden
                // whether or not the sheet could be shown.
                volleyError.printStackTrace();
                try {

                    showInfoDialog();

                } catch (Exception e) {
                    e.printStackTrace();
                }
                photoRecycler.setVisibility(View.GONE);
                photoLoading.setVisibility(View.GONE);
            }
        }) {
            @Override
            public Map<String, String> getParams() {
                Map<String, String> params = new HashMap<>();

                params.put(StringCipher.decode(1020246552207022308L), keyTerlindungi);
                params.put(StringCipher.decode(1020246513552316644L), userKeyTerlindungi);

                return params;


            }

        };
        // The first attempt waits 500000 ms and one retry is allowed. With a backoff multiplier of
        // 1, DefaultRetryPolicy grows the timeout to 500000 + 500000 × 1 = 1000000 ms for the
        // retry.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(500000, 1,
                1f));

        // getActivity() must be non-null here, so the fragment has to be attached when the queue
        // is first created.
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(getActivity());
        }
        requestQueue.add(stringRequest);
    }

    public List<ProductPhoto> photoList;
    public ProductPhotoAdapter photoAdapter;

    /**
     * Bound in onCreateView. photoCard's height is set from the screen size, and shareCard,
     * buyCard1 and buyCard2 are shown or hidden by URL length.
     */
    public CardView buyCard1, buyCard2,photoCard,shareCard;



    /**
     * Builds a one-button bottom sheet whose title, detail and button texts depend on productType,
     * and stores it in the shared fields, replacing any earlier dialog reference. Any exception
     * while building or showing it is printed and swallowed, so the error listener in loadPhotos
     * can go on to hide the views.
     */
    public void showInfoDialog() {

        try {

            infoView = getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            infoDialog = new BottomSheetDialog(getActivity(), 0);
            infoDialog.setContentView(infoView);
            // After setContentView, infoView's parent is the sheet container that carries the
            // BottomSheetBehavior. Calling from() earlier would find no parent.
            sheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
            sheetBehavior.setBottomSheetCallback(sheetCallback);
            TextView judul = infoView.findViewById(R.id.txt_infojudul);
            TextView judulDetail = infoView.findViewById(R.id.txt_infojuduldetail);
            CardView lanjut = infoView.findViewById(R.id.btn_infokanan);
            TextView txtLanjut = infoView.findViewById(R.id.txt_infokanan);

            if(productType.equals(StringCipher.decode(1020230458964564196L))){
                judul.setText(StringCipher.decode(1020230446079662308L));
                judulDetail.setText(StringCipher.decode(1020230385950120164L));
                txtLanjut.setText(StringCipher.decode(1020230111072213220L));
            }else{
                judul.setText(StringCipher.decode(1020230085302409444L));
                judulDetail.setText(StringCipher.decode(1020229986518161636L));
                txtLanjut.setText(StringCipher.decode(1020229690165418212L));
            }


            lanjut.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    infoDialog.dismiss();
                }
            });


            // Back presses and outside touches do not close this sheet, which leaves its button as
            // the way to close it.
            infoDialog.setCancelable(false);
            infoView.setBackgroundColor(Color.WHITE);

            infoDialog.show();

        } catch (Exception exx) {
            exx.printStackTrace();

        }


    }
    /**
     * Shared by every sheet built here. Because it reads the infoDialog field when the state
     * changes, it dismisses the most recently created dialog, not necessarily the one whose sheet
     * was hidden.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {

        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                infoDialog.dismiss();
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    };

    /**
     * Makes the fragment's own sheet fill the screen and open fully expanded instead of at the
     * default peek height.
     */
    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        View v = getView();
        if (dialog != null) {
            // design_bottom_sheet is the Material library's id for the sheet container inside a
            // BottomSheetDialog.
            View bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }

        // Posting defers the work until v has been laid out; before layout, getMeasuredHeight()
        // would return 0.
        v.post(new Runnable() {
            public void run() {
                View view = (View) v.getParent();
                CoordinatorLayout.LayoutParams params = (CoordinatorLayout.LayoutParams) view.getLayoutParams();
                BottomSheetBehavior mBottomSheetBehavior = (BottomSheetBehavior) params.getBehavior();
                // A peek height equal to the content's measured height makes the collapsed state
                // show the whole content.
                mBottomSheetBehavior.setPeekHeight(v.getMeasuredHeight());
                view.setBackgroundColor(
                        Color.BLACK);
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }



    @Override
    @SuppressLint("MissingPermission")
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        View view = inflater.inflate(R.layout.activity_produk_lihat, container, false);
        // Outside touches do not close the fragment's sheet; it stays cancelable in other ways.
        getDialog().setCanceledOnTouchOutside(false);

        session = new SessionManager(getActivity());
        // productId comes from the session's user details and productType from its language
        // details; productType selects the branch below and the texts in showInfoDialog.
        productId = session.getUserDetails().get(StringCipher.decode(1020232967225465060L));

        productType = session.getLanguageDetails().get(StringCipher.decode(1020232928570759396L));

        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(getActivity());

        // Each preference is read with a decoded key and a decoded default, so a missing entry
        // yields that default rather than null.
        userKey = sharedPreferences.getString(StringCipher.decode(1020232881326119140L), StringCipher.decode(1020232834081478884L));
        sharedPreferences.getString(StringCipher.decode(1020232829786511588L), StringCipher.decode(1020232773951936740L));
        productName = sharedPreferences.getString(StringCipher.decode(1020232769656969444L), StringCipher.decode(1020232722412329188L));
        price = sharedPreferences.getString(StringCipher.decode(1020232718117361892L), StringCipher.decode(1020232666577754340L));
        originalPrice = sharedPreferences.getString(StringCipher.decode(1020232662282787044L), StringCipher.decode(1020232606448212196L));
        saving = sharedPreferences.getString(StringCipher.decode(1020232602153244900L), StringCipher.decode(1020232550613637348L));
        stockStatus = sharedPreferences.getString(StringCipher.decode(1020232546318670052L), StringCipher.decode(1020232490484095204L));
        soldCount = sharedPreferences.getString(StringCipher.decode(1020232481894160612L), StringCipher.decode(1020232421764618468L));
        descriptionHtml = sharedPreferences.getString(StringCipher.decode(1020232417469651172L), StringCipher.decode(1020232348750174436L));
        descriptionHtml = sharedPreferences.getString(StringCipher.decode(1020232344455207140L), StringCipher.decode(1020232275735730404L));
        buyUrl1 = sharedPreferences.getString(StringCipher.decode(1020232271440763108L), StringCipher.decode(1020232185541417188L));
        buyUrl2 = sharedPreferences.getString(StringCipher.decode(1020232181246449892L), StringCipher.decode(1020232108232005860L));
        marketUrl1 = sharedPreferences.getString(StringCipher.decode(1020232103937038564L), StringCipher.decode(1020232030922594532L));
        marketUrl2 = sharedPreferences.getString(StringCipher.decode(1020232026627627236L), StringCipher.decode(1020231936433314020L));

        photoCard = view.findViewById(R.id.card_foto);
        photoRecycler = view.findViewById(R.id.produkrecyclerviewfoto);
        photoLoading = view.findViewById(R.id.loadingfoto);
        stockEmptyText = view.findViewById(R.id.txt_produkstokhabis);
        photoIndicator = view.findViewById(R.id.produkindicator);

        savingText = view.findViewById(R.id.txt_produkhemat);
        shareCard = view.findViewById(R.id.btn_produkbagikan);
        shareText = view.findViewById(R.id.txt_produkbagikan);
        nameText = view.findViewById(R.id.txt_produknama);
        soldText = view.findViewById(R.id.txt_produkterjual);
        priceText = view.findViewById(R.id.txt_produkharga);
        originalPriceText = view.findViewById(R.id.txt_produkdiskon);
        descriptionLabel = view.findViewById(R.id.txt_deskripsi);
        descriptionText = view.findViewById(R.id.txt_produkdeskripsi);
        buyCard1 = view.findViewById(R.id.btn_satu);
        buyText1 = view.findViewById(R.id.txt_satubelidi);
        marketText1 = view.findViewById(R.id.txt_satubelimarketplace);
        buyCard2 = view.findViewById(R.id.btn_dua);
        buyText2 = view.findViewById(R.id.txt_duabelidi);
        marketText2 = view.findViewById(R.id.txt_duabelimarketplace);

        // The photo card takes 55% of the screen height; for example, a 2000 px tall display gives
        // (int) (0.55 × 2000) = 1100 px. Changing the existing params object takes effect when the
        // view is first laid out.
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int photoHeight = (int) (0.55 * dm.heightPixels);
        ViewGroup.LayoutParams photoLayoutParams = photoCard.getLayoutParams();
        photoLayoutParams.height = photoHeight;


        // Created before loadPhotos runs, because its response handler appends to this list.
        photoList = new ArrayList<>();


        // Both branches build the same layout and differ in their decoded labels, in the suffixes
        // on the price and saving texts, in which URL pair drives the cards, and in the listener
        // classes used by the share sheet.
        if (productType.equals(StringCipher.decode(1020231932138346724L))) {
            Locale localeID = new Locale(StringCipher.decode(1020231919253444836L), StringCipher.decode(1020231906368542948L));
            // The currency format drops all fraction digits and swaps in a decoded symbol. For
            // example, 12500.6 is rounded to 12501 before the locale's grouping and the symbol are
            // applied.
            DecimalFormat formatRp = (DecimalFormat) NumberFormat.getCurrencyInstance(localeID);
            formatRp.setMaximumFractionDigits(0);
            DecimalFormatSymbols symbols = formatRp.getDecimalFormatSymbols();
            symbols.setCurrencySymbol(StringCipher.decode(1020231893483641060L));
            formatRp.setDecimalFormatSymbols(symbols);

            String formattedPrice = formatRp.format(Double.parseDouble(price));
            String formattedOriginalPrice = formatRp.format(Double.parseDouble(originalPrice));
            String formattedSaving = formatRp.format(Double.parseDouble(saving));

            nameText.setText(productName);
            soldText.setText(soldCount + StringCipher.decode(1020231889188673764L));
            priceText.setText(formattedPrice);

            // When saving differs from the decoded value, the original price appears struck
            // through next to the saving text; otherwise both are hidden.
            if (!saving.equals(StringCipher.decode(1020231850533968100L))) {

                nameText.setVisibility(View.VISIBLE);
                originalPriceText.setVisibility(View.VISIBLE);
                originalPriceText.setText(formattedOriginalPrice);
                savingText.setText(StringCipher.decode(1020231841944033508L)+formattedSaving);
                // OR-ing the flag in keeps the view's existing paint flags while adding
                // strike-through.
                originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else {

                savingText.setVisibility(View.GONE);
                originalPriceText.setVisibility(View.GONE);

            }

            // The out-of-stock notice appears only when stockStatus equals one decoded value.
            if (stockStatus.equals(StringCipher.decode(1020231811879262436L))) {

                stockEmptyText.setVisibility(View.VISIBLE);
                stockEmptyText.setText(StringCipher.decode(1020231764634622180L));

            } else {

                stockEmptyText.setVisibility(View.GONE);

            }
            descriptionLabel.setText(StringCipher.decode(1020231674440308964L));
            shareText.setText(StringCipher.decode(1020231631490636004L));
            buyText1.setText(StringCipher.decode(1020231597130897636L));
            marketText1.setText(StringCipher.decode(1020231562771159268L));
            buyText2.setText(StringCipher.decode(1020231519821486308L));
            marketText2.setText(StringCipher.decode(1020231485461747940L));

            // A URL counts as present only when it is longer than five characters, so empty or
            // short defaults hide their card. For example, lengths 0 and 20 show the share card
            // and buyCard2 and hide buyCard1.
            if(buyUrl1.length()>5 || buyUrl2.length()>5){
                shareCard.setVisibility(View.VISIBLE);
            }else{
                shareCard.setVisibility(View.GONE);
            }
            if(buyUrl1.length()>5){
                buyCard1.setVisibility(View.VISIBLE);
                buyCard1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The listener reads the buyUrl1 field at click time and opens it in a
                        // Custom Tab.
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(buyUrl1));
                    }
                });
            }else{
                buyCard1.setVisibility(View.GONE);
            }
            if(buyUrl2.length()>5){
                buyCard2.setVisibility(View.VISIBLE);
                buyCard2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(buyUrl2));
                    }
                });
            }else{
                buyCard2.setVisibility(View.GONE);
            }


            // Opens a cancelable two-button sheet. The left button goes to DialogDismissListener
            // and the right to ShareListener, both given this fragment, with the price formatted
            // the same way as above.
            shareCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        infoView = getLayoutInflater().inflate(R.layout.info_tombol_dua, null);
                        infoDialog = new BottomSheetDialog(getActivity(), 0);
                        infoDialog.setContentView(infoView);
                        sheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
                        sheetBehavior.setBottomSheetCallback(sheetCallback);
                        TextView judul = infoView.findViewById(R.id.txt_infojudul);
                        TextView judulDetail = infoView.findViewById(R.id.txt_infojuduldetail);
                        CardView hapus = infoView.findViewById(R.id.btn_infokiri);
                        CardView lanjut = infoView.findViewById(R.id.btn_infokanan);
                        TextView txtHapus = infoView.findViewById(R.id.txt_infokiri);
                        TextView txtLanjut = infoView.findViewById(R.id.txt_infokanan);

                        txtHapus.setText(StringCipher.decode(1020229664395614436L));
                        judul.setText(StringCipher.decode(1020229638625810660L));
                        judulDetail.setText(StringCipher.decode(1020229548431497444L));
                        txtLanjut.setText(StringCipher.decode(1020229196244179172L));

                        hapus.setOnClickListener(new DialogDismissListener(ProductDetailFragment.this));
                        Locale localeID = new Locale(StringCipher.decode(1020229118934767844L), StringCipher.decode(1020229106049865956L));
                        DecimalFormat formatRp = (DecimalFormat) NumberFormat.getCurrencyInstance(localeID);
                        formatRp.setMaximumFractionDigits(0);
                        DecimalFormatSymbols symbols = formatRp.getDecimalFormatSymbols();
                        symbols.setCurrencySymbol(StringCipher.decode(1020229093164964068L));
                        formatRp.setDecimalFormatSymbols(symbols);
                        String formattedPrice = formatRp.format(Double.parseDouble(price));

                        lanjut.setOnClickListener(new ShareListener(ProductDetailFragment.this, formattedPrice));


                        infoDialog.setCancelable(true);

                        infoDialog.show();


                    } catch (Exception exx) {
                        exx.printStackTrace();

                    }


                }
            });


        } else {


            // Same steps as the first branch, except that the price and saving texts get decoded
            // suffixes, marketUrl1 and marketUrl2 drive the cards, and the share sheet uses
            // DialogCloseListener and ShareClickListener.
            Locale localeID = new Locale(StringCipher.decode(1020231455396976868L), StringCipher.decode(1020231442512074980L));
            DecimalFormat formatRp = (DecimalFormat) NumberFormat.getCurrencyInstance(localeID);

            formatRp.setMaximumFractionDigits(0);
            DecimalFormatSymbols symbols = formatRp.getDecimalFormatSymbols();

            symbols.setCurrencySymbol(StringCipher.decode(1020231429627173092L));
            formatRp.setDecimalFormatSymbols(symbols);

            String formattedPrice = formatRp.format(Double.parseDouble(price));

            String formattedOriginalPrice = formatRp.format(Double.parseDouble(originalPrice));

            String formattedSaving = formatRp.format(Double.parseDouble(saving));

            nameText.setText(productName);
            soldText.setText(soldCount + StringCipher.decode(1020231421037238500L));
            priceText.setText(formattedPrice + StringCipher.decode(1020231395267434724L));

            if (!saving.equals(StringCipher.decode(1020231373792598244L))) {
                nameText.setVisibility(View.VISIBLE);
                originalPriceText.setVisibility(View.VISIBLE);
                originalPriceText.setText(formattedOriginalPrice);
                savingText.setText(StringCipher.decode(1020231365202663652L) + formattedSaving + StringCipher.decode(1020231339432859876L));
                originalPriceText.setPaintFlags(originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            } else {


                savingText.setVisibility(View.GONE);
                originalPriceText.setVisibility(View.GONE);

            }



            if (stockStatus.equals(StringCipher.decode(1020231317958023396L))) {


                stockEmptyText.setVisibility(View.VISIBLE);
                stockEmptyText.setText(StringCipher.decode(1020231270713383140L));

            } else {

                stockEmptyText.setVisibility(View.GONE);

            }
            descriptionLabel.setText(StringCipher.decode(1020231171929135332L));
            shareText.setText(StringCipher.decode(1020231120389527780L));
            buyText1.setText(StringCipher.decode(1020231094619724004L));
            marketText1.setText(StringCipher.decode(1020231064554952932L));
            buyText2.setText(StringCipher.decode(1020231034490181860L));
            marketText2.setText(StringCipher.decode(1020231004425410788L));

            // As in the other branch, the share card appears when at least one market URL is
            // longer than five characters.
            if(marketUrl1.length()>5 || marketUrl2.length()>5){
                shareCard.setVisibility(View.VISIBLE);
            }else{
                shareCard.setVisibility(View.GONE);
            }
            if(marketUrl1.length()>5){
                buyCard1.setVisibility(View.VISIBLE);
                buyCard1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(marketUrl1));
                    }
                });
            }else{
                buyCard1.setVisibility(View.GONE);
            }
            if(marketUrl2.length()>5){
                buyCard2.setVisibility(View.VISIBLE);
                buyCard2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                        customTabsIntent.launchUrl(getActivity(), Uri.parse(marketUrl2));
                    }
                });
            }else{
                buyCard2.setVisibility(View.GONE);
            }


            // Same sheet as in the first branch, with the listener classes swapped for this
            // branch.
            shareCard.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    try {

                        infoView = getLayoutInflater().inflate(R.layout.info_tombol_dua, null);
                        infoDialog = new BottomSheetDialog(getActivity(), 0);
                        infoDialog.setContentView(infoView);
                        sheetBehavior = BottomSheetBehavior.from((View) infoView.getParent());
                        sheetBehavior.setBottomSheetCallback(sheetCallback);
                        TextView judul = infoView.findViewById(R.id.txt_infojudul);
                        TextView judulDetail = infoView.findViewById(R.id.txt_infojuduldetail);
                        CardView hapus = infoView.findViewById(R.id.btn_infokiri);
                        CardView lanjut = infoView.findViewById(R.id.btn_infokanan);
                        TextView txtHapus = infoView.findViewById(R.id.txt_infokiri);
                        TextView txtLanjut = infoView.findViewById(R.id.txt_infokanan);

                        txtHapus.setText(StringCipher.decode(1020229088869996772L));
                        judul.setText(StringCipher.decode(1020229063100192996L));
                        judulDetail.setText(StringCipher.decode(1020228977200847076L));
                        txtLanjut.setText(StringCipher.decode(1020228612128626916L));

                        hapus.setOnClickListener(new DialogCloseListener(ProductDetailFragment.this));
                        Locale localeID = new Locale(StringCipher.decode(1020228564883986660L), StringCipher.decode(1020228551999084772L));
                        DecimalFormat formatRp = (DecimalFormat) NumberFormat.getCurrencyInstance(localeID);
                        formatRp.setMaximumFractionDigits(0);
                        DecimalFormatSymbols symbols = formatRp.getDecimalFormatSymbols();
                        symbols.setCurrencySymbol(StringCipher.decode(1020228539114182884L));
                        formatRp.setDecimalFormatSymbols(symbols);
                        String formattedPrice = formatRp.format(Double.parseDouble(price));

                        lanjut.setOnClickListener(new ShareClickListener(ProductDetailFragment.this, formattedPrice));


                        infoDialog.setCancelable(true);

                        infoDialog.show();


                    } catch (Exception exx) {
                        exx.printStackTrace();

                    }


                }
            });


        }
        // The raw text is set first, so if HTML parsing throws, the unparsed description stays
        // visible. LinkMovementMethod makes links in the parsed text clickable.
        if (descriptionHtml.length()>0){
            descriptionText.setMovementMethod(LinkMovementMethod.getInstance());
            descriptionText.setText(descriptionHtml);
            try {
                // API 24 and later use the overload that takes a mode flag; older versions use the
                // two-argument form, and both pass HtmlImageGetter for img tags.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    descriptionText.setText(Html.fromHtml(descriptionHtml, Html.FROM_HTML_MODE_LEGACY,
                            new HtmlImageGetter(descriptionText,getActivity()), null));
                } else {
                    descriptionText.setText(Html.fromHtml(descriptionHtml,
                            new HtmlImageGetter(descriptionText,getActivity()), null));


                }
            }catch (Exception ex){
                ex.printStackTrace();
            }
        }else{
            // An empty description shows a decoded placeholder chosen by productType.
            if(productType.equals(StringCipher.decode(1020230957180770532L))){
                descriptionText.setText(StringCipher.decode(1020230944295868644L));
            }else{
                descriptionText.setText(StringCipher.decode(1020230785382078692L));
            }

        }
        // loadPhotos appends to photoList, so the list is emptied first to start the carousel from
        // only the new response.
        photoList.clear();
        loadPhotos();

        return view;
    }

    /** Starts the share intent built by ShareClickListener, as ShareListener does. */
    public void launchShare(Intent shareIntent) {
        // startActivity needs the fragment to be attached, and it throws ActivityNotFoundException
        // if no activity can handle the intent.
        startActivity(shareIntent);
    }

}
