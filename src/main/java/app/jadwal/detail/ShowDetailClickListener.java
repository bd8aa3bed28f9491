/*
 * Opens the detail bottom sheet for one schedule item. It copies the item's fields into the
 * adapter, inflates and shows a sheet with the image, title, description and two buttons, and
 * stores the sheet's view, dialog and behavior on the adapter. CloseSheetListener and
 * OpenKategoriListener then work on that stored dialog and kode.
 */
package app.jadwal.detail;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.solrilia.veltabex.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.bumptech.glide.Glide;

public class ShowDetailClickListener implements View.OnClickListener {

    public final JadwalDetailAdapter adapter;
    public final JadwalItem item;

    public ShowDetailClickListener(JadwalDetailAdapter adapter, JadwalItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // GET ITEM DETAIL DATA BEFORE SHOW SHEET
        adapter.kode=item.kode;
        // These fields are copied to the adapter first, because the sheet and OpenKategoriListener
        // read them from there.
        adapter.gambar=item.gambar;
        adapter.deskripsi=item.deskripsi;
        adapter.judul=item.judul;
        try {
            // The cast requires the adapter's context to be an Activity; if it is not, the catch
            // swallows the error and no sheet appears.
            adapter.sheetView = ((Activity) adapter.context).getLayoutInflater().inflate(R.layout.info_tombol_jadwal, null);
            adapter.sheetDialog = new BottomSheetDialog(adapter.context, 0);
            adapter.sheetDialog.setContentView(adapter.sheetView);
            // The sheet's parent exists only after setContentView, so the behavior is looked up
            // after it.
            adapter.sheetBehavior = BottomSheetBehavior.from((View) adapter.sheetView.getParent());
            adapter.sheetBehavior.addBottomSheetCallback(adapter.sheetCallback);
            adapter.sheetBehavior.removeBottomSheetCallback(adapter.sheetCallback);

            final TextView judulsheet = adapter.sheetView.findViewById(R.id.txt_infojudul);
            final TextView isisheet = adapter.sheetView.findViewById(R.id.txt_infojuduldetail);
            CardView btn_infokiri = adapter.sheetView.findViewById(R.id.btn_infokiri);
            TextView txt_infokiri = adapter.sheetView.findViewById(R.id.txt_infokiri);
            CardView btn_infokanan = adapter.sheetView.findViewById(R.id.btn_infokanan);
            TextView txt_infokanan = adapter.sheetView.findViewById(R.id.txt_infokanan);
            ImageView gambar = adapter.sheetView.findViewById(R.id.kategorifotopersegi);

            // The full image is shown with fitCenter, unlike the cropped thumbnail in the list.
            Glide.with(adapter.context)
                    .load(adapter.imageBaseUrl + adapter.gambar)
                    .fitCenter()
                    .into(gambar);
            judulsheet.setText(adapter.judul);
            isisheet.setText(adapter.deskripsi);
            // bahasa "id" gets Indonesian labels and any other value English ones; a null bahasa
            // throws, and the catch means no sheet is shown.
            if (adapter.bahasa.equals("id")) {
                txt_infokiri.setText("Tutup");
                txt_infokanan.setText("Lihat Episode!");
            } else {
                txt_infokiri.setText("Close");
                txt_infokanan.setText("See Episodes!");
            }

            // The left button only closes the sheet, and the right one opens the category screen.
            btn_infokiri.setOnClickListener(new CloseSheetListener(adapter));
            btn_infokanan.setOnClickListener(new OpenKategoriListener(adapter));

            // Not cancelable, so back and outside touches do not close it; the buttons are the
            // intended way out.
            adapter.sheetDialog.setCancelable(false);
            adapter.sheetDialog.show(); // show sheet
            adapter.sheetBehavior.removeBottomSheetCallback(adapter.sheetCallback);


        } catch (Exception e) {
            // Any failure is only printed; the adapter may still keep this item's fields and a
            // partly built sheet.
            e.printStackTrace();
        }
    }
}
