/*
 * Category data; a locked value of "Ya" shows its image blurred.
 */
package app.kategori;

public class KategoriItem
{
    public String code;
    public String name;
    public String image;
    public String locked;
}
