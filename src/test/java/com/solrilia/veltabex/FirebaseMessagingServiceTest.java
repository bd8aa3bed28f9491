/*
 * Feeds RemoteMessage data maps straight into FirebaseMessagingService.onMessageReceived and
 * checks what it leaves behind: local broadcasts with the action status, and notifications read
 * through Robolectric's shadow NotificationManager. `message` builds a data map from alternating
 * keys and values, `tapIntent` pulls out the intent behind the single posted notification, and
 * `tappedScreen` resolves that intent to the activity the package declares for it. The message's
 * click_action becomes the intent's action, and its tipe decides which extras the intent carries.
 */
package com.solrilia.veltabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.solrilia.veltabex.Kategori.KategoriActivity;
import com.solrilia.veltabex.Menu.MainActivity;
import com.solrilia.veltabex.Play.PlayActivityDua;
import com.solrilia.veltabex.webview.WebView;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class FirebaseMessagingServiceTest {
    /**
     * JUnit makes a new test instance per method, so each test gets its own service, and
     * `setupService` has already run the service's `onCreate`.
     */
    final Context app = RuntimeEnvironment.getApplication();
    final NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    final FirebaseMessagingService service = Robolectric.setupService(FirebaseMessagingService.class);

    /**
     * Takes arguments as key, value, key, value; an odd count throws
     * ArrayIndexOutOfBoundsException on the last key, and no arguments gives an empty data map.
     */
    static RemoteMessage message(String... pairs) {
        Map<String, String> data = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) data.put(pairs[i], pairs[i + 1]);
        return new RemoteMessage(data);
    }

    /** The intent a tap on the one notification opens. */
    Intent tapIntent() {
        // Exactly one notification must exist. Because this runs after several messages, each
        // message replaces the notification under id 1 instead of adding another.
        assertEquals(1, shadowOf(notifications).getAllNotifications().size());
        return shadowOf(shadowOf(notifications).getNotification(1).contentIntent).getSavedIntent();
    }

    /**
     * An empty data map neither broadcasts nor notifies; a full video message does each once.
     */
    @Test
    public void aDataMessageBroadcastsStatusAndPostsOneNotificationForItsTipe() {
        int[] statuses = {0};
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                statuses[0]++;
            }
        }, new IntentFilter("status"));
        service.onMessageReceived(message());
        // Running the main looper delivers the queued local broadcast before the counter is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, statuses[0]);
        assertEquals(0, shadowOf(notifications).getAllNotifications().size());

        service.onMessageReceived(message("title", "Baru", "body", "Episode 2", "click_action", "OPEN_VIDEO",
                "tipe", "video", "kategorikode", "K1", "videokode", "V2"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, statuses[0]);
        Notification shown = shadowOf(notifications).getNotification(1);
        assertEquals("Baru", shown.extras.getString(Notification.EXTRA_TITLE));
        Intent tap = tapIntent();
        assertEquals("OPEN_VIDEO", tap.getAction());
        assertEquals("K1", tap.getStringExtra("kategorikode"));
        assertEquals("V2", tap.getStringExtra("videokode"));
        // The video intent starts at seek "0", although the message carried no seek value.
        assertEquals("0", tap.getStringExtra("videoseek"));

        service.onMessageReceived(message("title", "Info", "body", "Baca", "click_action", "OPEN_WEB",
                "tipe", "webview", "link", "https://example.org/info"));
        tap = tapIntent();
        assertEquals("OPEN_WEB", tap.getAction());
        assertEquals("https://example.org/info", tap.getStringExtra("link"));
        // A webview message's intent carries the link and none of the video extras.
        assertNull(tap.getStringExtra("videokode"));

        service.onMessageReceived(message("click_action", "OPEN_KATEGORI", "tipe", "kategori", "kategorikode", "K9"));
        tap = tapIntent();
        assertEquals("K9", tap.getStringExtra("kategorikode"));
        // A kategori intent carries FLAG_ACTIVITY_CLEAR_TOP.
        assertTrue((tap.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }

    /**
     * Two messages with the same action: the remaining notification opens the second message's V3,
     * not the first message's V2.
     */
    @Test
    public void aLaterMessageOfTheSameActionOpensItsOwnVideo() {
        service.onMessageReceived(message("click_action", "OPEN_VIDEO", "tipe", "video", "kategorikode", "K1", "videokode", "V2"));
        service.onMessageReceived(message("click_action", "OPEN_VIDEO", "tipe", "video", "kategorikode", "K1", "videokode", "V3"));
        assertEquals("V3", tapIntent().getStringExtra("videokode"));
    }

    /** The screen that the app's PackageManager resolves the tap intent of a message of this tipe to. */
    String tappedScreen(Class<?> screen, String... pairs) {
        String[] all = new String[pairs.length + 2];
        all[0] = "click_action";
        all[1] = screen.getName();
        System.arraycopy(pairs, 0, all, 2, pairs.length);
        service.onMessageReceived(message(all));
        return app.getPackageManager().resolveActivity(tapIntent(), PackageManager.MATCH_DEFAULT_ONLY).activityInfo.name;
    }

    @Test
    public void aTapOpensTheScreenThatTheMessagesTipeSelects() {
        assertEquals(KategoriActivity.class.getName(), tappedScreen(KategoriActivity.class, "tipe", "kategori", "kategorikode", "K9"));
        assertEquals("K9", tapIntent().getStringExtra("kategorikode"));
        assertEquals(PlayActivityDua.class.getName(), tappedScreen(PlayActivityDua.class, "tipe", "video", "kategorikode", "K1", "videokode", "V12"));
        assertEquals("V12", tapIntent().getStringExtra("videokode"));
        assertEquals(WebView.class.getName(), tappedScreen(WebView.class, "tipe", "webview", "link", "https://example.org/info"));
        assertEquals("https://example.org/info", tapIntent().getStringExtra("link"));
        // With tipe promo, the tap intent resolves to MainActivity.
        assertEquals(MainActivity.class.getName(), tappedScreen(MainActivity.class, "tipe", "promo"));

        // A new token reaches the token service through the push service's own action
        assertEquals(2, app.getPackageManager().queryIntentServices(
                new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName()), 0).size());
    }
}
