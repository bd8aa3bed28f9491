/*
 * Handles a failed schedule request by hiding the list, keeping the shimmer running and showing a
 * bottom sheet with one button. The sheet's view, dialog and behavior are stored on the activity,
 * so its sheetCallback and DismissSheetListener act on this same dialog. The sheet's texts come
 * from StringCipher in one of two sets, chosen by activity.language.
 */
package app.jadwal;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.Jadwal.JadwalActivity;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.text.StringCipher;

/**
 * On a failed request, keeps the shimmer showing and opens a one-button info sheet worded by
 * activity.language.
 */
public class JadwalErrorListener implements Response.ErrorListener {

    public final JadwalActivity activity;

    public JadwalErrorListener(JadwalActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError e) {
        e.printStackTrace();
        // The list is hidden and the shimmer restarted, so the screen looks like it is still
        // loading while the sheet shows.
        activity.recyclerView.setVisibility(View.GONE);
        activity.shimmerLayout.setVisibility(View.VISIBLE);
        activity.shimmerLayout.startShimmer();
        try {
            // Each error inflates a fresh sheet and replaces the activity's previous dialog, view
            // and behavior references.
            activity.sheetView = activity.getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            activity.infoDialog = new BottomSheetDialog(activity, 0);
            activity.infoDialog.setContentView(activity.sheetView);
            // The parent only exists after setContentView has placed sheetView in the dialog, so
            // this must come after it.
            activity.sheetBehavior = BottomSheetBehavior.from((View) activity.sheetView.getParent());
            // The activity's shared sheetCallback is attached here.
            activity.sheetBehavior.setBottomSheetCallback(activity.sheetCallback);

            final TextView judulsheet = activity.sheetView.findViewById(R.id.txt_infojudul);
            final TextView isisheet = activity.sheetView.findViewById(R.id.txt_infojuduldetail);
            CardView btn_infokanan = activity.sheetView.findViewById(R.id.btn_infokanan);
            TextView txt_infokanan = activity.sheetView.findViewById(R.id.txt_infokanan);
            // Only one fixed value of language gets the first wording; any other value gets the
            // second.
            if (activity.language.equals(StringCipher.decode(1020285610639612132L))) {
                judulsheet.setText(StringCipher.decode(1020285597754710244L));
                isisheet.setText(StringCipher.decode(1020285537625168100L));
                txt_infokanan.setText(StringCipher.decode(1020285262747261156L));
            } else {
                judulsheet.setText(StringCipher.decode(1020285236977457380L));
                isisheet.setText(StringCipher.decode(1020285138193209572L));
                txt_infokanan.setText(StringCipher.decode(1020284841840466148L));
            }

            // The only button closes this dialog through activity.infoDialog.
            btn_infokanan.setOnClickListener(new DismissSheetListener(activity));

            // Cancelable, so back or a touch outside also closes the sheet, besides the button.
            activity.infoDialog.setCancelable(true);
            activity.sheetView.setBackgroundColor(Color.WHITE);
            activity.infoDialog.show();
        } catch (Exception ex) {
            // Any failure while building the sheet is only printed; the shimmer stays on and no
            // sheet appears.
            ex.printStackTrace();
        }
    }
}
