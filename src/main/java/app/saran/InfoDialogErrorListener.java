/*
 * Volley error callback that builds a bottom-sheet dialog for SaranActivity. It stores the
 * inflated view, the dialog and the sheet behavior in the activity's shared fields, so
 * DismissClickListener can later close it through the same infoDialog field. Any exception while
 * building is printed and no dialog is shown.
 */
package app.saran;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Saran.SaranActivity;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import app.text.StringCipher;

/**
 * When the request fails, shows an info dialog whose title, detail and button text depend on the
 * language.
 */
public class InfoDialogErrorListener implements Response.ErrorListener {
    public final SaranActivity activity;
    public InfoDialogErrorListener(SaranActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        error.printStackTrace();
        try {
            // A new layout and dialog are created on every error, replacing any earlier references
            // the activity held.
            activity.infoView = activity.getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            activity.infoDialog = new BottomSheetDialog(activity, 0);
            activity.infoDialog.setContentView(activity.infoView);
            // The view only has a parent once setContentView has placed it in the sheet, so this
            // step must follow the line above.
            activity.infoSheetBehavior = BottomSheetBehavior.from((View) activity.infoView.getParent());
            activity.infoSheetBehavior.setBottomSheetCallback(activity.infoSheetCallback);
            TextView judul = activity.infoView.findViewById(R.id.txt_infojudul);
            TextView isi = activity.infoView.findViewById(R.id.txt_infojuduldetail);
            CardView btnInfo = activity.infoView.findViewById(R.id.btn_infokanan);
            TextView txtInfo = activity.infoView.findViewById(R.id.txt_infokanan);
            // Any other language value takes the else branch; a null language throws here and is
            // caught below, so no dialog appears.
            if (activity.language.equals(StringCipher.decode(1020220949906970852L))) {
                judul.setText(StringCipher.decode(1020220937022068964L));
                isi.setText(StringCipher.decode(1020220876892526820L));
                txtInfo.setText(StringCipher.decode(1020220602014619876L));
            }
            else
            {
                judul.setText(StringCipher.decode(1020220576244816100L));
                isi.setText(StringCipher.decode(1020220477460568292L));
                txtInfo.setText(StringCipher.decode(1020220181107824868L));
            }
            btnInfo.setOnClickListener(new DismissClickListener(activity));
            // Back presses and outside touches do not close the sheet; the button listener set
            // above calls dismiss.
            activity.infoDialog.setCancelable(false);
            activity.infoDialog.show();
        }
        catch (Exception ex)
        {
            ex.printStackTrace();
        }
    }
}
