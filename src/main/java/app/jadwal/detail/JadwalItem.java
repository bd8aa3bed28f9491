package app.jadwal.detail;

/**
 * One schedule entry; blur "Ya" shows its thumbnail blurred, and gambar is appended to imageBaseUrl.
 */
public class JadwalItem {

    public String  kode, gambar, deskripsi, judul, blur;

}
