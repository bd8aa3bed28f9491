/*
 * Volley error listener for the search request. It prints the error, hides the results list, and
 * shows and starts the shimmer. It then builds and shows a new one-button info bottom sheet whose
 * texts depend on the activity's language. The new dialog, inflated view and behavior replace the
 * activity's fields, so later dismiss listeners act on this dialog.
 */
package cari.ui;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.text.StringCipher;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.bottomsheet.BottomSheetDialog;

public class CariErrorDialogListener implements Response.ErrorListener {

    // Handles a failed search request: shows the error state and an info dialog.

    public final CariActivity activity;

    @Override
    public void onErrorResponse(VolleyError error) {

        error.printStackTrace();
        // A failed request leaves the same state as a parse error: results hidden, shimmer shown
        // and started.
        activity.resultsRecycler.setVisibility(View.GONE);
        activity.shimmerLayout.setVisibility(View.VISIBLE);
        activity.shimmerLayout.startShimmer();

        // Any exception while inflating or showing the dialog is printed and swallowed, and the
        // shimmer state set above stays.
        try {
            activity.infoView = activity.getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            activity.bottomSheetDialog = new BottomSheetDialog(activity, 0);
            //noinspection ConstantConditions
            activity.bottomSheetDialog.setContentView(activity.infoView);
            //noinspection ConstantConditions
            activity.bottomSheetBehavior = BottomSheetBehavior.from((View) activity.infoView.getParent());
            // The behavior is taken from the parent of infoView, which exists only after
            // setContentView, so that call must come first.
            activity.bottomSheetBehavior.setBottomSheetCallback(activity.bottomSheetCallback);

            TextView infoTitle = activity.infoView.findViewById(R.id.txt_infojudul);
            TextView infoDetail = activity.infoView.findViewById(R.id.txt_infojuduldetail);
            CardView btnKanan = activity.infoView.findViewById(R.id.btn_infokanan);
            TextView txtBtnKanan = activity.infoView.findViewById(R.id.txt_infokanan);

            // There are two fixed text sets: one for a language equal to the decoded value, the
            // other for every other language.
            if(activity.language.equals(StringCipher.decode(1020332614761699556L))){
                infoTitle.setText(StringCipher.decode(1020332601876797668L));
                infoDetail.setText(StringCipher.decode(1020332541747255524L));
                txtBtnKanan.setText(StringCipher.decode(1020332266869348580L));
            } else {
                infoTitle.setText(StringCipher.decode(1020332241099544804L));
                infoDetail.setText(StringCipher.decode(1020332142315296996L));
                txtBtnKanan.setText(StringCipher.decode(1020331845962553572L));
            }

            // The button only dismisses the dialog and, unlike the reset listeners, leaves
            // infoShown unchanged.
            btnKanan.setOnClickListener(new CariDialogDismissListener(activity));

            // A cancelable sheet can also be closed by back press or an outside touch.
            activity.bottomSheetDialog.setCancelable(true);
            activity.infoView.setBackgroundColor(Color.WHITE);
            activity.bottomSheetDialog.show();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CariErrorDialogListener(CariActivity activity) {
        this.activity= activity;
    }
}
