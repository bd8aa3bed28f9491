package com.solrilia.veltabex.Download;

import static app.text.StringCipher.decode;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.NoCache;

import app.download.video.VideoPageRequest;
import app.download.video.VideoMoreListener;
import app.download.video.VideoMoreRequest;
import app.download.video.VideoResponseListener;

import com.solrilia.veltabex.R;
import com.solrilia.veltabex.Download.video.DownloadVideoActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;
import java.util.stream.Collectors;

import testutil.Requests;

// A tall screen: the list keeps room for its rows while the next page's loader pushes it down
@Config(qualifiers = "h800dp")
@RunWith(RobolectricTestRunner.class)
public class DownloadVideoActivityTest {
    // Stand-in keys of the replies: status, ok, header (name, image, description, episodes), list, 8 item fields
    private static final long[] FIRST = {1020297297245624548L, 1020297280065755364L, 1020297271475820772L, 1020296996597913828L,
            1020296919288502500L, 1020296841979091172L, 1020296807619352804L, 1020296781849549028L, 1020296738899876068L,
            1020296661590464740L, 1020296618640791780L, 1020296571396151524L, 1020296506971642084L, 1020296464021969124L,
            1020296399597459684L};
    private static final long[] NEXT = {1020296141899421924L, 1020296124719552740L, 1020296116129618148L, 1020295841251711204L,
            1020295763942299876L, 1020295686632888548L, 1020295652273150180L, 1020295626503346404L, 1020295583553673444L,
            1020295506244262116L, 1020295463294589156L, 1020295416049948900L, 1020295351625439460L, 1020295308675766500L,
            1020295244251257060L};
    private static final long SORT_KEY = 1020296283633342692L;

    private Requests requests;
    private DownloadVideoActivity activity;

    /** The list as CategoryClickListener opens it, 1 s on; its Volley queue records what is sent. */
    private void start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DownloadVideoActivity.class).putExtra("kategorikode", "K1");
        ActivityController<DownloadVideoActivity> controller = Robolectric.buildActivity(DownloadVideoActivity.class, intent);
        requests = new Requests(RuntimeEnvironment.getApplication());
        activity = controller.get();
        activity.requestQueue = requests.queue;
        controller.setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    /** A page reply keyed by stand-ins: ids[0..1] status, ids[2..5] header, ids[6] list, ids[7..14] item keys. */
    private static String page(long[] ids, String... titles) throws Exception {
        JSONArray list = new JSONArray();
        for (String title : titles) {
            JSONObject item = new JSONObject();
            for (int i = 7; i < 15; i++) {
                item.put(decode(ids[i]), "-");
            }
            list.put(item.put(decode(ids[10]), title).put(decode(ids[12]), "http://127.0.0.1/v/" + title + ".mp4"));
        }
        return new JSONObject().put(decode(ids[0]), decode(ids[1])).put(decode(ids[2]), "Naruto").put(decode(ids[3]), "n.png")
                .put(decode(ids[4]), "Ninja story").put(decode(ids[5]), "220 episodes").put(decode(ids[6]), list).toString();
    }

    private List<VideoPageRequest> firstPages() {
        return requests.sent.stream().filter(r -> r instanceof VideoPageRequest).map(r -> (VideoPageRequest) r).collect(Collectors.toList());
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The first page shown from its reply; laid out short, the list asks for page 2 at once. */
    private void showFirstPage() throws Exception {
        new VideoResponseListener(activity, activity.sortOrder).onResponse(page(FIRST, "Ep1", "Ep2"));
        Requests.until(() -> activity.mRecylerView.getChildCount() == 2);
    }

    @Test
    public void listLoadsToTheVolleyErrorThenRepliesFillItSortRefreshAndMore() throws Exception {
        start();
        // 1 s on, page 1 goes to the hidden address; the category id is read under a hidden extra name
        // (not found), and the hidden URL ends in a Volley error: loaders off, nothing listed
        VideoPageRequest first = firstPages().get(0);
        assertEquals(DownloadVideoActivity.videoListUrl, first.getUrl());
        assertNull(first.categoryId);
        assertEquals("1", first.getParams().get(decode(1020296232093735140L)));
        assertEquals("10", first.getParams().get(decode(1020296184849094884L)));
        assertEquals(decode(1020295184121714916L), first.getParams().get(decode(SORT_KEY)));
        Requests.until(() -> activity.mLoadingView.getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.mLoading.getVisibility());
        assertEquals(View.GONE, activity.mRecylerView.getVisibility());

        // the reply, handed to the listener: header and rows; the short list asks for page 2
        showFirstPage();
        assertEquals("Naruto", text(R.id.txt_kategorinama));
        assertEquals("Ninja story", text(R.id.txt_kategorideskripsi));
        assertEquals("220 episodes", text(R.id.txt_episode));
        VideoMoreRequest more = (VideoMoreRequest) requests.sent.stream().filter(r -> r instanceof VideoMoreRequest).findFirst().get();
        assertEquals("2", more.getParams().get(decode(1020297443274512612L)));
        new VideoMoreListener(activity).onResponse(page(NEXT, "Ep3"));
        assertEquals("Ep1;Ep2;Ep3", activity.mListGrid.stream().map(v -> v.title).collect(Collectors.joining(";")));

        // sort: page 1 again in the other order; pull to refresh: page 1 again, same order
        activity.findViewById(R.id.txt_urutkan).performClick();
        VideoPageRequest sorted = firstPages().get(1);
        assertEquals(decode(1020297314425493732L), sorted.getParams().get(decode(SORT_KEY)));
        assertEquals("1", sorted.getParams().get(decode(1020296232093735140L)));
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.swipe))).onRefresh();
        assertEquals(3, firstPages().size());
        assertEquals(decode(1020297314425493732L), firstPages().get(2).getParams().get(decode(SORT_KEY)));
    }

    @Test
    public void aRefreshedListAsksForEachNextPageOnce() throws Exception {
        start();
        Requests.until(() -> activity.mLoadingView.getVisibility() == View.GONE);
        // a queue that never sends: no next-page error hides the list meanwhile
        activity.requestQueue = new RequestQueue(new NoCache(), new BasicNetwork(new HurlStack()));
        showFirstPage();
        activity.pageNo = 1;
        new VideoResponseListener(activity, activity.sortOrder).onResponse(page(FIRST, "Ep1", "Ep2"));
        new VideoMoreListener(activity).onResponse(page(NEXT, "Ep3"));
        Requests.until(() -> activity.mRecylerView.getChildCount() == 3);
        assertEquals(2, activity.pageNo);
    }

    @Test
    public void rowButtonEnqueuesTheDownload() throws Exception {
        start();
        showFirstPage();
        activity.mRecylerView.getChildAt(0).findViewById(R.id.btn_video).performClick();

        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(activity.mAdapter.downloadId);
        assertEquals("http://127.0.0.1/v/Ep1.mp4", shadowOf(request).getUri().toString());
        assertEquals("Ep1", shadowOf(request).getTitle().toString());
        assertTrue(shadowOf(request).getDestination().toString().endsWith("/Ep1.mp4"));
        // the shadow download manager reports no status yet
        assertEquals("Download is nowhere in sight", ShadowToast.getTextOfLatestToast());

        // the extension is the last path segment's: no query text, none when that segment has no dot
        activity.mListGrid.get(0).url = "http://127.0.0.1/v/Ep1.mp4?t=a.b";
        activity.mListGrid.get(1).url = "http://cdn.example.com/v/12";
        activity.mRecylerView.getChildAt(0).findViewById(R.id.btn_video).performClick();
        assertTrue(shadowOf(downloads.getRequest(activity.mAdapter.downloadId)).getDestination().toString().endsWith("/Ep1.mp4"));
        activity.mRecylerView.getChildAt(1).findViewById(R.id.btn_video).performClick();
        assertTrue(shadowOf(downloads.getRequest(activity.mAdapter.downloadId)).getDestination().toString().endsWith("/Ep2"));
    }
}
