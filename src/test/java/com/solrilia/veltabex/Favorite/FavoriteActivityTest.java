/*
 * Exercises FavoriteActivity without a network. `open` builds and idles the screen, then `reply`
 * feeds a favourites body straight into the Response.Listener that the activity's `loadFavorites`
 * step registered, fetched through `Listeners.of`. The shared helpers `glide`, `idle`, `json`,
 * `shown` and `tap` come from KategoriTesting. The tests check the grid after a reply, and that a
 * card or the search button first raises a dialog whose right-hand button starts the next screen.
 * They also check that an error status and a Volley failure differ in what that button closes.
 */
package com.solrilia.veltabex.Favorite;

import static com.solrilia.veltabex.Kategori.KategoriTesting.glide;
import static com.solrilia.veltabex.Kategori.KategoriTesting.idle;
import static com.solrilia.veltabex.Kategori.KategoriTesting.json;
import static com.solrilia.veltabex.Kategori.KategoriTesting.shown;
import static com.solrilia.veltabex.Kategori.KategoriTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.BaseRequestOptions;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import testutil.Listeners;

@RunWith(RobolectricTestRunner.class)
public class FavoriteActivityTest {
    /**
     * Eight row key ids, each row built by `json` with eight values; the tests put the category
     * code first, the name second, the image file fourth and Ya or Tidak seventh.
     */
    static final long[] ROW = {1020292512652056804L, 1020292456817481956L, 1020292400982907108L, 1020292323673495780L, 1020292237774149860L, 1020292160464738532L, 1020292104630163684L, 1020292048795588836L};
    /**
     * Top-level key ids of the favourites reply, given a status value and then the row array.
     */
    static final long[] REPLY = {1020292577076566244L, 1020292551306762468L};

    static FavoriteActivity open() {
        FavoriteActivity f = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
        idle();
        return f;
    }

    /**
     * The body goes in as raw bytes wrapped in a NetworkResponse, so this listener parses a
     * NetworkResponse rather than a String. The `idle` afterwards lets the grid lay out its cards.
     */
    @SuppressWarnings("unchecked")
    static void reply(FavoriteActivity f, String body) throws Exception {
        Listeners.of(f, "loadFavorites", Response.Listener.class).onResponse(new NetworkResponse(body.getBytes()));
        idle();
    }

    /**
     * `findViewHolderForAdapterPosition` returns null for a position not yet laid out, so call
     * this only after `reply` has idled.
     */
    static View card(FavoriteActivity f, int position) {
        return f.recyclerView.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * Reads the Glide request options of the image view's request by their field name, through the
     * KategoriTesting `glide` helper.
     */
    static BaseRequestOptions<?> options(View card) throws Exception {
        return (BaseRequestOptions<?>) glide((ImageView) card.findViewById(R.id.kategorifotopersegi), "requestOptions");
    }

    /**
     * Names are shown with only a leading capital: DRAMA becomes Drama and comedy becomes Comedy.
     */
    @Test
    public void favouritesLoadTheGridAndACardOpensItsCategoryAfterTheAd() throws Exception {
        FavoriteActivity f = open();
        // The user key and language are encrypted with the hidden cipher, which refuses: no request
        assertNull(f.requestQueue);
        assertTrue(shown(f.shimmerLayout));
        assertFalse(shown(f.recyclerView));
        JSONArray rows = new JSONArray()
                .put(json(ROW, "K1", "DRAMA", "-", "drama.png", "-", "-", "Ya", "-"))
                .put(json(ROW, "K2", "comedy", "-", "comedy.png", "-", "-", "Tidak", "-"));
        // The status value here is one the activity accepts; the next test's x is one it does not.
        reply(f, json(REPLY, "1020292559896697060", rows).toString());
        assertFalse(shown(f.shimmerLayout));
        assertEquals(2, f.recyclerView.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) f.recyclerView.getLayoutManager()).getSpanCount());
        View locked = card(f, 0), free = card(f, 1);
        assertEquals("Drama", ((TextView) locked.findViewById(R.id.txt_kategorinama)).getText().toString());
        assertEquals("Comedy", ((TextView) free.findViewById(R.id.txt_kategorinama)).getText().toString());
        // The image model is the server base address, the upload folder and the row's file name
        // joined together.
        assertEquals(ServerAddress.base + "/assets/upload/data-kategori/drama.png",
                glide((ImageView) locked.findViewById(R.id.kategorifotopersegi), "model"));
        // The locked card's image is blurred (centre crop and blur), the other only centre-cropped
        assertTrue(options(locked).getTransformations().get(Bitmap.class) instanceof MultiTransformation);
        assertTrue(options(free).getTransformations().get(Bitmap.class) instanceof CenterCrop);

        // A card tap starts nothing until the dialog's right-hand button opens KategoriActivity
        // with that card's code, K2.
        free.performClick();
        assertNull(shadowOf(f).getNextStartedActivity());
        tap(R.id.btn_infokanan);
        Intent next = shadowOf(f).getNextStartedActivity();
        assertEquals(KategoriActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("K2", next.getStringExtra("kategorikode"));
    }

    /**
     * After an unaccepted status, the dialog's right-hand button finishes the activity. After a
     * Volley error it only dismisses `infoDialog` and the screen stays open.
     */
    @Test
    public void anErrorStatusClosesTheScreenAFailedLoadOnlyItsSheet() throws Exception {
        FavoriteActivity f = open();
        reply(f, json(REPLY, "x", new JSONArray()).toString());
        tap(R.id.btn_infokanan);
        assertTrue(f.isFinishing());

        f = open();
        Listeners.of(f, "loadFavorites", Response.ErrorListener.class).onErrorResponse(new VolleyError("no reply"));
        assertTrue(f.infoDialog.isShowing());
        tap(R.id.btn_infokanan);
        assertFalse(f.infoDialog.isShowing());
        assertFalse(f.isFinishing());
    }

    /**
     * Search goes through the same dialog before CariActivity starts.
     */
    @Test
    public void searchShowsTheAdSheetThenCariAndBackCloses() {
        FavoriteActivity f = open();
        f.searchButton.performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(f).getNextStartedActivity());
        tap(R.id.btn_infokanan);
        assertEquals(CariActivity.class.getName(), shadowOf(f).getNextStartedActivity().getComponent().getClassName());
        f.backButton.performClick();
        assertTrue(f.isFinishing());
    }
}
