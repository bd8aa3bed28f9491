package app.kategori2;

/**
 * One popular category on the home screen: its code (opened on tap), its name, its image file (in
 * the data-kategori folder) and circle, "Ya" when the image is shown cropped to a circle.
 */
public class Kategori {
    public String kategoriKode, name, gambar, circle;
}
