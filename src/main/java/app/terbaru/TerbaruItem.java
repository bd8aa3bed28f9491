package app.terbaru;

/**
 * One latest episode on the home screen: the category and video it plays, its title, its image
 * file (in the data-kategori folder) and circle, "Ya" when the image is shown cropped to a circle.
 */
public class TerbaruItem {
    public String kategoriKode, videoKode, judul, gambar, circle;
}
