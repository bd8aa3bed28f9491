package app.categorylist;

/**
 * One category. kode is passed on as "kategorikode", gambar is appended to baseUrl for the image,
 * and blur "Ya" shows the image blurred.
 */
public class CategoryItem {

    public String kode;
    public String nama;
    public String gambar;
    public String blur;

}
