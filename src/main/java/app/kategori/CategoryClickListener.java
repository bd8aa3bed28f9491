/*
 * Handles a tap on a category card. Premium users, and other users when no interstitial is held,
 * go straight to KategoriActivity with the category code. Otherwise a non-cancelable bottom sheet
 * is built into the adapter's shared dialog fields. It offers the ad (SheetAdClick), payment
 * (SheetPaymentClick) or closing (SheetCloseClick). The adapter's sheetState flag keeps a second
 * sheet from opening while one is up.
 */
package app.kategori;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CategoryClickListener implements View.OnClickListener
{
    public final KategoriAdapter adapter;
    /**
     * The list item this listener was bound to in onBindViewHolder; its code is the one passed on.
     */
    public final KategoriItem category;

    public CategoryClickListener(KategoriAdapter adapter, KategoriItem category)
    {
        this.adapter = adapter;
        this.category = category;
    }

    @Override
    public void onClick(View v)
    {
        // Stored before branching so CategoryAdCallback can pass this code to KategoriActivity
        // once its onAdDismissedFullScreenContent() runs.
        this.adapter.kategoriCode = this.category.code;

        Intent i;
        // userStatus is read from the session in onCreateViewHolder, so it reflects the user as of
        // when view holders were made; any value other than "Premium" counts as non-premium.
        if (!this.adapter.userStatus.equals("Premium"))
        {
            if (this.adapter.interstitialAd != null)
            {
                // sheetState 1 means a sheet is already up; further clicks do nothing until a
                // sheet button, or a sheet that failed to show, sets it back to 0.
                if (this.adapter.sheetState == 0)
                {
                    this.adapter.sheetState = 1;
                    // bottom sheet asking the user to watch the ad or buy premium
                    try
                    {
                        // The adapter's context is cast to Activity here and below, so the adapter
                        // must be built with an Activity as its context.
                        this.adapter.sheetView = ((Activity) this.adapter.context).getLayoutInflater().inflate(R.layout.info_tombol_lihatiklan, null);

                        this.adapter.dialog = new BottomSheetDialog(this.adapter.context, 0);
                        this.adapter.dialog.setContentView(this.adapter.sheetView);
                        // setContentView places sheetView inside the dialog's bottom-sheet
                        // container, and that parent is the view BottomSheetBehavior.from needs.
                        this.adapter.sheetBehavior = BottomSheetBehavior.from((View) this.adapter.sheetView.getParent());
                        this.adapter.sheetBehavior.addBottomSheetCallback(this.adapter.sheetCallback);
                        this.adapter.sheetBehavior.removeBottomSheetCallback(this.adapter.sheetCallback);

                        final TextView txt_infojudul = this.adapter.sheetView.findViewById(R.id.txt_infojudul);
                        final TextView txt_infojuduldetail = this.adapter.sheetView.findViewById(R.id.txt_infojuduldetail);
                        final CardView btn_infokiri = this.adapter.sheetView.findViewById(R.id.btn_infokiri);
                        final TextView txt_infokiri = this.adapter.sheetView.findViewById(R.id.txt_infokiri);
                        final CardView btn_infokanan = this.adapter.sheetView.findViewById(R.id.btn_infokanan);
                        final TextView txt_infokanan = this.adapter.sheetView.findViewById(R.id.txt_infokanan);
                        final CardView btn_tutup = this.adapter.sheetView.findViewById(R.id.btn_tutup);

                        String title;
                        String detail;
                        String buyText;
                        String adText;

                        // Only "id" selects the Indonesian texts; any other language value gets
                        // the English ones.
                        if (this.adapter.language.equals("id"))
                        {
                            title = "Ehh, ada yang mau lewat!";
                            detail = "Halo, lihat iklan dulu yuk. Setelah selesai, baru bisa lanjut yaa. Iklan ini sangat penting bagi kami untuk terus berkembang dan memberikan yang terbaik untuk kamu. Terimakasih";
                            buyText = "Beli Premium";
                            adText = "Lihat Iklan!";
                        }
                        else
                        {
                            title = "Let's see the ad";
                            detail = "Hello, let's see the ad first. After you're done, you can continue. This ad is very important for us to continue to grow and provide the best for you. Thank you";
                            buyText = "Buy Premium";
                            adText = "View Ads!";
                        }

                        txt_infojudul.setText(title);
                        txt_infojuduldetail.setText(detail);
                        // The left button is payment and the right one shows the ad, matching the
                        // listeners set below.
                        txt_infokiri.setText(buyText);
                        txt_infokanan.setText(adText);

                        btn_tutup.setOnClickListener(new SheetCloseClick(this.adapter));
                        btn_infokiri.setOnClickListener(new SheetPaymentClick(this.adapter));
                        btn_infokanan.setOnClickListener(new SheetAdClick(this.adapter));

                        // Back press and outside touch will not close the sheet, so it is normally
                        // closed by one of its buttons, each of which dismisses it and, on
                        // success, resets sheetState to 0.
                        this.adapter.dialog.setCancelable(false);
                        this.adapter.sheetState = 1;
                        this.adapter.dialog.show();
                        this.adapter.sheetBehavior.removeBottomSheetCallback(this.adapter.sheetCallback);
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Reset so a failed sheet does not block later taps; the category is not
                        // opened in this case.
                        this.adapter.sheetState = 0;
                    }
                }
            }
            else
            {
                // No ad is held, so the category opens at once with no sheet.
                i = new Intent(this.adapter.context, KategoriActivity.class);
                i.putExtra("kategorikode", this.category.code);
                // On Android 9 (P) and below the exit animation is applied after starting; newer
                // versions use the default transition.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                    this.adapter.context.startActivity(i);
                else {
                    this.adapter.context.startActivity(i);
                    ((Activity) this.adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
                }
            }
        }
        else
        {
            // Premium users skip the ad flow entirely.
            i = new Intent(this.adapter.context, KategoriActivity.class);
            i.putExtra("kategorikode", this.category.code);
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                this.adapter.context.startActivity(i);
            else {
                this.adapter.context.startActivity(i);
                ((Activity) this.adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        }
    }
}
