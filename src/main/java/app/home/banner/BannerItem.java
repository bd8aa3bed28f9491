/*
 * Holds one banner's fields as filled by its producer; type selects the tap action.
 */
package app.home.banner;

public class BannerItem {
    public String type, categoryCode, videoCode, link, imagePath;
}
