/*
 * Plain string fields of one video row, read by VideoAdapter and VideoClickListener.
 */
package app.veltabex.player.videolist;

public class VideoItem  {

    public String code;
    public String link;
    public String type;
    public String title;
    public String description;
    public String date;

}
