/*
 * Tap handler for a product row. It stores every field of the tapped Product in the default
 * SharedPreferences under produk* keys, then shows a new ProductDetailFragment on the activity's
 * fragment manager. The preferences are written first so the values are in place when the fragment
 * opens.
 */
package app.share;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.UUID;

public class ProductRowClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final Product product;

    public ProductRowClickListener(ProductAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {
        ProductDetailFragment infoFragment = new ProductDetailFragment();

        // Left empty and set as the fragment's arguments, because the product travels only through
        // preferences.
        Bundle args = new Bundle();


        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(adapter.context).edit();
        editor.putString("produkkode", product.code);
        editor.putString("produkbahasa", product.language);
        editor.putString("produknama", product.name);
        editor.putString("produkharga", product.price);
        editor.putString("produkdiskon", product.originalPrice);
        editor.putString("produkhemat", product.saving);
        editor.putString("produkstatus", product.status);
        editor.putString("produkterjual", product.sold);
        editor.putString("produkdeskripsi", product.description);
        editor.putString("produklinktokopedia", product.tokopediaLink);
        editor.putString("produklinkshopee", product.shopeeLink );
        editor.putString("produklinkamazon", product.amazonLink);
        editor.putString("produklinkaliexpress", product.aliexpressLink);


        // apply() makes the values visible in memory immediately while the disk write runs in the
        // background.
        editor.apply();


        infoFragment.setArguments(args);
        // Throws ClassCastException unless adapter.context is a FragmentActivity. Each show gets a
        // new random tag.
        infoFragment.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), UUID.randomUUID().toString());
    }
}
