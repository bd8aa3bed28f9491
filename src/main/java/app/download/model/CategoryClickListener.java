/*
 * Handles a tap on a category card. With a download status of "Premium", it records the category
 * code and opens DownloadVideoActivity for it. Otherwise it builds a non-cancelable bottom sheet
 * advertising the premium download feature, with Indonesian texts when the language is "id" and
 * English otherwise. The sheet's dialog, view and behavior are stored in the adapter's fields,
 * replacing those of any earlier tap. Its buttons hand off to BuyClickListener, which opens the
 * payment screen, and to CloseClickListener; both finish the current activity.
 */
package app.download.model;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.Download.video.DownloadVideoActivity;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import net.cachapa.expandablelayout.ExpandableLayout;

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryItem item;

    public CategoryClickListener(CategoryAdapter adapter, CategoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Only the exact value "Premium" opens the video list; any other status leads to the
        // sheet.
        if (adapter.downloadStatus.equals("Premium")) {
            adapter.selectedCode = item.code;
            Intent intent = new Intent(adapter.context, DownloadVideoActivity.class);
            // The receiving screen reads the category under the "kategorikode" key.
            intent.putExtra("kategorikode", item.code);
            // API 29 and above start the screen plainly. API 28 and below also swap the exit
            // transition for the close animation.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(intent);
            } else {
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        } else {
            // Open premium dialog
            try {
                // The view is inflated with a null parent because the dialog supplies its own
                // container when the view is set.
                adapter.premiumView = ((Activity) adapter.context).getLayoutInflater().inflate(R.layout.info_tombol_premium, null);
                adapter.premiumDialog = new BottomSheetDialog(adapter.context, 0);
                adapter.premiumDialog.setContentView(adapter.premiumView);
                // The behavior comes from the view's parent, which exists only after
                // setContentView above, so this order must hold.
                adapter.sheetBehavior = BottomSheetBehavior.from((View) adapter.premiumView.getParent());
                adapter.sheetBehavior.addBottomSheetCallback(adapter.sheetCallback);
                adapter.sheetBehavior.removeBottomSheetCallback(adapter.sheetCallback);
                adapter.premiumDialog.dismiss();

                TextView txt_infojudul = adapter.premiumView.findViewById(R.id.txt_infojudul);
                TextView txt_infojuduldetail = adapter.premiumView.findViewById(R.id.txt_infojuduldetail);
                CardView btn_infokiri = adapter.premiumView.findViewById(R.id.btn_infokiri);
                TextView txt_infokiri = adapter.premiumView.findViewById(R.id.txt_infokiri);
                CardView btn_infokanan = adapter.premiumView.findViewById(R.id.btn_infokanan);
                TextView txt_infokanan = adapter.premiumView.findViewById(R.id.txt_infokanan);
                ProgressBar loading = adapter.premiumView.findViewById(R.id.loading);

                ExpandableLayout expandableLayout = adapter.premiumView.findViewById(R.id.expandable);
                TextView bacaselengkapnya = adapter.premiumView.findViewById(R.id.txt_baca);
                TextView catatan = adapter.premiumView.findViewById(R.id.txt_informasi);
                // The read-more text toggles the expandable notes section.
                bacaselengkapnya.setOnClickListener(new ExpandToggleListener(adapter, expandableLayout));

                // Only the exact code "id" gives the Indonesian texts; any other language gets
                // English. A null language throws, since equals is called on it.
                if (adapter.language.equals("id")) {
                    txt_infojudul.setText("Yuk langganan premium download!");
                    txt_infojuduldetail.setText("Yuk beli fitur premium download, Download ribuan anime, veltabex dan film sepuasnya. Tetap bisa nonton walau kuota sudah habis dengan kecepatan maksimum download hingga 100 Mbps. Cuma Rp.10.000 kamu bisa download semuanya!");
                    bacaselengkapnya.setText("Baca informasi lebih lanjut!");
                    catatan.setText("Catatan :\nDengan berlanggan fitur premium download ini, kamu bisa download semua anime sepuasnya. Sangat menguntungkan, hanya dengan Rp.10.000 kamu sudah bisa menikmatinya lho\n\nTips :\nJika terjadi hal yang tidak diinginkan kamu bisa komplain dengan mengirimkan email ke admin@mail.example");
                    txt_infokiri.setText("Beli Premium");
                    txt_infokanan.setText("Nanti!");
                } else {
                    txt_infojudul.setText("Subscribed to premium download now!");
                    txt_infojuduldetail.setText("Come on, buy the premium download feature, download thousands of anime, cartoons and movies to your heart's content. You can still watch even if your quota has run out with a maximum download speed of up to 100 Mbps. Only $0.69 USD you can download all of them!");
                    bacaselengkapnya.setText("Read more information!");
                    catatan.setText("Note:\nBy subscribing to this premium download feature, you can download as much anime as you like. Very profitable, for only Rp. 10,000 you can already enjoy it, you know\n\nTips:\nIf something unexpected happens, you can complain by sending an email to admin@mail.example");
                    txt_infokiri.setText("Buy Premium");
                    txt_infokanan.setText("Later!");
                }

                // The buy listener gets both cards and the progress bar so it can hide the buttons
                // and show loading while the next screen starts.
                btn_infokiri.setOnClickListener(new BuyClickListener(adapter, btn_infokiri, btn_infokanan, loading));
                btn_infokanan.setOnClickListener(new CloseClickListener(adapter));

                // With cancel disabled, back presses and outside taps do not close the sheet. It
                // is left through its two buttons, both of which finish the activity.
                adapter.premiumDialog.setCancelable(false);
                adapter.premiumDialog.show();
                adapter.sheetBehavior.removeBottomSheetCallback(adapter.sheetCallback);
            } catch (Exception ex) {
                // Failures while building or showing the sheet are only printed, so the tap then
                // shows nothing.
                ex.printStackTrace();
            }
        }
    }
}
