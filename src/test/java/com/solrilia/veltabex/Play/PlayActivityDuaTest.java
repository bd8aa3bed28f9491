/*
 * Robolectric tests of the video playing screen against a local stub server. Each test starts the
 * server on a free port and points ServerAddress.base at it. It then opens PlayActivityDua for
 * session user U1 with category, video and seek extras, and waits for replies by advancing the
 * main looper and sleeping in turn. Assertions read the activity's fields, the dialog shown last,
 * and what the server recorded: requests, favourites, history and reports. Tests that stop the
 * server start a new one before they end, because teardown stops it again.
 */
package com.solrilia.veltabex.Play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.AspectRatioFrameLayout;
import com.solrilia.veltabex.Bayar.Bayar;
import com.solrilia.veltabex.Cari.CariActivity;
import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Riwayat.RiwayatActivity;
import com.solrilia.veltabex.ServerAddress;
import com.solrilia.veltabex.Splash;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.SessionManager;
import server.StubServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class PlayActivityDuaTest {

    /**
     * Replaced by the tests that restart the server, so teardown always stops the current one.
     */
    private StubServer server;
    /**
     * Null when no activity is open; a test that destroys its activity itself sets it to null, so
     * teardown does not destroy it twice.
     */
    private ActivityController<PlayActivityDua> controller;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the server take any free port, and base() then gives the address the app
        // must call.
        server = StubServer.start(0);
        ServerAddress.base = server.base();
    }

    @After
    public void stopServer() {
        if (controller != null) {
            // The activity is taken down before the server stops, so its requests do not fail
            // during teardown.
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    /**
     * The session is created before the activity is built, so the screen reads user U1 and the
     * given status (for example "Free" or "Premium") when it starts.
     */
    private PlayActivityDua open(String status, String category, String video, String seek) {
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("U1", status, "-");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivityDua.class)
                .putExtra("kategorikode", category).putExtra("videokode", video).putExtra("videoseek", seek);
        controller = Robolectric.buildActivity(PlayActivityDua.class, intent).setup();
        return controller.get();
    }

    /** Lets the clock and the server's threads run until the condition holds (at most 10 s). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 500 rounds of 20 ms clock plus 20 ms real sleep, about 10 s. The sleep gives the
        // server's threads time to answer, and the final assert fails the test if the condition
        // never held.
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    public static Dialog sheet() {
        // May be null if no dialog was ever shown, or a dialog already closed, so callers check
        // isShowing() where that matters.
        return ShadowDialog.getLatestDialog();
    }

    public static String sheetText(int id) {
        return ((TextView) sheet().findViewById(id)).getText().toString();
    }

    /** What a tapped row of the list sends. */
    private static void pick(PlayActivityDua a, String video, String position) {
        // sendBroadcastSync delivers at once on this thread, so the receiver's effect can be
        // checked right after the call.
        LocalBroadcastManager.getInstance(a).sendBroadcastSync(new Intent("video")
                .putExtra("videokode", video).putExtra("videoposition", position));
    }

    private static boolean titled(PlayActivityDua a, String title) {
        return title.contentEquals(a.videoTitleText.getText());
    }

    private void tapRow(PlayActivityDua a, int position) {
        // Scrolling first makes the row bound, so findViewHolderForAdapterPosition does not return
        // null.
        a.recyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        a.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void opensTheVideoAndPlaysItFromTheSeekPosition() throws Exception {
        PlayActivityDua a = open("Premium", "K1", "V12", "500");
        waitFor(() -> titled(a, "Episode 2: Badai"));
        // The first play request carries the intent's category and video codes.
        Map<String, String> sent = server.lastRequest("api_playactivity_play").params;
        assertEquals("K1", sent.get("kategorikode"));
        assertEquals("V12", sent.get("videokode"));
        assertEquals("2024-01-12", a.videoDateText.getText().toString());
        assertEquals("Badai datang di tengah laut.", a.videoDescriptionText.getText().toString());
        assertEquals(server.base() + "/assets/upload/data-video/video.mp4",
                a.player.getCurrentMediaItem().playbackProperties.uri.toString());
        assertSame(a.player, a.playerView.getPlayer());
        assertTrue(a.player.getPlayWhenReady());
        waitFor(() -> a.player.getPlaybackState() == Player.STATE_READY);
        // Once the player is ready, its position is at least the 500 passed as "videoseek".
        assertTrue(a.player.getCurrentPosition() >= 500);
    }

    @Test
    public void nextShowsWhenThereIsOneAndTheEndOfAVideoAdvances() throws Exception {
        PlayActivityDua a = open("Premium", "K1", "V12", "0");
        waitFor(() -> titled(a, "Episode 2: Badai"));
        // Leaving the screen pauses the player, so V12 does not end before "next" is tapped
        controller.pause();
        // While paused, the screen still looks up the next video, V13, and shows "next".
        waitFor(() -> a.nextText.getVisibility() == View.VISIBLE && "V13".equals(a.videoCode));
        assertFalse(a.player.getPlayWhenReady());
        controller.resume();
        a.nextText.performClick();
        waitFor(() -> titled(a, "Episode 3: Pulau"));
        // At the end of V13 the looked-up V14 plays; it is the last, so "next" stays hidden
        waitFor(() -> titled(a, "Episode 4: Pulang"));
        // The reply for V14 leaves the player with no video after it, so "next" is hidden.
        waitFor(() -> "V14".equals(server.lastRequest("api_playactivity_playlanjut").params.get("videokode")));
        assertEquals(View.GONE, a.nextText.getVisibility());
    }

    @Test
    public void theEndOfACategorysLastVideoPlaysItAgain() throws Exception {
        PlayActivityDua a = open("Premium", "K1", "V14", "0");
        waitFor(() -> titled(a, "Episode 4: Pulang"));
        // Two play requests for V14: the first from opening, the second when it ends and plays
        // again.
        waitFor(() -> server.requests().stream().filter(r -> r.path.endsWith("api_playactivity_play")).count() == 2);
        assertEquals("V14", server.lastRequest("api_playactivity_play").params.get("videokode"));
        // The second play's reply sets the video again, and no failure sheet shows
        waitFor(() -> a.player.getPlaybackState() == Player.STATE_READY);
        // sheet() may be null here, since no dialog need ever have been shown.
        assertTrue(sheet() == null || !sheet().isShowing());
    }

    @Test
    public void relatedListLoadsPagesRefreshesAndPlaysATappedRow() throws Exception {
        PlayActivityDua a = open("Premium", "K1", "V11", "0");
        // Pausing after the rows appear stops playback from moving to another video mid-test.
        waitFor(() -> a.adapter.getItemCount() == 4 && a.recyclerView.getVisibility() == View.VISIBLE);
        controller.pause();
        assertEquals("Episode 1: Berangkat", ((TextView) a.recyclerView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.txt_videonama)).getText().toString());
        // Reaching the end of the list asks for page 2
        a.recyclerView.scrollBy(0, 100);
        waitFor(() -> "2".equals(server.lastRequest("api_playactivity_video").params.get("pagenumber")));
        assertEquals("50", server.lastRequest("api_playactivity_video").params.get("itemcount"));

        // Pull to refresh: a drag down the list reloads page 1
        View swipe = a.swipeRefresh;
        long t = SystemClock.uptimeMillis();
        // The drag goes down at y 10, moves in 20 px steps to y 1200 (60 moves), then lifts at
        // 1200. That is far enough past the trigger distance to start refreshing.
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 20; y <= 1200; y += 20) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1300, MotionEvent.ACTION_UP, 100, 1200, 0));
        assertTrue(a.swipeRefresh.isRefreshing());
        // The spinner calls the listener at the end of its animation, which needs drawn frames
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(a.swipeRefresh)).onRefresh();
        waitFor(() -> "1".equals(server.lastRequest("api_playactivity_video").params.get("pagenumber")));
        // Refreshing reloads page 1 and leaves four rows, not eight.
        waitFor(() -> !a.swipeRefresh.isRefreshing() && a.adapter.getItemCount() == 4);

        // Row 2 is V13, so tapping it sends a play request for V13.
        tapRow(a, 2);
        waitFor(() -> titled(a, "Episode 3: Pulau"));
        assertEquals("V13", server.lastRequest("api_playactivity_play").params.get("videokode"));
    }

    @Test
    public void watchAdGateClosesBuysOrPlaysAfterTheAd() throws Exception {
        PlayActivityDua a = open("Free", "K1", "V11", "0");
        // A Free user's tap goes through the ad gate, so the test first waits for the interstitial
        // ad to have loaded.
        waitFor(() -> a.adapter.getItemCount() == 4 && a.interstitialAd != null && titled(a, "Episode 1: Berangkat"));
        controller.pause();

        tapRow(a, 2);
        // Each tap on row 2 opens the same gate sheet. The three rounds press close, buy and watch
        // in turn.
        assertTrue(sheet().isShowing());
        assertEquals("Let's see the ad", sheetText(R.id.txt_infojudul));
        sheet().findViewById(R.id.btn_tutup).performClick();
        assertFalse(sheet().isShowing());
        // Closing the sheet neither shows an ad nor changes the video.
        assertEquals(0, a.adShown);

        tapRow(a, 2);
        assertEquals("Buy Premium", sheetText(R.id.txt_infokiri));
        sheet().findViewById(R.id.btn_infokiri).performClick();
        assertEquals(Bayar.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());

        tapRow(a, 2);
        assertEquals("View Ads!", sheetText(R.id.txt_infokanan));
        sheet().findViewById(R.id.btn_infokanan).performClick();
        waitFor(() -> titled(a, "Episode 3: Pulau"));
        // A fresh ad is loaded for the next time
        waitFor(() -> a.interstitialAd != null);
    }

    @Test
    public void favouriteIconFollowsTheServer() throws Exception {
        // Added before opening, so the screen starts in the favourited state.
        server.addFavourite("U1", "K1");
        PlayActivityDua a = open("Premium", "K1", "V11", "0");
        waitFor(() -> a.favoriteLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, a.favoriteIcon.getVisibility());
        assertEquals(View.GONE, a.unfavoriteIcon.getVisibility());

        // Tapping the filled icon removes the favourite on the server and swaps the icons.
        a.favoriteIcon.performClick();
        waitFor(() -> a.unfavoriteIcon.getVisibility() == View.VISIBLE && a.favoriteIcon.getVisibility() == View.GONE);
        assertTrue(server.favourites().isEmpty());

        a.unfavoriteIcon.performClick();
        // Tapping the empty icon adds the favourite again, recorded with the user and category
        // codes.
        waitFor(() -> a.favoriteIcon.getVisibility() == View.VISIBLE && a.unfavoriteIcon.getVisibility() == View.GONE);
        assertEquals("K1", server.favourites().get(0).get("kategorikode"));
        assertEquals("U1", server.favourites().get(0).get("userkode"));
    }

    @Test
    public void reportsPositionAndDurationWhilePlaying() throws Exception {
        open("Premium", "K2", "V22", "0");
        // History entries are filtered for a positive duration, since an entry may carry zero
        // before the player knows the length.
        waitFor(() -> server.history().stream().anyMatch(h -> Float.parseFloat(h.get("videodurasi")) > 0));
        Map<String, String> entry = server.history().stream()
                .filter(h -> Float.parseFloat(h.get("videodurasi")) > 0).findFirst().get();
        assertEquals("U1", entry.get("userkode"));
        assertEquals("V22", entry.get("videokode"));
        // The duration is sent as a float string.
        assertEquals("2000.0", entry.get("videodurasi"));
        assertTrue(Float.parseFloat(entry.get("videoseek")) >= 0);
    }

    @Test
    public void reportSheetSendsTheReportAndShowsItWasSent() throws Exception {
        PlayActivityDua a = open("Premium", "K1", "V12", "0");
        waitFor(() -> titled(a, "Episode 2: Badai"));
        a.brokenVideoText.performClick();
        assertEquals("Send Report!", sheetText(R.id.txt_infojudul));
        sheet().findViewById(R.id.btn_infokanan).performClick();
        waitFor(() -> server.reports().size() == 1 && "Report sent!".equals(sheetText(R.id.txt_infojudul)));
        assertEquals("V12", server.reports().get(0).get("videokode"));
        assertEquals("U1", server.reports().get(0).get("userkode"));
    }

    @Test
    public void playerErrorOffersRestartAndReport() throws Exception {
        PlayActivityDua a = open("Premium", "K1", "V12", "0");
        waitFor(() -> titled(a, "Episode 2: Badai"));
        // A link that is no video (the server's placeholder image) makes the player fail
        PlayActivityDua.initVideoPlayer(a, server.base() + "/assets/upload/data-video/broken.png");
        waitFor(() -> sheet() != null && sheet().isShowing()
                && "The player has a problem!".equals(sheetText(R.id.txt_infojudul)));
        assertEquals(View.GONE, a.brokenVideoText.getVisibility());
        assertEquals("Restart", sheetText(R.id.txt_infokanan));

        // Restart schedules the launcher and exits; with no alarm service here it takes its fallback
        // and starts the launcher at once
        ((ShadowContextImpl) Shadow.extract(a.getBaseContext())).removeSystemService("alarm");
        Dialog errorSheet = sheet();
        errorSheet.findViewById(R.id.btn_infokanan).performClick();
        Intent restart = shadowOf(a).getNextStartedActivity();
        assertEquals(Splash.class.getName(), restart.getComponent().getClassName());
        // Both flags together start the launcher in a fresh task and clear the old one.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, restart.getFlags());

        // The left button of the same error sheet opens the report sheet.
        errorSheet.findViewById(R.id.btn_infokiri).performClick();
        assertEquals("Send Report!", sheetText(R.id.txt_infojudul));
    }

    @Test
    public void fullscreenResizeSeekAndBack() throws Exception {
        PlayActivityDua a = open("Premium", "K1", "V12", "0");
        waitFor(() -> a.player.getPlaybackState() == Player.STATE_READY);

        a.fullscreenButton.performClick();
        // Fullscreen asks for sensor landscape, hides the toolbar and shows the resize button.
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(View.GONE, a.toolbarLayout.getVisibility());
        assertEquals(View.VISIBLE, a.ratioButton.getVisibility());
        RuntimeEnvironment.setQualifiers("+land");
        // Robolectric does not rotate on its own, so the landscape configuration is applied by
        // hand.
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());

        // The first tap keeps FIT (the flag starts off), the second fills
        a.ratioButton.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FIT, a.playerView.getResizeMode());
        a.ratioButton.performClick();
        assertEquals(AspectRatioFrameLayout.RESIZE_MODE_FILL, a.playerView.getResizeMode());

        // Pausing stops the position from moving, so the ±10 s jumps can be compared exactly
        // against `at`.
        controller.pause();
        long at = a.player.getCurrentPosition();
        a.rewindButton.performClick();
        assertEquals("-10 Seconds", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_info)).getText());
        assertEquals(at - 10000, a.player.getCurrentPosition());
        a.fastForwardButton.performClick();
        assertEquals("+10 Seconds", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.txt_info)).getText());
        assertEquals(at, a.player.getCurrentPosition());

        // Back leaves fullscreen first, then closes the screen
        a.onBackPressed();
        // The first back press only leaves fullscreen. The portrait configuration is then applied
        // before the second press closes the screen.
        assertFalse(a.isFinishing());
        assertEquals(View.VISIBLE, a.toolbarLayout.getVisibility());
        assertEquals(View.GONE, a.ratioButton.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        RuntimeEnvironment.setQualifiers("+port");
        controller.configurationChange(RuntimeEnvironment.getApplication().getResources().getConfiguration());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    @Test
    public void toolbarOpensSearchAndHistory() {
        PlayActivityDua a = open("Premium", "K1", "V11", "0");
        a.searchButton.performClick();
        assertEquals(CariActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Search leaves the screen open, while history finishes it.
        assertFalse(a.isFinishing());
        a.historyButton.performClick();
        assertEquals(RiwayatActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void serverTroubleShowsSheetsThatCloseTheScreen() throws Exception {
        // An unknown video: "failed to play"
        PlayActivityDua a = open("Premium", "K1", "V99", "0");
        waitFor(() -> sheet() != null && "Failed to play!".equals(sheetText(R.id.txt_infojudul)));
        sheet().findViewById(R.id.btn_infokanan).performClick();
        assertTrue(a.isFinishing());
        // The first activity is torn down here because open() overwrites controller for the
        // second.
        controller.pause().stop().destroy();

        // No server: the list's network error
        server.stop();
        PlayActivityDua b = open("Premium", "K1", "V11", "0");
        waitFor(() -> sheet() != null && "Ada gangguan!".equals(sheetText(R.id.txt_infojudul)));
        sheet().findViewById(R.id.btn_infokanan).performClick();
        assertTrue(b.isFinishing());
        // A new server is started so teardown has one to stop.
        server = StubServer.start(0);
    }

    @Test
    public void aVideoPickedAfterTheResumedOneFailedStartsFromItsBeginning() throws Exception {
        // The resume position 1500 belongs to the failed video. A row picked afterwards must not
        // inherit it.
        PlayActivityDua a = open("Premium", "K1", "V99", "1500");
        waitFor(() -> sheet() != null && "Failed to play!".equals(sheetText(R.id.txt_infojudul))
                && a.adapter.getItemCount() == 4);
        // Cancelling the sheet, unlike its button, leaves the screen open for the tap.
        sheet().cancel();
        tapRow(a, 2);
        waitFor(() -> titled(a, "Episode 3: Pulau"));
        assertTrue(a.player.getCurrentPosition() < 1000);
    }

    @Test
    public void aClosedScreenNoLongerTakesTheListsTaps() {
        PlayActivityDua a = open("Premium", "K1", "V11", "0");
        controller.pause().stop().destroy();
        // Nulled so teardown does not destroy the activity a second time.
        controller = null;
        pick(a, "V13", "2");
        // After destroy the broadcast no longer reaches the screen, so the video code stays V11.
        assertEquals("V11", a.videoCode);
    }

    @Test
    public void aFailedNextPageKeepsTheRowsShown() throws Exception {
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("U1", "Premium", "-");
        // Without visible() the list is not laid out yet, so only page 1 is requested.
        controller = Robolectric.buildActivity(PlayActivityDua.class, new Intent(RuntimeEnvironment.getApplication(),
                PlayActivityDua.class).putExtra("kategorikode", "K1").putExtra("videokode", "V11")).create().start().resume();
        PlayActivityDua a = controller.get();
        // Page 1 arrives before the screen is shown; laid out once shown, the list asks for page 2,
        // and the server is gone by then
        waitFor(() -> a.adapter.getItemCount() == 4);
        server.stop();
        // Becoming visible lays the list out, and its end then asks for page 2 from the stopped
        // server.
        controller.visible();
        // The failed page 2 keeps currentPage at 2, hides the loading bar and leaves the list in
        // place.
        waitFor(() -> a.currentPage == 2 && a.loadingBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, a.swipeRefresh.getVisibility());
        server = StubServer.start(0);
    }

    @Test
    public void theEndOfAPickedVideoLoadsTheNextOnce() throws Exception {
        PlayActivityDua a = open("Premium", "K1", "V11", "0");
        waitFor(() -> a.adapter.getItemCount() == 4 && titled(a, "Episode 1: Berangkat"));
        controller.pause();
        // The tapped row, V13, plays to its end and V14 follows.
        tapRow(a, 2);
        waitFor(() -> titled(a, "Episode 4: Pulang"));
        // Without the clock running V14 does not end meanwhile
        Thread.sleep(300);
        assertEquals(1, server.requests().stream().filter(r -> r.path.endsWith("api_playactivity_play")
                && "V14".equals(r.params.get("videokode"))).count());
    }
}
