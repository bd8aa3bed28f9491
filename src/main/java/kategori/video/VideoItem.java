/*
 * Plain holder for one video row's codes and display text.
 */
package kategori.video;

public class VideoItem {

    public String videoKode;
    public String kategoriKode;
    public String title;
    public String description;
    public String date;

    public VideoItem() {
    }
}
