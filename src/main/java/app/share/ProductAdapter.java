/*
 * Binds a list of Product records into RecyclerView rows, choosing Indonesian or English text and
 * number formatting from the language stored in the session. onCreateViewHolder inflates the row
 * layout and reads that language into a field. onBindViewHolder relies on the field being set,
 * which holds because RecyclerView creates a holder before it binds one. Prices arrive as strings
 * and are parsed and formatted at bind time, and images load through Glide from a fixed server
 * folder. A tap on the row or on its button hands the bound Product to a click listener that opens
 * ProductDetailFragment.
 */
package app.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;

import app.SessionManager;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class ProductAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<Product> products;
    public Context context;
    public SessionManager session;
    /**
     * Set in onCreateViewHolder. The exact string "id" selects the Indonesian branch in
     * onBindViewHolder, and any other value selects the English one.
     */
    public String language;
    /**
     * Product images are fetched by appending Product.image to this folder with no separator, so
     * image is read as a path relative to it.
     */
    public String baseUrl = ServerAddress.base + "/assets/upload/data-produk/";

    public ProductAdapter(List<Product> products, Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        this.products = products;
        this.context = context;
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder,  int position) {
        // The cast holds because onCreateViewHolder only ever returns a ProductHolder.
        final ProductHolder proHolder = (ProductHolder) holder;

        Product pro = products.get(position);

        // language must be non-null here, and onCreateViewHolder has always set it before the
        // first bind.
        if (language.equals("id")) {
            // A new formatter is built on each bind: the Indonesian currency format with no
            // fraction digits and an empty currency symbol, so only the digits, grouped with the
            // locale's separator, remain.
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(new Locale("in", "ID"));
            formatter.setMaximumFractionDigits(0);
            DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
            symbols.setCurrencySymbol("");
            formatter.setDecimalFormatSymbols(symbols);

            // price, originalPrice and saving must all parse as numbers. They are formatted before
            // the visibility checks, so an empty or non-numeric string throws here.
            String price = formatter.format(Double.parseDouble(pro.price));
            String originalPrice = formatter.format(Double.parseDouble(pro.originalPrice));
            String priceHemat = formatter.format(Double.parseDouble(pro.saving));

            proHolder.nameView.setText(pro.name);
            proHolder.soldCountView.setText(pro.sold + " Terjual");
            proHolder.priceView.setText(price);

            // Only the exact string "0" hides the saving and the struck-through original price, so
            // "0.0" or "00" still shows them. Both outcomes set visibility because recycled
            // holders keep the previous row's state.
            if(!pro.saving.equals("0")) {
                proHolder.saveView.setVisibility(View.VISIBLE);
                proHolder.originalPriceView.setVisibility(View.VISIBLE);
                proHolder.originalPriceView.setText(originalPrice);
                proHolder.saveView.setText("Hemat " + priceHemat);

                // OR adds strike-through while keeping the TextView's existing paint flags.
                proHolder.originalPriceView.setPaintFlags(proHolder.originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {

                proHolder.saveView.setVisibility(View.GONE);
                proHolder.originalPriceView.setVisibility(View.GONE);
            }

            // The sold-out label depends on the literal status "Stok Habis", which both language
            // branches check the same way.
            if(pro.status.equals("Stok Habis")) {
                proHolder.soldOutView.setVisibility(View.VISIBLE);
                proHolder.soldOutView.setText("Produk habis terjual");
            } else {

                proHolder.soldOutView.setVisibility(View.GONE);
            }

            proHolder.actionText.setText("Lihat");



            // Glide ties the request to the context and replaces any load still pending on this
            // ImageView, so a recycled row does not end up with the previous product's image.
            Glide.with(context).load(baseUrl + pro.image)
                    .centerCrop().transition(DrawableTransitionOptions.withCrossFade()).into(proHolder.imageView);

            // Both listeners capture the Product bound now, so a tap opens the product this row
            // showed at bind time.
            proHolder.container.setOnClickListener(new ProductRowClickListener(this, pro));

            proHolder.buttonCard.setOnClickListener(new ProductButtonClickListener(this, pro));

        } else {
            // English branch uses the US format, keeps "$" and drops fraction digits. For example,
            // price "1234.56" becomes "$1,235" and is shown as "$1,235 USD".
            DecimalFormat formatter = (DecimalFormat) NumberFormat.getCurrencyInstance(new Locale("en", "US"));
           formatter.setMaximumFractionDigits(0);
            DecimalFormatSymbols symbols = formatter.getDecimalFormatSymbols();
            symbols.setCurrencySymbol("$");
            formatter.setDecimalFormatSymbols(symbols);


           String price = formatter.format(Double.parseDouble(pro.price));
            String originalPrice = formatter.format(Double.parseDouble(pro.originalPrice));
            String priceHemat = formatter.format(Double.parseDouble(pro.saving));

            proHolder.nameView.setText(pro.name);
            proHolder.soldCountView.setText(pro.sold + " Sold");
            proHolder.priceView.setText(price + " USD");

            // The same "0" rule applies as in the Indonesian branch, with English labels and a "
            // USD" suffix on the saving.
            if(!pro.saving.equals("0")) {

                proHolder.saveView.setVisibility(View.VISIBLE);
                proHolder.originalPriceView.setVisibility(View.VISIBLE);
                proHolder.originalPriceView.setText(originalPrice);
                proHolder.saveView.setText("Save " + priceHemat + " USD");

                proHolder.originalPriceView.setPaintFlags(proHolder.originalPriceView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {

                proHolder.saveView.setVisibility(View.GONE);
                proHolder.originalPriceView.setVisibility(View.GONE);
            }

            if(pro.status.equals("Stok Habis")) {
                proHolder.soldOutView.setVisibility(View.VISIBLE);
                proHolder.soldOutView.setText("Sold Out");
            } else {
                proHolder.soldOutView.setVisibility(View.GONE);
            }

            proHolder.actionText.setText("See More!");



            Glide.with(context).load(baseUrl + pro.image)
                .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .into(proHolder.imageView);

            proHolder.container.setOnClickListener(new ProductRowClickListener(this, pro));

            proHolder.buttonCard.setOnClickListener(new ProductButtonClickListener(this, pro));

        }

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View myView = LayoutInflater.from(context).inflate(R.layout.listitem_produk, parent, false);

        // Each new holder re-creates the session and refreshes the shared language field, which
        // every later bind uses, including binds into older holders.
        session = new SessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        String usercode = user.get("USERKODE");
        String userstatus = user.get("USERSTATUS");

        language = session.getLanguageDetails().get("USERBAHASA");


        return new ProductHolder(myView);
    }

    @Override
    public int getItemCount() {
        // The count comes from the list given at construction, so the list shows changes only
        // after a notify call.
        return products.size();
    }

    /**
     * Caches the row's child views once, so binds avoid repeated findViewById lookups in the
     * listitem_produk layout.
     */
    public static class ProductHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public TextView nameView, priceView, originalPriceView, saveView, soldCountView, soldOutView, actionText;
        public LinearLayout container;
        public CardView buttonCard;

        public ProductHolder(View v) {
            super(v);
            container = v.findViewById(R.id.btn_produk);
            imageView = v.findViewById(R.id.img_produkfotosatu);
            soldOutView = v.findViewById(R.id.txt_produkstokkosong);
            saveView = v.findViewById(R.id.txt_produkhemat);
            saveView = v.findViewById(R.id.txt_produkhemat);
            nameView = v.findViewById(R.id.txt_produknama);
            soldCountView = v.findViewById(R.id.txt_produkterjual);
            priceView = v.findViewById(R.id.txt_produkharga);
            originalPriceView = v.findViewById(R.id.txt_produkdiskon);
            buttonCard = v.findViewById(R.id.btn_lihat);
            actionText = v.findViewById(R.id.txt_lihat);
        }
    }
}
