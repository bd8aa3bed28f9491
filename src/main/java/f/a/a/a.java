package f.a.a;

/**
 * Stand-in for the app's hidden-string decoder under its obfuscated name, missing on purpose. It
 * returns the id as text, as app.text.StringCipher does: nothing is decoded.
 */
public class a {

    public static String a(long id) {
        return app.text.StringCipher.decode(id);
    }
}
