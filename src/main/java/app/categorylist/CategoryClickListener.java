/*
 * Decides what a tap on a category card does. It first records the item's kode in
 * adapter.selectedKode, then sends premium users straight to KategoriActivity. For other users, a
 * loaded interstitial brings up a non-cancelable bottom sheet whose close, buy-premium and
 * watch-ad buttons go to the three sheet listeners, each sharing the adapter's dialog and
 * sheetShown. With no ad loaded, the category opens at once and a new ad load starts.
 */
package app.categorylist;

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

public class CategoryClickListener implements View.OnClickListener {
    public final CategoryAdapter adapter;
    public final CategoryItem item;

    public CategoryClickListener(CategoryAdapter adapter, CategoryItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        // Set before any branch so that AdCallback, after the ad is dismissed or fails to show,
        // opens this same category.
        adapter.selectedKode = item.kode;
        // USERSTATUS comes from the adapter's last onCreateViewHolder; before that it is "-" and
        // the user is treated as non-premium.
        if(adapter.USERSTATUS.equals("Premium")){
            Intent intent = new Intent(adapter.context, KategoriActivity.class);
            intent.putExtra("kategorikode", item.kode);

            // Above API P the default transition is used; on P and below the Activity's transition
            // is replaced with no enter animation and the panel-close exit animation, which needs
            // context to be an Activity.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                adapter.context.startActivity(intent);
            } else {
                adapter.context.startActivity(intent);
                ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
            }
        }else{
            if (adapter.interstitialAd != null) {
                // sheetShown stops repeated taps from stacking sheets. Each sheet button resets it to
                // 0.
                if (adapter.sheetShown == 0) {
                    adapter.sheetShown = 1;
                    // bottom sheet offering to watch the ad or buy premium
                    try {
                        // Inflated without a parent because setContentView below places it into
                        // the dialog.
                        adapter.sheetView = ((Activity) adapter.context).getLayoutInflater().inflate(R.layout.info_tombol_lihatiklan, null);
                        adapter.bottomSheetDialog = new BottomSheetDialog(adapter.context, 0);
                        adapter.bottomSheetDialog.setContentView(adapter.sheetView);
                        // The behavior belongs to the container the dialog wrapped sheetView in,
                        // so this must follow setContentView; if the lookup throws, the catch
                        // below handles it.
                        adapter.bottomSheetBehavior = BottomSheetBehavior.from((View) adapter.sheetView.getParent());
                        adapter.bottomSheetBehavior.addBottomSheetCallback(adapter.sheetCallback);
                        adapter.bottomSheetBehavior.removeBottomSheetCallback(adapter.sheetCallback);

                        TextView titleView = adapter.sheetView.findViewById(R.id.txt_infojudul);
                        TextView detailView = adapter.sheetView.findViewById(R.id.txt_infojuduldetail);
                        CardView leftButton = adapter.sheetView.findViewById(R.id.btn_infokiri);
                        TextView leftText = adapter.sheetView.findViewById(R.id.txt_infokiri);
                        CardView rightButton = adapter.sheetView.findViewById(R.id.btn_infokanan);
                        TextView rightText = adapter.sheetView.findViewById(R.id.txt_infokanan);
                        CardView closeButton = adapter.sheetView.findViewById(R.id.btn_tutup);

                        String rightLabel;
                        // Exactly "id" selects Indonesian text; any other language value gives
                        // English.
                        if (adapter.language.equals("id")) {
                            titleView.setText("Ehh, ada yang mau lewat!");
                            detailView.setText("Halo, lihat iklan dulu yuk. Setelah selesai, baru bisa lanjut yaa. Iklan ini sangat penting bagi kami untuk terus berkembang dan memberikan yang terbaik untuk kamu. Terimakasih");
                            leftText.setText("Beli Premium");
                            rightLabel = "Lihat Iklan!";
                        } else {
                            titleView.setText("Let's see the ad");
                            detailView.setText("Hello, let's see the ad first. After you're done, you can continue. This ad is very important for us to continue to grow and provide the best for you. Thank you");
                            leftText.setText("Buy Premium");
                            rightLabel = "View Ads!";
                        }
                        rightText.setText(rightLabel);

                        // The listeners keep only the adapter and read bottomSheetDialog from it
                        // when tapped, so they act on whichever sheet is current at that moment.
                        closeButton.setOnClickListener(new DismissClickListener(adapter));
                        leftButton.setOnClickListener(new PaymentClickListener(adapter));
                        rightButton.setOnClickListener(new WatchAdClickListener(adapter));

                        // Because the sheet is not cancelable, it closes only through its three
                        // buttons, and each of them resets sheetShown.
                        adapter.bottomSheetDialog.setCancelable(false);
                        adapter.sheetShown = 1;
                        adapter.bottomSheetDialog.show();
                        adapter.bottomSheetBehavior.removeBottomSheetCallback(adapter.sheetCallback);
                    } catch (Exception e) {
                        // An exception anywhere in the block is only printed, and sheetShown keeps
                        // the value 1 set above.
                        e.printStackTrace();
                    }
                }
            } else {
                // This check always holds in this branch; the new load lets a later tap show the
                // ad.
                if (adapter.interstitialAd == null) {
                    adapter.loadInterstitial();
                }

                // Without a loaded ad the user is not held back: the category opens directly, with
                // the same transition rules as the premium path.
                Intent intent = new Intent(adapter.context, KategoriActivity.class);
                intent.putExtra("kategorikode", item.kode);
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    adapter.context.startActivity(intent);
                } else {
                    adapter.context.startActivity(intent);
                    ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
                }
            }
        }


    }
}
