/*
 * Plain holder for one product photo path, appended to ProductPhotoAdapter's URL prefix.
 */
package app.share;

public class ProductPhoto {
    public String path;
}
