/*
 * Shows schedule items as thumbnails with titles in a RecyclerView, and also holds the state of
 * the detail bottom sheet. When an item is tapped, ShowDetailClickListener copies its fields into
 * this adapter and stores the new sheet's view, dialog and behavior here. CloseSheetListener and
 * OpenKategoriListener then read those same fields, so only one sheet's state is kept at a time,
 * and each tap overwrites the last.
 */
package app.jadwal.detail;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import jp.wasabeef.glide.transformations.BlurTransformation;
import app.SessionManager;

import java.util.HashMap;
import java.util.List;

public class JadwalDetailAdapter extends RecyclerView.Adapter {

    public List<JadwalItem> items;
    public Context context;

    /**
     * These hold the last tapped item, copied by ShowDetailClickListener; OpenKategoriListener
     * reads kode from here.
     */
    public String kode, gambar, deskripsi, judul;

    public View sheetView;
    public BottomSheetDialog sheetDialog;
    public BottomSheetBehavior sheetBehavior;
    /**
     * Set only in onCreateViewHolder, so it stays null until the first view holder has been
     * created.
     */
    public String bahasa;
    public SessionManager session;
    /**
     * Thumbnails load from this folder; for example, gambar "a.jpg" loads ServerAddress.base +
     * "/assets/upload/data-kategori/a.jpg".
     */
    public String imageBaseUrl = ServerAddress.base + "/assets/upload/data-kategori/";

    public JadwalDetailAdapter(List<JadwalItem> items, Context context) {
        this.items = items;
        this.context = context;
    }

    public static class JadwalViewHolder extends RecyclerView.ViewHolder {
        public LinearLayout jadwalButton;
        public ImageView thumbnail;
        public LinearLayout namaContainer;
        public TextView namaText;

        public JadwalViewHolder(View view) {
            super(view);
            jadwalButton = view.findViewById(R.id.btn_jadwal);
            thumbnail = view.findViewById(R.id.kategorifotopersegi);
            namaContainer = view.findViewById(R.id.linear_kategorinama);
            namaText = view.findViewById(R.id.txt_kategorinama);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.listitem_jadwal_detail, parent, false);

        // The session is read again for every new view holder, which refreshes bahasa for the
        // detail sheet.
        session = new SessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        String kodeuser = user.get("USERKODE");
        String status = user.get("USERSTATUS");
        bahasa = session.getLanguageDetails().get("USERBAHASA");

        return new JadwalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, @SuppressLint("RecyclerView") int position) {
        JadwalViewHolder holder = ((JadwalViewHolder) viewHolder);
        // position indexes straight into items, so items must not change without the adapter being
        // notified.
        JadwalItem item = items.get(position);

        // blur must not be null; only the exact value "Ya" takes this branch. Both branches show
        // the title and differ only in how the thumbnail request is built.
        if (item.blur.equals("Ya")) {
            try {
                // The crop is applied first and then a blur of radius 15, so the blurred image
                // fills the square view.
                Glide.with(context).load(imageBaseUrl + item.gambar)
                 .transition(DrawableTransitionOptions.withCrossFade())
                 .apply(RequestOptions
                 .bitmapTransform(new MultiTransformation<>(new CenterCrop(), new BlurTransformation(15)))).into(holder.thumbnail);
                holder.namaContainer.setVisibility(View.VISIBLE);
                holder.namaText.setVisibility(View.VISIBLE);
                holder.namaText.setText(item.judul);
            } catch (Exception e){
                // A failed blurred load is only printed, and the title may be left unset for this
                // row.
                e.printStackTrace();
            }
        } else {
            holder.namaContainer.setVisibility(View.VISIBLE);
            holder.namaText.setVisibility(View.VISIBLE);
            holder.namaText.setText(item.judul);
            // Non-blurred items use a plain center crop, without a try block.
            Glide.with(context).load(imageBaseUrl + item.gambar)
                    .centerCrop().transition(DrawableTransitionOptions.withCrossFade())
                    .into(holder.thumbnail);

        }

        // HERE IS THE ROOT CODE TO SHOW DETAIL SHEET
        holder.jadwalButton.setOnClickListener(new ShowDetailClickListener(this, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Dismisses the dialog once the sheet is dragged fully hidden, so no empty dialog stays on
     * screen.
     */
    public BottomSheetBehavior.BottomSheetCallback sheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                sheetDialog.dismiss(); // dismiss sheet
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {

        }
    }; // SHEET LISTENER

}
