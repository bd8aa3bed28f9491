/*
 * Opens the product detail dialog from a row's button card. It hands the product's fields over
 * through the app's default SharedPreferences rather than the fragment arguments.
 */
package app.share;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.util.UUID;

/**
 * Behaves line for line like ProductRowClickListener but is wired to the row's button card. A
 * change to one belongs in the other.
 */
public class ProductButtonClickListener implements View.OnClickListener {
    public final ProductAdapter adapter;
    public final Product product;

    public ProductButtonClickListener(ProductAdapter adapter, Product product) {
        this.adapter = adapter;
        this.product = product;
    }

    @Override
    public void onClick(View v) {



        ProductDetailFragment infoFragment = new ProductDetailFragment();

        // The Bundle stays empty, so the product's data travels only through the preference keys
        // written below.
        Bundle args = new Bundle();


        // Every field is written on each click under the same keys, overwriting the previous
        // product, so only the last opened product is stored.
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


        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so readers in this process see the values before show() runs.
        editor.apply();


        infoFragment.setArguments(args);
        // adapter.context must be a FragmentActivity or this cast throws. The random UUID tag is
        // unique per show, so it cannot be used to find the dialog later.
        infoFragment.show(((FragmentActivity) adapter.context).getSupportFragmentManager(), UUID.randomUUID().toString());
    }
}
