/*
 * Plain holder for one history row; the adapter reads seekTime as a millisecond count stored as
 * text.
 */
package app.riwayat;

// Struktur Adapter
public class VideoItem {
    public String
            categoryCode,
            videoCode,
            name,
            description,
            seekTime;
}
