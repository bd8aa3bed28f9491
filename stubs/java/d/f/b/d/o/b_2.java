package d.f.b.d.o;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/** Stands in for com.google.android.material.bottomsheet.BottomSheetDialog(context[, theme]). */
public class b_2 extends BottomSheetDialog {
    public b_2(Context context) {
        super(context);
    }

    public b_2(Context context, int theme) {
        super(context, theme);
    }
}
