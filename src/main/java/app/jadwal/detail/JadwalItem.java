package app.jadwal.detail;

/**
 * One schedule entry; aktif "Ya" marks it active, and gambar is appended to imageBaseUrl.
 */
public class JadwalItem {

    public String  kode, gambar, deskripsi, judul, aktif;

}
