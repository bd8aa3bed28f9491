/*
 * Plain holder for one category; animated equal to "Ya" selects the blurred image.
 */
package app.home.category;

public class CategoryItem {
    public String name, code, imagePath, animated;
}
