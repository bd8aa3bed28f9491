/*
 * Robolectric tests of the Splash start screen. Each test seeds the SharedPreferences file named
 * SessionManager.PREF_NAME before setup() to pick a path, then moves the main looper's clock with
 * later() to run the timed steps. Without a stored language key, a first run generates a code and
 * stops there. With one, the countdown, the language dialog, or the promo fade leads to
 * MainActivity with FLAG_ACTIVITY_NEW_TASK, and Splash finishes. Connectivity decides whether the
 * fade shows an info sheet first.
 */
package com.solrilia.veltabex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.TextView;

import com.solrilia.veltabex.Menu.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import app.SessionManager;
import app.text.StringCipher;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    // Stand-in texts of the hidden keys and values Splash uses
    private static final String LANGUAGE_KEY = StringCipher.decode(1020218098048686308L);
    private static final String PROMO_KEY = StringCipher.decode(1020217780221106404L);
    private static final String PROMO_FADE = StringCipher.decode(1020217389379082468L);
    /**
     * CHOSEN_KEY is where the language buttons write; LANGUAGE_KEY is what the tests seed to pick
     * the returning path.
     */
    private static final String CHOSEN_KEY = StringCipher.decode(1020219012876720356L);

    private SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences(SessionManager.PREF_NAME, Context.MODE_PRIVATE);
    }

    private void later(long millis) {
        // idleFor advances Robolectric's looper clock and runs delayed posts due within that span,
        // without real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private void assertOpensMain(Splash splash) {
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // assertEquals on the whole flag value means NEW_TASK and no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, next.getFlags());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void firstRunMakesTheCodeAndStopsWhereTheCipherIsHidden() {
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();

        assertTrue(splash.fadeAnimation.hasStarted());
        // Date part, separator, then seven characters drawn from the allowed set
        String prefix = StringCipher.decode(1020218183948032228L) + StringCipher.decode(1020218059393980644L);
        assertTrue(splash.generatedCode.startsWith(prefix));
        String suffix = splash.generatedCode.substring(prefix.length());
        // The random part is exactly seven characters after the prefix.
        assertEquals(7, suffix.length());
        for (char c : suffix.toCharArray()) {
            assertTrue(StringCipher.decode(1020217685731825892L).indexOf(c) >= 0);
        }
        // The cipher's algorithm name is hidden, so no session is written and the flow stops
        assertFalse(prefs().contains(SessionManager.KEY_KODE));
        // 6000 ms passes the countdown that opens Main in countdownOpensMainActivity, yet nothing
        // starts here.
        later(6000);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void languageButtonsStoreALanguageAndContinue() {
        // Seeding LANGUAGE_KEY with any value, here "abc", sends Splash down the returning path
        // that every later test takes.
        prefs().edit().putString(LANGUAGE_KEY, "abc").commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        splash.showLanguageDialog();
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        // Each button stores its own decoded value and dismisses the dialog; the second choice
        // overwrites the first.
        sheet.findViewById(R.id.btn_en).performClick();
        assertEquals(StringCipher.decode(1020218222602737892L), prefs().getString(CHOSEN_KEY, null));
        assertFalse(sheet.isShowing());

        splash.showLanguageDialog();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_id).performClick();
        assertEquals(StringCipher.decode(1020218235487639780L), prefs().getString(CHOSEN_KEY, null));
        // Choosing a language does not stop the countdown, so Main opens after it.
        later(6000);
        assertOpensMain(splash);
    }

    @Test
    public void countdownOpensMainActivity() {
        prefs().edit().putString(LANGUAGE_KEY, "abc").commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        later(500);
        // Nothing has started by 500 ms; by 5100 ms in total, Main has opened.
        assertNull(shadowOf(splash).getNextStartedActivity());
        later(4600);
        assertOpensMain(splash);
    }

    @Test
    public void onlineFadeShowsTheInfoSheetWhoseButtonOpensMainActivity() {
        // PROMO_KEY set to PROMO_FADE selects the fade path.
        prefs().edit().putString(LANGUAGE_KEY, "abc").putString(PROMO_KEY, PROMO_FADE).commit();
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        // With Robolectric's default active network, the sheet is up within 1100 ms.
        later(1100);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(StringCipher.decode(1020217355019344100L),
                ((TextView) sheet.findViewById(R.id.txt_infojudul)).getText().toString());
        sheet.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(sheet.isShowing());
        // After the sheet closes, another 1100 ms is enough for Main to open.
        later(1100);
        assertOpensMain(splash);
    }

    @Test
    public void offlineFadeOpensMainActivityWithoutASheet() {
        prefs().edit().putString(LANGUAGE_KEY, "abc").putString(PROMO_KEY, PROMO_FADE).commit();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
        later(2100);
        // Offline, no dialog appears by 2100 ms, and Main opens by 3200 ms in total.
        assertNull(ShadowDialog.getLatestDialog());
        later(1100);
        assertOpensMain(splash);
    }
}
