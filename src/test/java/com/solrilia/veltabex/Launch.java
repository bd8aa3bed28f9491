/*
 * Drives the app outside the normal test run to inspect one screen. run() starts a stub server on
 * port 8089, or uses one already listening there, and stops only a server it started itself.
 * show() builds the first intent from system properties and steps the main looper for a set time,
 * switching to each activity that gets started. It then prints the visible texts of the last
 * activity and of any dialog still showing, and renders both into a PNG.
 */
package com.solrilia.veltabex;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.net.BindException;
import java.time.Duration;

import server.StubServer;

/**
 * The start: `mvn -q test -Dtest=Launch [-Dactivity=<class>] [-Dextras=key=value,...]`. It opens
 * the launcher activity (or the one named), lets the clock run, follows every activity that is
 * started, prints the screen shown with its texts (sheets and dialogs too) and saves
 * target/screen.png. The stub server (stubs/server) runs on port 8089 meanwhile, unless a server
 * already answers there. Surefire's default pattern skips this class.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

    @Test
    public void run() throws Exception {
        // server stays null when the port is taken, so the finally block stops only a server this
        // run started itself.
        StubServer server = null;
        try {
            server = StubServer.start(8089);
        } catch (BindException taken) {
            System.out.println("Port 8089 is taken: using the server already running there");
        }
        try {
            show();
        } finally {
            if (server != null) {
                server.stop();
            }
        }
    }

    private void show() throws Exception {
        // Without -Dactivity the run opens Splash.
        String name = System.getProperty("activity", Splash.class.getName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String extras = System.getProperty("extras", "");
        // Each comma-separated pair is split at its first '=', so "a=b=c" gives extra "a" with
        // value "b=c". A pair with no '=', or one that starts with '=', is skipped. That also
        // covers the empty default, since splitting "" yields one empty string.
        for (String pair : extras.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        ActivityController<? extends Activity> controller = start(intent);
        // With the default of 8 seconds the loop runs 80 steps. Each step advances the looper
        // clock by 100 ms and also sleeps 30 ms of real time, so work on other threads can finish
        // between steps.
        long seconds = Long.getLong("seconds", 8);
        for (int step = 0; step < seconds * 10; step++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(30);
            // When the current activity has started another, that one is built and set up and
            // becomes the activity that is stepped and shown. Intents with no component are
            // ignored.
            Intent next = shadowOf(controller.get()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                System.out.println("-> started " + next.getComponent().getClassName());
                controller = start(next);
            }
        }
        Activity shown = controller.get();
        System.out.println("Activity shown: " + shown.getClass().getName());
        View root = shown.getWindow().getDecorView();
        print(root, "  ");
        // The latest dialog may be one that was already dismissed, so it is printed and drawn only
        // while isShowing() holds.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog shown:");
            print(dialog.getWindow().getDecorView(), "  ");
        }
        save(root, dialog != null && dialog.isShowing() ? dialog.getWindow().getDecorView() : null);
    }

    private ActivityController<? extends Activity> start(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /**
     * Depth-first walk that skips a view that is not VISIBLE together with its whole subtree. The
     * indent is passed on unchanged, so every text prints at the same depth.
     */
    private void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent);
            }
        }
    }

    private void save(View root, View sheet) throws Exception {
        // The bitmap size is fixed at 720×1280, whatever the device qualifiers are.
        int width = 720, height = 1280;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        layout(root, width, height);
        root.draw(canvas);
        if (sheet != null) {
            layout(sheet, width, height);
            // For a material bottom sheet only its content view is drawn, shifted so its bottom
            // meets the bitmap's bottom. For example, content 400 px high with top 0 gives top =
            // 1280 − 400 = 880, so it is drawn from y 880. Any other dialog is drawn whole from y
            // 0.
            View content = sheet.findViewById(com.google.android.material.R.id.design_bottom_sheet);
            int top = content != null ? height - content.getHeight() : 0;
            canvas.save();
            canvas.translate(0, Math.max(0, top - (content != null ? content.getTop() : 0)));
            (content != null ? content : sheet).draw(canvas);
            canvas.restore();
        }
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved target/screen.png");
    }

    /**
     * EXACTLY specs force the view to the bitmap's size, and layout places it at 0,0, so the
     * drawing fills the bitmap.
     */
    private void layout(View view, int width, int height) {
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, width, height);
    }
}
