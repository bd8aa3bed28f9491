package app.image;

import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

// Placeholder that draws the wrapped drawable once it has been loaded
public class DrawableWrapper extends BitmapDrawable {
    /**
     * Null until the background load finishes, so draws before that show nothing.
     */
    public Drawable wrapped;

    @Override
    public void draw(Canvas canvas) {
        // Bounds come from the loader, not from the wrapped drawable.
        if(wrapped != null) wrapped.draw(canvas);
    }
}
