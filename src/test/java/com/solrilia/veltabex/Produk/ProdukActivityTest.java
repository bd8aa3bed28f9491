package com.solrilia.veltabex.Produk;

import static f.a.a.a.a;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;
import com.sun.net.httpserver.HttpServer;

import app.SessionManager;
import app.share.ProductDetailFragment;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.InetSocketAddress;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import testutil.Requests;
import testutil.StandInCipher;

@RunWith(RobolectricTestRunner.class)
public class ProdukActivityTest {
    static final String PNG = "iVBORw0KGgoAAAANSUhEUgAAAAQAAAADCAIAAAA7ljmRAAAAEElEQVR4nGM4wcAARww4OQDAVwlhj1YW/gAAAABJRU5ErkJggg==";
    // The 17 fields of a product in the reply, in the order ProdukActivity reads them.
    static final long[] FIELDS = {1020250834289416420L, 1020250787044776164L, 1020250731210201316L, 1020250683965561060L,
            1020250632425953508L, 1020250576591378660L, 1020250525051771108L, 1020250464922228964L, 1020250396202752228L,
            1020250331778242788L, 1020250271648700644L, 1020250207224191204L, 1020250138504714468L, 1020250052605368548L,
            1020249979590924516L, 1020249906576480484L, 1020249816382167268L};
    final List<String> imagePaths = new CopyOnWriteArrayList<>();
    HttpServer images;
    String oldBase = ServerAddress.base;
    Requests requests;

    @Before
    public void setUp() throws Exception {
        StandInCipher.install();
        images = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        images.createContext("/", exchange -> {
            imagePaths.add(exchange.getRequestURI().getPath());
            byte[] body = Base64.getDecoder().decode(PNG);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        images.start();
        ServerAddress.base = "http://127.0.0.1:" + images.getAddress().getPort();
    }

    @After
    public void tearDown() {
        StandInCipher.uninstall();
        images.stop(0);
        ServerAddress.base = oldBase;
    }

    static String b64(String text) {
        return Base64.getEncoder().encodeToString(text.getBytes());
    }

    /** A reply as the server's: the key and the body each "encrypted" (see StandInCipher). */
    static String encrypted(long keyField, long bodyField, JSONObject body) throws Exception {
        return new JSONObject().put(a(keyField), b64("k")).put(a(bodyField), b64(body.toString())).toString();
    }

    /** Opens the shop in Indonesian and answers its request with one product. */
    ProdukActivity openShop() throws Exception {
        new SessionManager(org.robolectric.RuntimeEnvironment.getApplication()).editor
                .putString("USERBAHASA", "id").putString(a(1020249571569031396L), a(1020249524324391140L)).commit();
        ActivityController<ProdukActivity> controller = Robolectric.buildActivity(ProdukActivity.class).create();
        requests = new Requests(controller.get(), false);
        controller.get().requestQueue = requests.queue;
        ProdukActivity activity = controller.start().postCreate(null).resume().visible().get();
        assertEquals(activity.getString(R.string.id_produkjudul), ((TextView) activity.findViewById(R.id.t_produkjudul)).getText().toString());

        Request<?> request = requests.sent.get(0);
        assertEquals(ProdukActivity.url, request.getUrl());
        Map<String, String> params = ((d.b.c.n_2<?>) request).k();
        assertEquals(2, params.size());
        assertTrue(params.containsKey(a(1020249760547592420L)) && params.containsKey(a(1020249721892886756L)));

        JSONObject product = new JSONObject();
        String[] values = {"P1", "id", "Kaos Veltabex", "150000", "200000", "50000", "Ready", "12", "<p>Kaos</p>", "-", "-", "-", "p1.png", "https://tokopedia.example/p1", "", "", ""};
        for (int i = 0; i < FIELDS.length; i++) product.put(a(FIELDS[i]), values[i]);
        JSONObject body = new JSONObject().put(a(1020250890123991268L), a(1020250872944122084L))
                .put(a(1020250864354187492L), new JSONArray().put(product));
        requests.reply(request, encrypted(1020251040447846628L, 1020250928778696932L, body));
        return activity;
    }

    @Test
    public void shopListShowsTheRepliedProducts() throws Exception {
        ProdukActivity activity = openShop();
        RecyclerView list = activity.findViewById(R.id.recylerviewproduk);
        Requests.until(() -> imagePaths.contains("/assets/upload/data-produk/p1.png"));
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getAdapter().getItemCount());
        View row = list.getChildAt(0);
        assertEquals("Kaos Veltabex", ((TextView) row.findViewById(R.id.txt_produknama)).getText().toString());
        assertEquals("150.000", ((TextView) row.findViewById(R.id.txt_produkharga)).getText().toString().trim());
        assertEquals("Hemat 50.000", ((TextView) row.findViewById(R.id.txt_produkhemat)).getText().toString().replace('\u00a0', ' ').trim());
        assertTrue(imagePaths.contains("/assets/upload/data-produk/p1.png"));
    }

    static ProductDetailFragment detail(ProdukActivity activity) {
        for (Object f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof ProductDetailFragment) return (ProductDetailFragment) f;
        }
        return null;
    }

    @Test
    public void tappingAProductOpensItsDetailSheet() throws Exception {
        ProdukActivity activity = openShop();
        // The detail reads the product under hidden keys: its stand-in texts.
        PreferenceManager.getDefaultSharedPreferences(activity).edit()
                .putString(a(1020232769656969444L), "Kaos Veltabex").putString(a(1020232718117361892L), "15")
                .putString(a(1020232344455207140L), "<p>Kaos</p><img src=\"data:image/png;base64," + PNG + "\">")
                .putString(a(1020232103937038564L), "https://amazon.example/p1").putString(a(1020232026627627236L), "").commit();
        RecyclerView list = activity.findViewById(R.id.recylerviewproduk);
        list.getChildAt(0).findViewById(R.id.btn_produk).performClick();
        Requests.until(() -> detail(activity) != null);
        assertEquals("Kaos Veltabex", PreferenceManager.getDefaultSharedPreferences(activity).getString("produknama", null));
        ProductDetailFragment detail = detail(activity);
        assertTrue(detail.w0.isShowing());
        assertEquals("Kaos Veltabex", detail.nameText.getText().toString());
        ImageSpan[] images = ((Spanned) detail.descriptionText.getText()).getSpans(0, detail.descriptionText.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertTrue(images[0].getDrawable().getBounds().width() > 0);
        // The photo address is hidden (a Volley error); the gallery answers a reply handed to it.
        Requests.until(() -> detail.infoDialog != null);
        Requests photos = new Requests(activity, false);
        detail.requestQueue = photos.queue;
        detail.loadPhotos();
        JSONObject body = new JSONObject().put(a(1020233581405788388L), a(1020233564225919204L))
                .put(a(1020233555635984612L), "f1.png").put(a(1020233491211475172L), "f2.png")
                .put(a(1020233431081933028L), a(1020233289348012260L)).put(a(1020233366657423588L), a(1020233285053044964L));
        photos.reply(photos.sent.get(0), encrypted(1020233731729643748L, 1020233620060494052L, body));
        assertEquals(View.VISIBLE, detail.photoRecycler.getVisibility());
        assertEquals(2, detail.photoRecycler.getAdapter().getItemCount());
        assertEquals(2, detail.photoIndicator.getChildCount());

        assertEquals(View.GONE, detail.buyCard2.getVisibility());
        detail.buyCard1.performClick();
        Intent tab = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        assertEquals("https://amazon.example/p1", tab.getDataString());
        assertTrue(tab.hasExtra("android.support.customtabs.extra.SESSION"));

        detail.shareCard.performClick();
        detail.infoView.findViewById(R.id.btn_infokanan).performClick();
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(a(1020240165590653156L), share.getAction());
        assertTrue(share.getStringExtra(a(1020238924345104612L)).contains("Kaos Veltabex"));
        assertTrue(share.getStringExtra(a(1020238924345104612L)).contains("https://amazon.example/p1"));
    }
}
