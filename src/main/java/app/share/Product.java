package app.share;

/**
 * One product of the shop list, as ProdukActivity reads it from the server's reply. All values are
 * text: prices and counts as plain numbers, image is the file name under the product image folder,
 * and the four links are the marketplace pages (Tokopedia and Shopee for Indonesian, Amazon and
 * AliExpress otherwise).
 */
public class Product {
    public String code, language, name, price, originalPrice, saving, status, sold, description, image;
    public String tokopediaLink, shopeeLink, amazonLink, aliexpressLink;
}
