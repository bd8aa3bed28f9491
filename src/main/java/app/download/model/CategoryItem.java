/*
 * Holds one category card's data: the code passed on tap, the name shown, the image file name and
 * the premium flag.
 */
package app.download.model;

public class CategoryItem {
    public String code;
    public String name;
    public String image;
    public String premium;
}
