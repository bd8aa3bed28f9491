package app.text;

/**
 * Stand-in for the app's hidden-string decoder, which is missing on purpose. It returns the id as
 * text: equal ids give equal text, and nothing is decoded.
 */
public class StringCipher {

    public static String decode(long id) {
        return String.valueOf(id);
    }
}
