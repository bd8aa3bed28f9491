/*
 * Handles a tap on a video row. It records the row's codes in the adapter, then takes one of three
 * paths. A non-premium user with an ad loaded sees the info sheet offering premium or the ad. A
 * non-premium user with no ad, or a premium user, gets PlayActivityDua after a 10 ms post. Each
 * launch checks and sets adapter.playLock, so only one starts until the adapter's receiver clears
 * it. The sheet path relies on adapter.sheetOpen so that sheets do not stack.
 */
package kategori.video;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class VideoItemClickListener implements View.OnClickListener {

    public final VideoAdapter adapter;
    public final VideoItem item;

    public VideoItemClickListener(VideoAdapter adapter, VideoItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View v) {

        // Stored in the adapter because the ad callback later builds its play intent from these
        // fields, not from this listener's item.
        adapter.kategoriKode = item.kategoriKode;
        adapter.videoKode = item.videoKode;

        // Compared with the exact string "Premium"; any other value, including the initial "-",
        // takes the ad path.
        if (!adapter.status.equals("Premium")) {
            if (adapter.interstitialAd != null) {
                // A value of 1 means a sheet is already up, so repeated taps do nothing until one
                // of the sheet's buttons resets the flag.
                if (adapter.sheetOpen == 0) {
                    adapter.sheetOpen = 1 ;
                    //.INFO KIRI KANAN
                    try {
                        // The cast requires context to be an Activity. Any failure while building
                        // the sheet is only logged, and sheetOpen stays 1, so later taps on this
                        // path are ignored.
                        adapter.infoView = ((Activity) adapter.context).getLayoutInflater().inflate(R.layout.info_tombol_lihatiklan,null);
                        adapter.infoSheet = new BottomSheetDialog(adapter.context, 0);
                        adapter.infoSheet.setContentView(adapter.infoView);
                        // The behavior is taken from the content view's parent, so this line must
                        // come after setContentView.
                        adapter.sheetBehavior = BottomSheetBehavior.from((View) adapter.infoView.getParent());
                        adapter.sheetBehavior.addBottomSheetCallback(adapter.sheetCallback);
                        adapter.sheetBehavior.removeBottomSheetCallback(adapter.sheetCallback);
                        TextView infojudul = adapter.infoView.findViewById(R.id.txt_infojudul);
                        TextView infojuduldetail = adapter.infoView.findViewById(R.id.txt_infojuduldetail);
                        CardView infokiri = adapter.infoView.findViewById(R.id.btn_infokiri);
                        TextView infokiritext = adapter.infoView.findViewById(R.id.txt_infokiri);
                        CardView infokanan = adapter.infoView.findViewById(R.id.btn_infokanan);
                        TextView infokanantext = adapter.infoView.findViewById(R.id.txt_infokanan);
                        CardView sheetclose = adapter.infoView.findViewById(R.id.btn_tutup);

                        // Exactly "id" selects the Indonesian texts and any other language selects
                        // English. A null language throws, and the catch below logs it.
                        if (adapter.language.equals("id")){
                            infojudul.setText("Ehh, ada yang mau lewat!");
                            infojuduldetail.setText("Halo, lihat iklan dulu yuk. Setelah selesai, baru bisa lanjut yaa. Iklan ini sangat penting bagi kami untuk terus berkembang dan memberikan yang terbaik untuk kamu. Terimakasih");
                            infokiritext.setText("Beli Premium");
                            infokanantext.setText("Lihat Iklan!");
                        }else {
                            infojudul.setText("Let's see the ad");
                            infojuduldetail.setText("Hello, let's see the ad first. After you're done, you can continue. This ad is very important for us to continue to grow and provide the best for you. Thank you");
                            infokiritext.setText("Buy Premium");
                            infokanantext.setText("View Ads!");
                        }

                        // The close button only dismisses the sheet, the left button starts Bayar,
                        // and the right button shows the ad, whose dismissal starts playback.
                        sheetclose.setOnClickListener(new SheetCloseListener(adapter));
                        infokiri.setOnClickListener(new BuyPremiumListener(adapter));
                        infokanan.setOnClickListener(new WatchAdListener(adapter));

                        // Not cancelable, so back presses and outside taps leave it open. It
                        // closes only through its buttons, each of which resets sheetOpen.
                        adapter.infoSheet.setCancelable(false);
                        adapter.sheetOpen = 1;
                        adapter.infoSheet.show();
                        adapter.sheetBehavior.removeBottomSheetCallback(adapter.sheetCallback);
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }

            }else {
                try{
                    // Posting with a 10 ms delay runs the launch on this thread's looper after the
                    // click handler has returned.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            try {
                                // Guards against double launches from fast repeated taps: the
                                // first run sets the lock to 1, and later runs skip until the
                                // broadcast resets it.
                                if (adapter.playLock == 0){
                                    adapter.playLock = 1;
                                    Intent intent;
                                    intent = new Intent(adapter.context.getApplicationContext(), PlayActivityDua.class);
                                    intent.putExtra("videokode", item.videoKode);
                                    intent.putExtra("kategorikode", item.kategoriKode);
                                    // The extras come straight from the tapped item, and videoseek
                                    // is always "0".
                                    intent.putExtra("videoseek", "0");
                                    // Above API 28 the activity is started plainly. On 28 and
                                    // below a custom exit animation is applied, which needs
                                    // context to be an Activity.
                                    if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                                    {
                                        adapter.context.startActivity(intent);
                                    }
                                    else
                                    {
                                        adapter.context.startActivity(intent);
                                        ((Activity)adapter.context).overridePendingTransition(0,R.anim.play_panel_close_background);
                                    }
                                }
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    }, 10);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        } else {
            // Premium path: the same guarded, delayed launch as above, with no ad or sheet.
            try{
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        try {
                            if (adapter.playLock == 0){
                                adapter.playLock = 1;
                                Intent intent;
                                intent = new Intent(adapter.context.getApplicationContext(), PlayActivityDua.class);
                                intent.putExtra("videokode", item.videoKode);
                                intent.putExtra("kategorikode",item.kategoriKode);
                                intent.putExtra("videoseek", "0");
                                if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
                                {
                                    adapter.context.startActivity(intent);
                                }
                                else
                                {
                                    adapter.context.startActivity(intent);
                                    ((Activity)adapter.context).overridePendingTransition(0,R.anim.play_panel_close_background);
                                }
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }, 10);
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }
}
