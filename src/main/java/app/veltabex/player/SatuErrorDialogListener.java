/*
 * Volley error handler for the list loading. It stops the refresh spinner, shimmer and load-more
 * progress and gives the list container new params with no margins. It then opens a cancelable
 * bottom sheet whose title, detail and button text depend on the activity's userLanguage. The
 * sheet's view, dialog and behavior are stored in activity fields, and the activity's
 * infoSheetCallback is attached to the behavior.
 */
package app.veltabex.player;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.solrilia.veltabex.Play.PlayActivitySatu;
import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import app.text.StringCipher;

public class SatuErrorDialogListener implements Response.ErrorListener {
    public final PlayActivitySatu activity;
    public SatuErrorDialogListener(PlayActivitySatu playActivitySatu) {
        activity = playActivitySatu;
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        volleyError.printStackTrace();
        activity.swipeRefresh.setRefreshing(false);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(0, 0, 0, 0);
        activity.listContainer.setLayoutParams(params);
        activity.shimmerLayout.stopShimmer();
        activity.shimmerLayout.setVisibility(View.GONE);
        activity.loadMoreProgress.setVisibility(View.GONE);
        // The indicator and layout changes above have already happened, so an exception while
        // inflating or wiring the sheet is only logged. The list stays usable, with no dialog
        // shown.
        try {
            activity.infoSheetView = activity.getLayoutInflater().inflate(R.layout.info_tombol_satu, null);
            // Theme 0 makes BottomSheetDialog fall back to its default bottom sheet theme.
            activity.infoSheetDialog = new BottomSheetDialog(activity, 0);
            activity.infoSheetDialog.setContentView(activity.infoSheetView);
            // The sheet view's parent is the container that setContentView creates, so this line
            // must come after that call; before it the parent is null and the lookup fails.
            activity.infoSheetBehavior = BottomSheetBehavior.from((View) activity.infoSheetView.getParent());
            activity.infoSheetBehavior.setBottomSheetCallback(activity.infoSheetCallback);
            TextView bottomSheetTextTitle = activity.infoSheetView.findViewById(R.id.txt_infojudul);
            TextView bottomSheetTextDetail = activity.infoSheetView.findViewById(R.id.txt_infojuduldetail);
            CardView bottomSheetButtonRight = activity.infoSheetView.findViewById(R.id.btn_infokanan);
            TextView bottomSheetButtonRightText = activity.infoSheetView.findViewById(R.id.txt_infokanan);
            // There are two text sets: one for the language that matches the decoded code, and one
            // for every other value.
            if (activity.userLanguage.equals(StringCipher.decode(1020257126416505060L))) {
                bottomSheetTextTitle.setText(StringCipher.decode(1020257113531603172L));
                bottomSheetTextDetail.setText(StringCipher.decode(1020257053402061028L));
                bottomSheetButtonRightText.setText(StringCipher.decode(1020256778524154084L));
            } else {
                bottomSheetTextTitle.setText(StringCipher.decode(1020256752754350308L));
                bottomSheetTextDetail.setText(StringCipher.decode(1020256653970102500L));
                bottomSheetButtonRightText.setText(StringCipher.decode(1020256357617359076L));
            }
            bottomSheetButtonRight.setOnClickListener(new DismissClickListener(activity));
            // Besides the right button, a back press can also close the sheet.
            activity.infoSheetDialog.setCancelable(true);
            activity.infoSheetDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
