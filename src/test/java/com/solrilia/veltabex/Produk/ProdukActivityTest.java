/*
 * Robolectric tests for ProdukActivity and its ProductDetailFragment sheet, run against a JDK
 * HttpServer on loopback that answers every path with one small PNG and records each path
 * requested. ServerAddress.base points at that server during each test and goes back to its
 * earlier value afterwards. The server's replies cannot be decrypted, so products are added
 * straight into the activity's list and its adapter, and reply listeners are fetched through
 * Listeners.of and given JSON that fails to decrypt. The tests then check the rows, the image
 * loads, the detail sheet's texts and intents, and the info sheets shown on errors.
 */
package com.solrilia.veltabex.Produk;

import static app.text.StringCipher.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Response;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;
import com.sun.net.httpserver.HttpServer;

import app.SessionManager;
import app.share.Product;
import app.share.ProductAdapter;
import app.share.ProductDetailFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import testutil.Listeners;
import testutil.Requests;

@RunWith(RobolectricTestRunner.class)
public class ProdukActivityTest {
    /**
     * Base64 of a small PNG, sent as every HTTP response body and also embedded as a data URI in a
     * description.
     */
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR4nGM4wcAARww4OQDAVwlhj1YW/gAAAABJRU5ErkJggg==";
    /**
     * The server thread adds paths while the test thread reads them, so the list must be safe to
     * use from both.
     */
    final List<String> imagePaths = new CopyOnWriteArrayList<>();
    HttpServer images;
    /**
     * Captured when the test object is built, before setUp changes it, so tearDown can restore it.
     */
    String oldBase = ServerAddress.base;

    @Before
    public void setUp() throws Exception {
        // Port 0 lets the system pick a free port, and a backlog of 0 uses the system default.
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // A context at "/" matches every request path.
        images.createContext("/", exchange -> {
            imagePaths.add(exchange.getRequestURI().getPath());
            byte[] body = Base64.getDecoder().decode(PNG);
            // The body length is known in advance, so the response is sent with a fixed length.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        images.start();
        ServerAddress.base = "http://127.0.0.1:" + images.getAddress().getPort();
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        images.stop(0);
        ServerAddress.base = oldBase;
    }

    /** Opens the shop in Indonesian (the activity reads it under a hidden key, the rows as USERBAHASA). */
    static ProdukActivity openShop() {
        // The language is written and committed before the activity is built, because the activity
        // reads it in onCreate.
        new SessionManager(RuntimeEnvironment.getApplication()).editor
                .putString("USERBAHASA", "id").putString(decode(1020249571569031396L), decode(1020249524324391140L)).commit();
        return Robolectric.buildActivity(ProdukActivity.class).setup().get();
    }

    @Test
    public void shopListStopsAtTheHiddenAddress() {
        ProdukActivity activity = openShop();
        assertEquals(activity.getString(R.string.id_produkjudul), ((TextView) activity.findViewById(R.id.t_produkjudul)).getText().toString());
        // The request's values are encrypted first under a hidden algorithm: the cipher is refused,
        // the values go empty, and the request to the hidden address ends in a Volley error: the
        // info sheet over the stopped shimmer.
        Requests.until(() -> activity.infoDialog != null && activity.infoDialog.isShowing());
        assertEquals(decode(1020248991748446436L), ((TextView) activity.infoView.findViewById(R.id.txt_infojudul)).getText().toString());
        // The shimmer stays visible and the list stays hidden, because no reply ever filled it.
        assertEquals(View.VISIBLE, activity.shimmerLayout.getVisibility());
        assertEquals(View.GONE, activity.productRecycler.getVisibility());
        // The back button finishes the activity.
        activity.findViewById(R.id.btn_kembali).performClick();
        assertTrue(activity.isFinishing());
    }

    /** The shop with one product, listed as the reply handling lists it (the reply itself needs the hidden cipher). */
    static ProdukActivity shopWithOneProduct() {
        ProdukActivity activity = openShop();
        Product product = new Product();
        // The values are assigned to the fields in array order.
        String[] values = {"P1", "id", "Kaos Veltabex", "150000", "200000", "50000", "Ready", "12", "<p>Kaos</p>", "p1.png", "https://tokopedia.example/p1"};
        product.code = values[0]; product.language = values[1]; product.name = values[2]; product.price = values[3];
        product.originalPrice = values[4]; product.saving = values[5]; product.status = values[6]; product.sold = values[7];
        product.description = values[8]; product.image = values[9]; product.tokopediaLink = values[10];
        activity.products.add(product);
        // A two-column grid with the adapter over the activity's own list, as the reply handling
        // would set it up.
        activity.productRecycler.setLayoutManager(new GridLayoutManager(activity, 2, GridLayoutManager.VERTICAL, false));
        activity.productRecycler.setAdapter(new ProductAdapter(activity.products, activity));
        activity.productRecycler.setVisibility(View.VISIBLE);
        // Idling lays out the row and starts its image request.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void productRowsShowNamePriceAndImageFromTheAddressSetting() {
        ProdukActivity activity = shopWithOneProduct();
        // The image loads asynchronously, so the test waits until the server has seen its path.
        Requests.until(() -> imagePaths.contains("/assets/upload/data-produk/p1.png"));
        View row = activity.productRecycler.getChildAt(0);
        assertEquals("Kaos Veltabex", ((TextView) row.findViewById(R.id.txt_produknama)).getText().toString());
        // With the language set to "id", the sold count gets the Indonesian suffix.
        assertEquals("12 Terjual", ((TextView) row.findViewById(R.id.txt_produkterjual)).getText().toString());
        // 150000 is shown with dot grouping as 150.000, and trim removes any padding around it.
        assertEquals("150.000", ((TextView) row.findViewById(R.id.txt_produkharga)).getText().toString().trim());
        // Non-breaking spaces in the text are replaced by plain spaces before it is compared.
        assertEquals("Hemat 50.000", ((TextView) row.findViewById(R.id.txt_produkhemat)).getText().toString().replace('\u00a0', ' ').trim());
        assertTrue(imagePaths.contains("/assets/upload/data-produk/p1.png"));
    }

    static ProductDetailFragment detail(ProdukActivity activity) {
        // Returns the first ProductDetailFragment among the activity's fragments, or null if none
        // is attached.
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductDetailFragment) return (ProductDetailFragment) f;
        }
        return null;
    }

    @Test
    public void tappingAProductSavesItAndItsSheetStopsAtThePhotoAddress() {
        ProdukActivity activity = shopWithOneProduct();
        // The sheet reads the product under hidden keys: values under their stand-in texts.
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // The values are stored before the tap, because the sheet reads them when it builds its
        // view.
        prefs.edit().putString(decode(1020232769656969444L), "Kaos Veltabex").putString(decode(1020232718117361892L), "15")
                .putString(decode(1020232344455207140L), "<p>Kaos</p><img src=\"data:image/png;base64," + PNG + "\">")
                .putString(decode(1020232103937038564L), "https://amazon.example/p1").putString(decode(1020232026627627236L), "").commit();
        // The tap saves the product under plain keys before the sheet opens.
        activity.productRecycler.getChildAt(0).findViewById(R.id.btn_produk).performClick();
        assertEquals("Kaos Veltabex", prefs.getString("produknama", null));
        assertEquals("https://tokopedia.example/p1", prefs.getString("produklinktokopedia", null));

        // The sheet builds its view, then encrypts the photo request's values under a hidden
        // algorithm: refused, the values go empty, and the request to the hidden address ends in a
        // Volley error: the info sheet, photos hidden.
        shadowOf(Looper.getMainLooper()).idle();
        ProductDetailFragment detail = detail(activity);
        assertTrue(detail.getDialog().isShowing());
        Requests.until(() -> detail.infoDialog != null && detail.infoDialog.isShowing());
        // The photo spinner is hidden once the photo request fails.
        assertEquals(View.GONE, detail.photoLoading.getVisibility());
        detail.infoView.findViewById(R.id.btn_infokanan).performClick();

        // What the sheet built up to there: texts, the description's image, buy link and share.
        assertEquals("Kaos Veltabex", detail.nameText.getText().toString());
        // The description's data-URI image becomes one ImageSpan, and its non-zero width shows
        // that the PNG was decoded.
        ImageSpan[] pictures = ((Spanned) detail.descriptionText.getText()).getSpans(0, detail.descriptionText.length(), ImageSpan.class);
        assertEquals(1, pictures.length);
        assertTrue(pictures[0].getDrawable().getBounds().width() > 0);
        assertEquals(View.GONE, detail.buyCard2.getVisibility());
        // The first buy card opens its link as a Custom Tabs view intent, which the session extra
        // identifies.
        detail.buyCard1.performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://amazon.example/p1", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        // Sharing first shows the info sheet, and only its right-hand button starts the share
        // intent.
        detail.shareCard.performClick();
        assertTrue(detail.infoDialog.isShowing());
        detail.infoView.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(detail.infoDialog.isShowing());
        // The share intent's action and text key are hidden: it is started under their stand-ins.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(decode(1020240165590653156L), share.getAction());
        String text = share.getStringExtra(decode(1020238924345104612L));
        assertTrue(text.contains("Kaos Veltabex") && text.contains("https://amazon.example/p1"));
    }

    @Test
    public void shopReplyThatFailsToDecryptShowsTheInfoSheet() throws Exception {
        ProdukActivity activity = openShop();
        // Fetches the activity's Response.Listener for loadProducts so that a reply can be handled
        // without a server.
        Response.Listener reply = Listeners.of(activity, "loadProducts", Response.Listener.class);
        // Two fields whose values cannot be decrypted, so reply handling falls through to the info
        // sheet.
        reply.onResponse(new JSONObject().put(decode(1020251040447846628L), "k").put(decode(1020250928778696932L), "v").toString());
        assertTrue(activity.infoDialog.isShowing());
        assertEquals(decode(1020247930891524324L), ((TextView) activity.infoView.findViewById(R.id.txt_infojudul)).getText().toString());
    }

    @Test
    public void photoReplyThatFailsToDecryptHidesThePhotos() throws Exception {
        ProdukActivity activity = shopWithOneProduct();
        activity.productRecycler.getChildAt(0).findViewById(R.id.btn_produk).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ProductDetailFragment detail = detail(activity);
        // The spinner is made visible first, so the check shows that the reply itself hides it.
        detail.photoLoading.setVisibility(View.VISIBLE);
        Response.Listener reply = Listeners.of(detail, "loadPhotos", Response.Listener.class);
        reply.onResponse(new JSONObject().put(decode(1020233731729643748L), "k").put(decode(1020233620060494052L), "v").toString());
        assertEquals(View.GONE, detail.photoLoading.getVisibility());
    }
}
