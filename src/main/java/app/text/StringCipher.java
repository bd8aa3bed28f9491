package app.text;

/**
 * Stand-in for the app's hidden-string decoder, which is missing on purpose. Every method returns
 * the id as text: equal ids give equal text, and nothing is decoded.
 */
public class StringCipher {

    public static String decrypt(long id) {
        return String.valueOf(id);
    }

    public static String decode(long id) {
        return String.valueOf(id);
    }

    public static String getString(long id) {
        return String.valueOf(id);
    }

    public static String decipher(long id) {
        return String.valueOf(id);
    }
}
