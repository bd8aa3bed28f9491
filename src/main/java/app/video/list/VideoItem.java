/*
 * Plain data holder for one video row; VideoAdapter and VideoClickListener read its fields.
 */
package app.video.list;

public class VideoItem
{
    public String categoryCode;
    public String videoCode;
    public String name;
    public String date;
    public String description;

}
