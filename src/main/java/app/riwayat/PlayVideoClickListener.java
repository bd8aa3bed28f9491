/*
 * Handles a tap on a history row. A Premium user goes straight to PlayActivityDua. Any other user
 * sees a bottom-sheet prompt when an interstitial is loaded and adShowing is 0, and goes straight
 * to the player when no ad is loaded. The prompt's three buttons are wired to CloseDialogListener,
 * BuyPremiumListener and WatchAdClickListener, which act on the sheet through the shared adapter.
 */
package app.riwayat;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class PlayVideoClickListener implements View.OnClickListener {
    public final RiwayatAdapter adapter;
    public final VideoItem item;

    public PlayVideoClickListener(RiwayatAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {

        // These values are stored before any branch because PlayAdCallback builds the player
        // intent from the adapter after the ad closes, when this listener no longer takes part.
        adapter.categoryCode = item.categoryCode;
        adapter.videoCode = item.videoCode;
        adapter.videoSeek = item.seekTime;

        // userStatus is the value read from the session in onCreateViewHolder; only the exact
        // string Premium skips the ad path.
        if (adapter.userStatus.equals("Premium")) {

            // navLocked blocks a second navigation while one is running; it returns to 0 once
            // finish is requested, and onCreateViewHolder also resets it.
            if (adapter.navLocked == 0) {
                adapter.navLocked = 1;

                Intent playIntent = new Intent(adapter.context, PlayActivityDua.class);
                playIntent.putExtra("kategorikode", item.categoryCode);
                playIntent.putExtra("videokode", item.videoCode);
                playIntent.putExtra("videoseek", item.seekTime);

                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                    adapter.context.startActivity(playIntent);
                } else {
                    adapter.context.startActivity(playIntent);
                    ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
                }

                ((Activity) adapter.context).finish();
                adapter.navLocked = 0;
            }

        } else {

            // A non-null interstitialAd means AdLoadCallback reported a loaded ad that no
            // full-screen callback has cleared yet.
            if (adapter.interstitialAd != null) {

                // adShowing stays 1 while the prompt is open, so repeated taps are ignored until a
                // button sets it back to 0.
                if (adapter.adShowing == 0) {
                    adapter.adShowing = 1;

                    try {
                        // The view is inflated with a null parent because the BottomSheetDialog
                        // supplies the container in setContentView.
                        adapter.dialogView = ((Activity) adapter.context).getLayoutInflater().inflate(R.layout.info_tombol_lihatiklan, null);

                        adapter.dialog = new BottomSheetDialog(adapter.context, 0);
                        adapter.dialog.setContentView(adapter.dialogView);

                        // The inflated view only gets the dialog's sheet container as its parent
                        // after setContentView, so this lookup must come after that call.
                        adapter.bottomSheet = BottomSheetBehavior.from((View) adapter.dialogView.getParent());
                        adapter.bottomSheet.addBottomSheetCallback(adapter.sheetCallback);
                        adapter.bottomSheet.removeBottomSheetCallback(adapter.sheetCallback);

                        TextView
                                txtJudul = adapter.dialogView.findViewById(R.id.txt_infojudul),
                                txtJudulDetail = adapter.dialogView.findViewById(R.id.txt_infojuduldetail);

                        CardView btnKiri = adapter.dialogView.findViewById(R.id.btn_infokiri),
                                btnKanan = adapter.dialogView.findViewById(R.id.btn_infokanan),
                                btnTutup = adapter.dialogView.findViewById(R.id.btn_tutup);
                        TextView
                                txtKiri = adapter.dialogView.findViewById(R.id.txt_infokiri),
                                txtKanan = adapter.dialogView.findViewById(R.id.txt_infokanan);

                        // Only the language code id selects the Indonesian texts; every other
                        // value gets the English ones.
                        if (adapter.language.equals("id")) {
                            txtJudul.setText("Ehh, ada yang mau lewat!");
                            txtJudulDetail.setText("Halo, lihat iklan dulu yuk. Setelah selesai, baru bisa lanjut yaa. Iklan ini sangat penting bagi kami untuk terus berkembang dan memberikan yang terbaik untuk kamu. Terimakasih");
                            txtKiri.setText("Beli Premium");
                            txtKanan.setText("Lihat Iklan!");
                        } else {
                            txtJudul.setText("Let's see the ad");
                            txtJudulDetail.setText("Hello, let's see the ad first. After you're done, you can continue. This ad is very important for us to continue to grow and provide the best for you. Thank you");
                            txtKiri.setText("Buy Premium");
                            txtKanan.setText("View Ads!");
                        }

                        // Each listener keeps only the adapter and reads dialog and interstitialAd
                        // from it when clicked, so those fields must stay in place while the sheet
                        // is open.
                        btnTutup.setOnClickListener(new CloseDialogListener(adapter));
                        btnKiri.setOnClickListener(new BuyPremiumListener(adapter));
                        btnKanan.setOnClickListener(new WatchAdClickListener(adapter));

                        // A non-cancelable sheet can't be closed with back or an outside tap,
                        // which leaves the three buttons as the way out.
                        adapter.dialog.setCancelable(false);

                        adapter.adShowing = 1;
                        adapter.dialog.show();

                        adapter.bottomSheet.removeBottomSheetCallback(adapter.sheetCallback);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

            } else {

                // With no ad loaded, a non-Premium user is sent to the player the same way as a
                // Premium one.
                if (adapter.navLocked == 0) {
                    adapter.navLocked = 1;

                    Intent playIntent = new Intent(adapter.context, PlayActivityDua.class);
                    playIntent.putExtra("kategorikode", item.categoryCode);
                    playIntent.putExtra("videokode", item.videoCode);
                    playIntent.putExtra("videoseek", item.seekTime);

                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                        adapter.context.startActivity(playIntent);
                    } else {
                        adapter.context.startActivity(playIntent);
                        ((Activity) adapter.context).overridePendingTransition(0, R.anim.play_panel_close_background);
                    }

                    ((Activity) adapter.context).finish();
                    adapter.navLocked = 0;
                }

            }


        }
    }
}
