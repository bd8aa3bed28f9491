package app.categorylist;

/**
 * One category. kode is passed on as "kategorikode", gambar is appended to baseUrl for the image,
 * and status "Ya" picks the loading path.
 */
public class CategoryItem {

    public String kode;
    public String nama;
    public String gambar;
    public String status;

}
