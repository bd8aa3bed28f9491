/*
 * Dispatches a banner tap on the item's type string. Six known types each open an app screen, with
 * category and video codes passed as extras where the screen needs them. "Bagikan" sends a
 * plain-text share intent in Indonesian or English, chosen by the adapter's language. Any other
 * type opens the item's link through a view intent carrying custom tab extras.
 */
package app.home.banner;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.solrilia.veltabex.Daftar.DaftarActivity;
import com.solrilia.veltabex.Download.DownloadActivity;
import com.solrilia.veltabex.Jadwal.JadwalActivity;
import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.Produk.ProdukActivity;
import com.solrilia.veltabex.R;

public class BannerClickListener implements View.OnClickListener {
    public final BannerAdapter adapter;
    public final BannerItem item;

    public BannerClickListener(BannerAdapter adapter, BannerItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Comparisons are exact and case sensitive, and type must be non-null or equals throws.
        if (item.type.equals("Kategori")) {
            Intent i = new Intent(adapter.context, KategoriActivity.class);
            i.putExtra("kategorikode", item.categoryCode);
            // Above API 28 (P) the screen opens with default transitions. On 28 and below the
            // transition is overridden, which casts the context to Activity, so a non-Activity
            // context throws ClassCastException there.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(i);
            } else {
                adapter.context.startActivity(i);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        } else if (item.type.equals("Video")) {
            // The video screen gets both codes, plus videoseek as the String "0", not a number.
            Intent i = new Intent(adapter.context, PlayActivityDua.class);
            i.putExtra("kategorikode", item.categoryCode);
            i.putExtra("videokode", item.videoCode);
            i.putExtra("videoseek", "0");
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(i);
            } else {
                adapter.context.startActivity(i);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        } else if (item.type.equals("Produk")) {
            // The Produk, Daftar, Download and Jadwal branches open their screens with no extras.
            Intent i = new Intent(adapter.context, ProdukActivity.class);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(i);
            } else {
                adapter.context.startActivity(i);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        } else if (item.type.equals("Daftar")) {
            Intent i = new Intent(adapter.context, DaftarActivity.class);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(i);
            } else {
                adapter.context.startActivity(i);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        } else if (item.type.equals("Download")) {
            Intent i = new Intent(adapter.context, DownloadActivity.class);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(i);
            } else {
                adapter.context.startActivity(i);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        } else if (item.type.equals("Jadwal")) {
            Intent i = new Intent(adapter.context, JadwalActivity.class);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(i);
            } else {
                adapter.context.startActivity(i);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        } else if (item.type.equals("Bagikan")) {
            // The try catches failures such as a null language or no app handling ACTION_SEND, and
            // prints them instead of crashing.
            try {
                // Only the exact code "id" selects the Indonesian text; any other value gets the
                // English one.
                if (adapter.language.equals("id")) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, "Yuk download AnimX di google playstore, tempat nonton semua anime series, anime movies, film veltabex barat terlengkap\n\nKlik link berikut\nhttps://play.google.com/store/apps/details?id=com.solrilia.veltabex");
                    share.setType("text/plain");
                    adapter.context.startActivity(share);
                } else {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    share.putExtra(Intent.EXTRA_TEXT, "Download AnimX on google playstore, where you can watch all anime series, anime movies, and the most complete cartoons\n\nClick this link\nhttps://play.google.com/store/apps/details?id=com.solrilia.veltabex");
                    share.setType("text/plain");
                    adapter.context.startActivity(share);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // Links shorter than five characters, such as "" or "-", are ignored; a null link
            // throws here.
            if (item.link.length() < 5) {
                return;
            } else {
                // view intent carrying the custom tab extras
                Intent intent = new Intent(Intent.ACTION_VIEW);
                // A freshly built intent has no extras, so this always adds the session key. Under
                // the Custom Tabs protocol, the presence of this key, even with a null binder,
                // asks a supporting browser to open the link as a custom tab.
                if (!intent.hasExtra("android.support.customtabs.extra.SESSION")) {
                    Bundle extras = new Bundle();
                    extras.putBinder("android.support.customtabs.extra.SESSION", null);
                    intent.putExtras(extras);
                }
                intent.putExtra("android.support.customtabs.extra.EXTRA_ENABLE_INSTANT_APPS", true);

                Bundle menuItemBundle = new Bundle();
                intent.putExtras(menuItemBundle);
                // Share state 0 is the browser library's default share-state value.
                intent.putExtra("androidx.browser.customtabs.extra.SHARE_STATE", 0);

                Context context = adapter.context;
                // Uri.parse does not validate the link, so it is passed on as given.
                intent.setData(Uri.parse(item.link));
                // This is outside any try, so a link that no app can open throws.
                ContextCompat.startActivity(context, intent, null);
            }
        }
    }
}
