/*
 * Builds the image drawables that Html asks for while rendering markup, and there are two paths. A
 * source that is a base64 data URI is decoded into a bitmap right away. Any other source gets an
 * empty DrawableWrapper placeholder at once, and an ImageLoadTask fetches the URL in the
 * background. When the fetch finishes, the task sizes the placeholder, hands it the loaded
 * drawable and invalidates the view, so the view redraws with the real image.
 */
package app.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.Html;
import android.util.Base64;
import android.view.View;

import java.io.InputStream;
import java.net.URL;

public class HtmlImageGetter implements Html.ImageGetter {
    public Context context;
    public View view;

    /**
     * view is the view that gets invalidated after each async load, so it should be the one that
     * shows the rendered text.
     */
    public HtmlImageGetter(View view, Context context) {
        this.context = context;
        this.view = view;
    }

    @Override
    public Drawable getDrawable(String source) {
        String regex = "data:image.*base64.*";

        // matches requires the whole source to fit the pattern, so the "data:image" prefix must be
        // at the start.
        if(source.matches(regex)){
            // The greedy pattern strips everything up to the last "base64" in the string, and only
            // the remainder is decoded.
            String base64Image =  source.replaceAll("data:image.*base64", "");
            byte[] imageAsBytes = Base64.decode(base64Image, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(imageAsBytes, 0, imageAsBytes.length);

            Drawable d = new BitmapDrawable(context.getResources(), bitmap);
            // Bounds match the bitmap's intrinsic size, so the image is laid out at its natural
            // width and height.
            d.setBounds(0, 0, 0 + d.getIntrinsicWidth(), 0 + d.getIntrinsicHeight());
            return d;
        }else{
           DrawableWrapper drawableWrapper = new DrawableWrapper();
           new ImageLoadTask (drawableWrapper).execute (new String[]{source});
            return drawableWrapper;
        }
    }

    /**
     * An inner, non-static class, so onPostExecute can reach the outer getter's view.
     */
    public class ImageLoadTask extends AsyncTask {
        public DrawableWrapper target;
        public ImageLoadTask(DrawableWrapper target) {
            this.target = target;
        }

        /**
         * Runs off the UI thread, and objects[0] is the source string passed to execute.
         */
        @Override
        public Object doInBackground(Object[] objects) {
            String source =  ((String) objects[0]);
            // Any failure here, such as a bad URL, a network error or an unreadable stream,
            // yields null. The stream is closed either way.
            try (InputStream is = (InputStream) new URL(source).getContent()) {
                Drawable d = Drawable.createFromStream(is, "src");
                d.setBounds(0, 0, 0 + d.getIntrinsicWidth(), 0 + d.getIntrinsicHeight());
                return d;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public void onPostExecute(Object o) {
            // On a failed load the drawable is null, so getIntrinsicWidth throws, the catch prints
            // it, and the placeholder stays empty.
            Drawable drawable = (Drawable) o;
            try {
                target.setBounds(0, 0, 0 + drawable.getIntrinsicWidth(), 0
                        + drawable.getIntrinsicHeight());
                target.wrapped = drawable;
                view.invalidate();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
