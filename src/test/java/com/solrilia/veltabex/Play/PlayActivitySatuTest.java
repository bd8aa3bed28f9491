/*
 * Robolectric tests that drive PlayActivitySatu against a local StubServer, whose address goes
 * into the static ServerAddress.base before each test so the activity's requests reach it. Each
 * test opens the activity through open(), which keeps the controller so that stopServer can end
 * its lifecycle. Replies arrive asynchronously, so waitFor polls through Requests.until and then
 * asserts the condition, while sent and count read the requests the server has recorded. Response
 * listeners such as SatuFirstPageListener are also called directly with JSON built by page(),
 * because the stub server cannot produce a reply the activity can read.
 */
package com.solrilia.veltabex.Play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.solrilia.veltabex.R;
import com.solrilia.veltabex.ServerAddress;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import app.SessionManager;
import app.text.StringCipher;
import app.veltabex.player.SatuFavoriteCheckListener;
import app.veltabex.player.SatuNextVideoListener;
import app.veltabex.player.SatuFirstPageListener;
import app.veltabex.player.SatuNextPageListener;
import server.StubServer;
import testutil.Requests;

@RunWith(RobolectricTestRunner.class)
public class PlayActivitySatuTest {
    /**
     * A new server for each test, started on a free port.
     */
    private StubServer server;
    /**
     * Null until open() runs, so teardown skips the lifecycle calls if the activity was never
     * built.
     */
    private ActivityController<PlayActivitySatu> controller;

    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system pick a free port, so base() is only valid after start returns.
        server = StubServer.start(0);
        // This is a static field read by the activity, so it must be set before open() or the
        // first requests go to the old address.
        ServerAddress.base = server.base();
    }

    @After
    public void stopServer() {
        // The activity is paused, stopped and destroyed before the server stops, so its lifecycle
        // ends while its requests can still be answered.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.stop();
    }

    private PlayActivitySatu open(String video) {
        // The video seek position is passed as the string "0", and every test uses category "K1".
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivitySatu.class)
                .putExtra("kategorikode", "K1").putExtra("videokode", video).putExtra("videoseek", "0");
        // setup() runs create, start and resume, so the play and list requests are already sent
        // when this returns.
        controller = Robolectric.buildActivity(PlayActivitySatu.class, intent).setup();
        return controller.get();
    }

    private static void waitFor(BooleanSupplier done) {
        // until may return while the condition is still false; the assert then turns that wait
        // into a test failure.
        Requests.until(done);
        assertTrue(done.getAsBoolean());
    }

    private Map<String, String> sent(String endpoint) {
        // Waits for at least one request to the endpoint and then returns the latest one's
        // parameters, so an earlier request to the same endpoint is never seen here.
        waitFor(() -> server.lastRequest(endpoint) != null);
        return server.lastRequest(endpoint).params;
    }

    private long count(String endpoint) {
        // Matches by path suffix and counts every recorded request, including repeats of the same
        // call.
        return server.requests().stream().filter(r -> r.path.endsWith(endpoint)).count();
    }

    private static int icon(ImageView view) {
        // Gives the resource id the drawable was inflated from, so icons can be compared with
        // R.drawable ids.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    /** A page of the list keyed by the stand-ins of the hidden keys, as SatuFirstPageListener and SatuNextPageListener read it. */
    private static String page(long status, long ok, long array, long[] keys, String... titles) throws Exception {
        // Each title becomes one row in which every given key maps to that title, so whichever
        // field a listener reads, it gets the title back.
        JSONArray rows = new JSONArray();
        for (String title : titles) {
            JSONObject row = new JSONObject();
            for (long key : keys) {
                row.put(StringCipher.decode(key), title);
            }
            rows.put(row);
        }
        // The top-level object pairs the status key with the ok value and puts the rows under the
        // array key, all three decoded from the numbers passed in.
        return new JSONObject().put(StringCipher.decode(status), StringCipher.decode(ok)).put(StringCipher.decode(array), rows).toString();
    }

    @Test
    public void playSetsTheVideoStartsItWhenPreparedAndShowsTheSpinnerWhileBuffering() {
        PlayActivitySatu a = open("V11");
        ShadowVideoView video = shadowOf(a.videoView);
        // The video URI is set only once the play request's reply has been handled, so the test
        // waits for it.
        waitFor(() -> video.getVideoURIString() != null);
        // The URL is the server base followed by a fixed upload path and the file name from the
        // play reply.
        assertEquals(server.base() + "/assets/upload/data-video/video.mp4", video.getVideoURIString());
        assertEquals("Episode 1: Berangkat", a.titleText.getText().toString());
        // The spinner stays visible from setup until the prepared callback.
        assertEquals(View.VISIBLE, a.loadingIndicator.getVisibility());

        // A null MediaPlayer is passed, so the prepared handler must not touch its argument for
        // this to pass.
        video.getOnPreparedListener().onPrepared(null);
        assertEquals(View.GONE, a.loadingIndicator.getVisibility());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());

        // ShadowVideoView offers no getter for the info listener, so VideoView's private field is
        // read by reflection.
        MediaPlayer.OnInfoListener info = ReflectionHelpers.getField(a.videoView, "mOnInfoListener");
        info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_START, 0);
        assertEquals(View.VISIBLE, a.loadingIndicator.getVisibility());
        info.onInfo(null, MediaPlayer.MEDIA_INFO_BUFFERING_END, 0);
        assertEquals(View.GONE, a.loadingIndicator.getVisibility());

        // Returning true marks the error as handled, so VideoView does not go on to call the
        // completion listener.
        assertTrue(video.getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0));
        assertEquals(StringCipher.decode(1020262383456475364L), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void errorToastFollowsTheUsersLanguage() {
        // The session and its language are committed before open(), because the activity picks the
        // error text when it starts.
        SessionManager session = new SessionManager(RuntimeEnvironment.getApplication());
        session.createSession("U1", "", "");
        session.editor.putString("USERBAHASA", StringCipher.decode(1020262572435036388L)).commit();
        PlayActivitySatu a = open("V11");
        // A timeout error code, unlike the unknown code used in the first test, and it still gives
        // the text for the stored language.
        shadowOf(a.videoView).getOnErrorListener().onError(null, MediaPlayer.MEDIA_ERROR_TIMED_OUT, 0);
        assertEquals(StringCipher.decode(1020262559550134500L), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void failedPlayShowsASheetWhoseButtonClosesTheScreen() {
        // A video code whose play reply is a failure, so a sheet is shown instead of the video.
        PlayActivitySatu a = open("NONE");
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertEquals("Failed to play", ((TextView) sheet.findViewById(R.id.txt_infojudul)).getText().toString());
        // The sheet's right-hand button finishes the activity rather than only dismissing the
        // sheet.
        sheet.findViewById(R.id.btn_infokanan).performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void controlsPlayPauseSeekUpdateToggleAndGoFullscreenAndBack() {
        PlayActivitySatu a = open("V11");
        waitFor(() -> shadowOf(a.videoView).getVideoURIString() != null);
        // A 100000 ms duration gives the seek steps and the time left a fixed base.
        shadowOf(a.videoView).setDuration(100000);

        // The first click starts playback because nothing is playing yet, and the icon switches to
        // pause.
        a.playPauseButton.performClick();
        assertTrue(a.videoView.isPlaying());
        assertEquals(R.drawable.ic_pause, icon(a.playPauseButton));
        a.playPauseButton.performClick();
        assertEquals(ShadowVideoView.PAUSE, shadowOf(a.videoView).getCurrentVideoState());
        assertEquals(R.drawable.ic_play, icon(a.playPauseButton));

        // Forward adds 10 s (30000 to 40000 ms) and rewind takes them back off (40000 to 30000
        // ms).
        a.videoView.seekTo(30000);
        a.findViewById(R.id.btn_forward).performClick();
        assertEquals(40000, a.videoView.getCurrentPosition());
        assertEquals(View.GONE, a.controlsLayout.getVisibility());
        a.findViewById(R.id.btn_rewind).performClick();
        assertEquals(30000, a.videoView.getCurrentPosition());
        assertEquals(View.VISIBLE, a.controlsLayout.getVisibility());

        // Dragging the bar seeks and shows the time left
        shadowOf(a.seekBar).getOnSeekBarChangeListener().onProgressChanged(a.seekBar, 55000, true);
        // Progress of 55000 against a duration of 100000 leaves 45000 ms, shown as 0:45.
        assertEquals(55000, a.videoView.getCurrentPosition());
        assertEquals(StringCipher.decode(1020262306147064036L) + "0:45", a.remainingTimeText.getText().toString());

        // Tapping the video hides the controls, and tapping again shows them
        a.videoView.performClick();
        assertEquals(View.GONE, a.controlsOverlay.getVisibility());
        a.videoView.performClick();
        assertEquals(View.VISIBLE, a.controlsOverlay.getVisibility());

        // Entering fullscreen hides the top bar and the list, asks for sensor landscape and sets
        // the frame height to -1 (MATCH_PARENT).
        a.fullscreenButton.performClick();
        assertEquals(View.GONE, a.topBar.getVisibility());
        assertEquals(View.GONE, a.recyclerLayout.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, a.getRequestedOrientation());
        assertEquals(-1, a.playerFrame.getLayoutParams().height);
        assertEquals(R.drawable.ic_exit_full, icon(a.fullscreenButton));

        // Robolectric does not rotate on a requested orientation, so the landscape qualifier and a
        // configuration change make the activity see landscape before the exit click.
        RuntimeEnvironment.setQualifiers("+land");
        Configuration land = new Configuration(a.getResources().getConfiguration());
        land.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(land);
        a.fullscreenButton.performClick();
        assertEquals(View.VISIBLE, a.topBar.getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, a.getRequestedOrientation());
        // On exit the frame goes back to 230 dp, turned into pixels with the display density.
        assertEquals((int) (230 * a.getResources().getDisplayMetrics().density), a.playerFrame.getLayoutParams().height);
        assertEquals(R.drawable.ic_full, icon(a.fullscreenButton));

        // The updater, started when the video is prepared, moves the bar and the time left
        shadowOf(a.videoView).getOnPreparedListener().onPrepared(null);
        // A position of 3730000 ms in 7330000 ms leaves 3600000 ms, which is shown as 1:00:00.
        a.videoView.seekTo(3730000);
        shadowOf(a.videoView).setDuration(7330000);
        // Task by task from 500 ms on: it then runs again at once, for ever, so nothing may idle the
        // looper after it; its second run fits the progress to the new max
        for (int i = 0; i < 1000 && a.seekBar.getProgress() != 3730000; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertEquals(7330000, a.seekBar.getMax());
        assertEquals(3730000, a.seekBar.getProgress());
        assertEquals(StringCipher.decode(1020262301852096740L) + "1:00:00", a.remainingTimeText.getText().toString());
    }

    @Test
    public void endOfVideoAsksANonPremiumUserToWatchTheAdThenReloads() {
        PlayActivitySatu a = open("V11");
        // Waiting for exactly one play request and one list request, with the ad held, lets the
        // later counts of two prove that a reload happened.
        waitFor(() -> a.interstitialAd != null && count("api_playactivity_play") == 1 && count("api_playactivity_video") == 1);

        // The completion callback opens the ad sheet for a user who has no premium session.
        shadowOf(a.videoView).getOnCompletionListener().onCompletion(null);
        Dialog sheet = ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals("Watch an ad first", ((TextView) sheet.findViewById(R.id.txt_infojudul)).getText().toString());
        // The right-hand button closes the sheet and goes on to the ad.
        sheet.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(sheet.isShowing());

        // The ad is shown and dismissed; then the video and its list load again, and a new ad is held
        waitFor(() -> count("api_playactivity_play") == 2 && count("api_playactivity_video") == 2 && a.interstitialAd != null);
        // The reload asks again for the same video code.
        assertEquals("V11", server.lastRequest("api_playactivity_play").params.get("videokode"));
    }

    @Test
    public void relatedListSendsPageOneShowsRowsAndLoadsTheNextPage() throws Exception {
        PlayActivitySatu a = open("V11");
        // The first list request carries the category, the current video, "1" and "50", each under
        // its own key.
        Map<String, String> first = sent("api_playactivity_video");
        assertEquals("K1", first.get(StringCipher.decode(1020260188728187108L)));
        assertEquals("V11", first.get(StringCipher.decode(1020260132893612260L)));
        assertEquals("1", first.get(StringCipher.decode(1020260089943939300L)));
        assertEquals("50", first.get(StringCipher.decode(1020260042699299044L)));
        // The server does not know the hidden keys: the reply stops the shimmer and shows nothing
        waitFor(() -> a.shimmerLayout.getVisibility() == View.GONE);
        // No rows were added from that reply.
        assertEquals(0, a.adapter.getItemCount());

        // The reply keyed by the stand-ins fills the rows; laid out near its end, the list asks for page 2
        new SatuFirstPageListener(a).onResponse(page(1020260682649426148L, 1020260665469556964L, 1020260656879622372L,
                new long[]{1020260631109818596L, 1020260588160145636L, 1020260510850734308L, 1020260467901061348L,
                        1020260420656421092L, 1020260356231911652L, 1020260313282238692L, 1020260248857729252L},
                "Satu", "Dua", "Tiga"));
        // Three titles give three rows.
        assertEquals(3, a.adapter.getItemCount());
        // Idling lays out the list so that child views exist and the scroll check can ask for the
        // next page.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Satu", ((TextView) a.recyclerView.getChildAt(0).findViewById(R.id.txt_videonama)).getText().toString());
        // The follow-up request sends "2" under the page key and keeps the category.
        waitFor(() -> "2".equals(server.lastRequest("api_playactivity_video").params.get(StringCipher.decode(1020259407044139236L))));
        assertEquals("K1", server.lastRequest("api_playactivity_video").params.get(StringCipher.decode(1020259505828387044L)));
        // The page spinner shown meanwhile goes with the (unreadable) reply
        waitFor(() -> a.loadMoreProgress.getVisibility() == View.GONE);

        // The next page is appended to the same rows
        new SatuNextPageListener(a).onResponse(page(1020259999749626084L, 1020259982569756900L, 1020259973979822308L,
                new long[]{1020259948210018532L, 1020259905260345572L, 1020259827950934244L, 1020259785001261284L,
                        1020259737756621028L, 1020259673332111588L, 1020259630382438628L, 1020259565957929188L},
                "Empat", "Lima"));
        // Two more rows are added to the three already there, making five, and index 4 is the last
        // title given.
        assertEquals(5, a.adapter.getItemCount());
        assertEquals("Lima", a.videoList.get(4).title);
    }

    @Test
    public void listErrorShowsASheetWhoseButtonClosesTheScreen() {
        // With the server stopped before the activity opens, the list request fails and the error
        // path runs.
        server.stop();
        PlayActivitySatu a = open("V11");
        waitFor(() -> a.infoSheetDialog != null && a.infoSheetDialog.isShowing());
        // The shimmer is stopped even though no rows arrived.
        assertEquals(View.GONE, a.shimmerLayout.getVisibility());
        a.infoSheetView.findViewById(R.id.btn_infokanan).performClick();
        assertFalse(a.infoSheetDialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void favouriteCheckAddAndRemoveSendTheirRequests() {
        // User U1 is stored before open() so the favourite check sends that user.
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("U1", "", "");
        PlayActivitySatu a = open("V11");
        Map<String, String> check = sent("api_playactivity_cekfavorite");
        assertEquals("U1", check.get(StringCipher.decode(1020261601772427492L)));
        assertEquals("K1", check.get(StringCipher.decode(1020261545937852644L)));

        // The unfavourite icon adds the video to the favourites, and the favourite icon removes
        // it.
        a.unfavoriteIcon.performClick();
        Map<String, String> add = sent("api_playactivity_favorite");
        assertEquals("U1", add.get(StringCipher.decode(1020261318304585956L)));
        assertEquals("K1", add.get(StringCipher.decode(1020261279649880292L)));
        a.favoriteIcon.performClick();
        Map<String, String> remove = sent("api_playactivity_unfavorite");
        // The remove request sends the user under the same key as the check request.
        assertEquals("U1", remove.get(StringCipher.decode(1020261601772427492L)));

        // A reply keyed by the stand-ins reaches the outer decryption, whose hidden key AES refuses:
        // the empty text fails to parse and the buttons stay hidden
        String reply = "{\"" + StringCipher.decode(1020261502988179684L) + "\":\"AAAA\",\""
                + StringCipher.decode(1020261391319029988L) + "\":\"AAAA\"}";
        new SatuFavoriteCheckListener(a).onResponse(reply);
        // The favourite layout stays gone because the reply could not be parsed.
        assertEquals(View.GONE, a.favoriteLayout.getVisibility());
    }

    @Test
    public void nextVideoIsLookedUpAfterPlayAndTappingItPlaysIt() throws Exception {
        // A premium session, so the play does not go through an ad first.
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("U1", "Premium", "Premium");
        PlayActivitySatu a = open("V11");
        waitFor(() -> shadowOf(a.videoView).getVideoURIString() != null);
        // Moves the main looper clock forward two seconds so that work posted with a delay after
        // play runs and the lookup is sent.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Map<String, String> lookup = sent("api_playactivity_playlanjut");
        assertEquals("U1", lookup.get(StringCipher.decode(1020260777138706660L)));
        assertEquals("V11", lookup.get(StringCipher.decode(1020260738484000996L)));

        // A reply built under decoded keys whose third field carries the next video code, V12.
        new SatuNextVideoListener(a).onResponse(new JSONObject()
                .put(StringCipher.decode(1020261855175497956L), StringCipher.decode(1020261837995628772L))
                .put(StringCipher.decode(1020261829405694180L), StringCipher.decode(1020261756391250148L))
                .put(StringCipher.decode(1020261739211380964L), "V12").toString());
        assertEquals(View.VISIBLE, a.nextText.getVisibility());

        a.nextText.performClick();
        // Tapping the next link runs a new play for V12, whose reply sets this title.
        waitFor(() -> "Episode 2: Badai".equals(a.titleText.getText().toString()));
        assertEquals("V12", a.videoCode);
    }

    /** Fills the list with three rows keyed by the stand-ins (each row's fields hold its video code) and taps the second. */
    private void tapSecondRow(PlayActivitySatu a) throws Exception {
        // Waiting for the real first-page reply keeps it from replacing the rows added next.
        waitFor(() -> a.shimmerLayout.getVisibility() == View.GONE);
        new SatuFirstPageListener(a).onResponse(page(1020260682649426148L, 1020260665469556964L, 1020260656879622372L,
                new long[]{1020260631109818596L, 1020260588160145636L, 1020260510850734308L, 1020260467901061348L,
                        1020260420656421092L, 1020260356231911652L, 1020260313282238692L, 1020260248857729252L},
                "V11", "V13", "V14"));
        // Idling lays the rows out so that getChildAt(1) exists, and its fields all hold "V13".
        shadowOf(Looper.getMainLooper()).idle();
        a.recyclerView.getChildAt(1).findViewById(R.id.btn_video).performClick();
        // Runs any work posted by the tap before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aPremiumUsersTappedRowPlaysThatVideo() throws Exception {
        new SessionManager(RuntimeEnvironment.getApplication()).createSession("U1", "Premium", "Premium");
        PlayActivitySatu a = open("V11");
        // Waiting for the first play means the next play request recorded comes from the tap.
        waitFor(() -> count("api_playactivity_play") == 1);
        tapSecondRow(a);
        waitFor(() -> "Episode 3: Pulau".equals(a.titleText.getText().toString()));
        assertEquals("V13", server.lastRequest("api_playactivity_play").params.get("videokode"));
    }

    @Test
    public void aTappedRowAsksAFreeUserWithAnAdLoadedToWatchItFirst() throws Exception {
        // No session is created, so the user counts as free.
        PlayActivitySatu a = open("V11");
        // The ad must already be loaded; the sheet asks the user to watch it before the tapped
        // video plays.
        waitFor(() -> a.interstitialAd != null && count("api_playactivity_play") == 1);
        tapSecondRow(a);
        assertTrue(a.dialog.isShowing());
        assertEquals("Watch an ad first", ((TextView) a.dialogView.findViewById(R.id.txt_infojudul)).getText().toString());
        // The ad's end plays the tapped video
        assertEquals("V13", a.videoCode);
    }

    @Test
    public void aRefreshedFirstPageAsksForTheNextPageOnce() throws Exception {
        PlayActivitySatu a = open("V11");
        waitFor(() -> a.shimmerLayout.getVisibility() == View.GONE);
        String rows = page(1020260682649426148L, 1020260665469556964L, 1020260656879622372L,
                new long[]{1020260631109818596L, 1020260588160145636L, 1020260510850734308L, 1020260467901061348L,
                        1020260420656421092L, 1020260356231911652L, 1020260313282238692L, 1020260248857729252L},
                "Satu", "Dua", "Tiga");
        // The first page, then the same page again after a pull to refresh
        new SatuFirstPageListener(a).onResponse(rows);
        // Handling the same first page twice must not ask for page 2 twice: the count reaches 2
        // (the first request plus one next-page request) and page stays at 2.
        new SatuFirstPageListener(a).onResponse(rows);
        waitFor(() -> count("api_playactivity_video") == 2);
        assertEquals(2, a.page);
    }
}
