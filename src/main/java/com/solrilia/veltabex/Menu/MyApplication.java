/*
 * Application object that counts started activities and shows a preloaded app-open ad whenever
 * that count rises from zero. onCreate stores the singleton, registers itself for lifecycle
 * callbacks and starts the first load. The inner manager holds the ad, its load time and the
 * loading and showing flags. After a shown ad is dismissed, it clears the ad and loads the next
 * one.
 */
package com.solrilia.veltabex.Menu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.solrilia.veltabex.R;

import app.home.AdEventListener;
import app.home.AdLoadCallback;

import java.util.Date;

/**
 * The application. It keeps one app-open ad loaded and shows it when the app comes to the
 * foreground.
 */
public class MyApplication extends Application implements Application.ActivityLifecycleCallbacks {

    /**
     * Set in onCreate, so getInstance returns null until the application has been created.
     */
    private static MyApplication instance;
    public AppOpenAdManager adManager;
    /**
     * Number of activities between onStart and onStop. Moving between this app's activities
     * normally keeps it above zero, so no ad is shown then.
     */
    private int startedActivities;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerActivityLifecycleCallbacks(this);
        adManager = new AppOpenAdManager();
        adManager.loadAd(this);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // The count going from none to one means the app came to the foreground
        if (startedActivities++ == 0) {
            adManager.showAdIfAvailable(activity);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        startedActivities--;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    public interface AdDismissListener {
        void onAdDismissed();
    }

    /**
     * Loads the app-open ad and shows it once. An ad older than four hours counts as expired.
     */
    public class AppOpenAdManager {
        public AppOpenAd appOpenAd;
        public boolean isLoading;
        public boolean isShowing;
        public long loadedTime;

        public void loadAd(Context context) {
            // A load already in flight or a still-fresh ad both skip the request, so repeated
            // calls start at most one load.
            if (isLoading || isAdAvailable()) {
                return;
            }
            isLoading = true;
            AppOpenAd.load(context, context.getString(R.string.interstitial), new AdRequest.Builder().build(),
                    AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, new AdLoadCallback(this));
        }

        public boolean isAdAvailable() {
            // 4 * 3600 * 1000L is 14,400,000 ms. Once the current time is that far or more past
            // loadedTime, the ad no longer counts as available.
            return appOpenAd != null && new Date().getTime() - loadedTime < 4 * 3600 * 1000L;
        }

        public void showAdIfAvailable(Activity activity) {
            showAdIfAvailable(activity, new AdEventListener(this));
        }

        public void showAdIfAvailable(final Activity activity, final AdDismissListener listener) {
            if (isShowing) {
                return;
            }
            // With no usable ad, the listener is still told of a dismissal at once so waiting
            // callers can go on, and a load starts for the next time.
            if (!isAdAvailable()) {
                listener.onAdDismissed();
                loadAd(activity);
                return;
            }
            appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    appOpenAd = null;
                    isShowing = false;
                    listener.onAdDismissed();
                    loadAd(activity);
                }
            });
            // The flag is set before show, so a second foreground event during the ad returns
            // early at the check above.
            isShowing = true;
            appOpenAd.show(activity);
        }
    }
}
