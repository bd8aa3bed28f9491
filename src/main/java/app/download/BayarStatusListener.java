/*
 * Callback that, given a result and a list of entries, wires up oneWeekButton. When the result's a
 * field is 0 and the list is non-null, it dismisses the activity's current dialog. It then sets a
 * click handler for each entry whose a() equals the satuminggudownload string. That handler swaps
 * in a new non-cancelable waiting sheet whose texts are picked by activity.language. It then wraps
 * the entry in a one-item list, builds params from it and passes them with the activity to
 * billingClient.a. The two steps sit in separate try blocks, so a failure while building the sheet
 * does not stop the second step.
 */
package app.download;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.Download.DownloadBayarActivity;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.text.StringCipher;

import java.util.ArrayList;
import java.util.List;

public class BayarStatusListener implements d.b.a.a.m_2 {
    
    public final DownloadBayarActivity activity;
    
    public BayarStatusListener(DownloadBayarActivity activity) {
        this.activity = activity;
    }
    
    @SuppressLint("SetTextI18n")
    @Override
    public void a(d.b.a.a.g_2 billingResult, List<d.b.a.a.k_2> skuDetailsList) {
        
        // If either check fails, nothing happens: the current dialog stays open and no button gets
        // a handler.
        if (billingResult.a == 0 && skuDetailsList != null) {
            // The dismissal happens once, before the loop, even when no entry matches.
            activity.dialog.dismiss();
            for (final d.b.a.a.k_2 skuDetails : skuDetailsList) {
                //kalau minggu
                if (skuDetails.a().equals(activity.getString(R.string.satuminggudownload))){
                    // Setting a listener replaces any earlier one, so if several entries match, a
                    // click starts the flow for the last match.
                    activity.oneWeekButton.setOnClickListener(v -> {
                        // waiting sheet, built and then hidden again until shown below
                        try {
                            // Inflated with no parent; setContentView below gives it one.
                            activity.infoView = activity.getLayoutInflater().inflate(R.layout.info_tombol_tunggu, null);
                            // Replaces activity.dialog, so later dismiss calls and the
                            // cancel listener act on this new sheet.
                            activity.dialog = new BottomSheetDialog(activity, 0);
                            activity.dialog.setContentView(activity.infoView);
                            // Must follow setContentView, since before that infoView has no parent
                            // and from would fail; the resulting exception is caught below.
                            activity.bottomSheetBehavior = BottomSheetBehavior.from((View) activity.infoView.getParent());
                            activity.bottomSheetBehavior.addBottomSheetCallback(activity.bottomSheetCallback);
                            activity.bottomSheetBehavior.removeBottomSheetCallback(activity.bottomSheetCallback);
                            activity.dialog.dismiss();
                            TextView titleText = (TextView) activity.infoView.findViewById(R.id.txt_infojudul);
                            TextView detailText = (TextView) activity.infoView.findViewById(R.id.txt_infojuduldetail);
                            FrameLayout rightButton = (CardView) activity.infoView.findViewById(R.id.btn_infokanan);
                            TextView rightButtonText = (TextView) activity.infoView.findViewById(R.id.txt_infokanan);
                            rightButton.setVisibility(View.GONE);
                            rightButton.setVisibility(View.GONE);
                            String buttonLabel;
                            // Any language value other than the hidden constant gets the else set
                            // of texts.
                            if (activity.language.equals(StringCipher.decode(1020298757534505188L))) {
                                titleText.setText(StringCipher.decode(1020298744649603300L));
                                detailText.setText(StringCipher.decode(1020298675930126564L));
                                buttonLabel = StringCipher.decode(1020298482656598244L);
                            } else {
                                titleText.setText(StringCipher.decode(1020298456886794468L));
                                detailText.setText(StringCipher.decode(1020298392462285028L));
                                buttonLabel = StringCipher.decode(1020298220663593188L);
                            }
                            rightButtonText.setText(buttonLabel);
                            rightButton.setOnClickListener(new BayarCancelClickListener(activity));
                            // With cancelable false, back presses and outside taps do not close
                            // the sheet; only a dismiss call does.
                            activity.dialog.setCancelable(false);
                            activity.dialog.show();
                            activity.bottomSheetBehavior.removeBottomSheetCallback(activity.bottomSheetCallback);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // start the flow for this item
                        try {
                            // Runs even if building the sheet threw, because it has its own try
                            // block.
                            d.b.a.a.f_2.a flowBuilder = new d.b.a.a.f_2.a();
                            ArrayList<d.b.a.a.k_2> selectedItems = new ArrayList<>();
                            selectedItems.add(skuDetails);
                            // The list holds only the entry captured for this button.
                            flowBuilder.b = selectedItems;
                            d.b.a.a.f_2 flowParams = flowBuilder.a();
                            activity.billingClient.a(activity, flowParams);
                            // If billingClient.a throws, this dismiss is skipped and the
                            // non-cancelable sheet stays up.
                            activity.dialog.dismiss();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    });
                }
            }
        }
    }
}
