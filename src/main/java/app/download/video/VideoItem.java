/*
 * Holds the title and download URL of one video row.
 */
package app.download.video;

public class VideoItem {
    public String title;
    public String url;
}
