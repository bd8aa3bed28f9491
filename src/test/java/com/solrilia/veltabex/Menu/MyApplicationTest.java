/*
 * Checks the app-open ad handling that MyApplication holds in its adManager. Idling the main
 * looper lets the ad load and stamp its time. Opening MainActivity brings the app to the
 * foreground, which shows the ad and replaces it once it is dismissed. Moving loadedTime back
 * makes the ad count as expired.
 */
package com.solrilia.veltabex.Menu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void loadsTheAppOpenAdAndKeepsItsTime() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertTrue(MyApplication.getInstance() == app);
        MyApplication.AppOpenAdManager manager = app.adManager;
        long before = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
        assertFalse(manager.isLoading);
        // The window allows a load stamped up to one second before `before` was read, and nothing
        // later than now.
        assertTrue(manager.loadedTime >= before - 1000 && manager.loadedTime <= System.currentTimeMillis());
        assertTrue(manager.isAdAvailable());

        // Coming to the foreground shows it once; after dismissal a fresh one is loaded
        Object shown = manager.appOpenAd;
        Robolectric.buildActivity(MainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(manager.appOpenAd);
        assertNotSame(shown, manager.appOpenAd);
        assertFalse(manager.isShowing);

        // An ad older than four hours has expired
        manager.loadedTime -= 5 * 3600 * 1000L;
        // Five hours back passes the four-hour limit, so isAdAvailable() turns false.
        assertFalse(manager.isAdAvailable());
    }
}
