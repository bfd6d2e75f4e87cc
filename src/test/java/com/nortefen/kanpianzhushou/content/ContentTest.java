/*
 * Checks the home, live and room screens against a ContentServer run inside the test, which serves
 * files and records each request path in its requests list. Every test resets shared app state and
 * then starts the server for the app. To get failures or edited answers, a test points
 * RetrofitFactory.baseUrl at a base ending in "500/", at a stopped server, or at a second server
 * over a temporary folder. Loads are asynchronous, so tests wait with waitFor on a view or state
 * condition and read toasts only after idling the main looper. UpdateTest reuses home() and
 * next().
 */
package com.nortefen.kanpianzhushou.content;

import static com.nortefen.kanpianzhushou.TestSupport.idle;
import static com.nortefen.kanpianzhushou.TestSupport.launchMain;
import static com.nortefen.kanpianzhushou.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nortefen.kanpianzhushou.App;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.contract.BroadcastView;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.RetrofitFactory;
import com.nortefen.kanpianzhushou.network.entity.HistoryItem;
import com.nortefen.kanpianzhushou.network.entity.Zhibo;
import com.nortefen.kanpianzhushou.network.entity.video.*;
import com.nortefen.kanpianzhushou.presenter.BroadcastPresenterImpl;
import com.nortefen.kanpianzhushou.server.ContentServer;
import com.nortefen.kanpianzhushou.ui.activity.*;
import com.nortefen.kanpianzhushou.ui.adapter.GridViewAdapter;
import com.nortefen.kanpianzhushou.ui.adapter.WebsiteAdapter;
import com.nortefen.kanpianzhushou.ui.fragment.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.*;

/** The content of the app's server, against the loopback stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ContentServer server;

    /**
     * Reset comes before the server starts so state left by an earlier test cannot reach this
     * test's launch.
     */
    @Before public void start() throws Exception {
        TestSupport.reset();
        server = ContentServer.startForApp();
    }

    @After public void stop() {
        server.stop();
    }

    /**
     * Searches the support manager's current fragments and returns the first instance of the
     * class, or null. A caller that goes straight to getView() therefore fails with a
     * NullPointerException if the fragment was never added.
     */
    static <T extends Fragment> T frag(FragmentActivity a, Class<T> c) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) if (c.isInstance(f)) return c.cast(f);
        return null;
    }

    /** The home tab of a launcher start, once its recommend answer (or its failure) is shown. */
    static View home() throws Exception {
        // The loading view goes away on a failed answer as well as a good one, so callers must
        // check the content themselves.
        View home = frag(launchMain(), FeatureListFragment.class).getView();
        waitFor(() -> home.findViewById(R.id.loadingView).getVisibility() == View.GONE);
        return home;
    }

    /**
     * Handles only a ViewPager or a GridView; any other view under that id throws
     * ClassCastException.
     */
    static int count(View v, int id) {
        View c = v.findViewById(id);
        return c instanceof ViewPager ? ((ViewPager) c).getAdapter().getCount() : ((GridView) c).getAdapter().getCount();
    }

    /**
     * Each call takes one intent off the application's queue of started activities, so two calls
     * never return the same intent; null means nothing was started.
     */
    static Intent next() {
        return shadowOf((App) App.getContext()).getNextStartedActivity();
    }

    @Test public void homeTabShowsTheRecommendAnswer() throws Exception {
        // Two history entries are added before launch. The list shows the newest first, so row 0
        // is B, and deleting it must leave only A.
        AppDataManager.getInstance().addHistory(new HistoryItem("A", "https://a.example/", "a", "t1"));
        AppDataManager.getInstance().addHistory(new HistoryItem("B", "https://b.example/", "b", "t2"));
        View home = home();
        // blockSites is awaited on its own rather than assumed from the hidden loading view.
        waitFor(() -> AppDataManager.getInstance().blockSites.size() == 2);
        assertEquals(2, count(home, R.id.view_pager));      // 12 sites, 10 a page
        assertEquals(2, count(home, R.id.view_pager2));     // banners
        assertEquals("热门推荐", ((TextView) home.findViewById(R.id.videoCategoryName)).getText().toString());
        assertEquals(3, count(home, R.id.videoCategoryGirdView));
        assertEquals(View.VISIBLE, home.findViewById(R.id.shehe).getVisibility());
        assertEquals(3, AppState.getInstance().hotList.size());
        assertEquals(2, AppDataManager.getInstance().searchEngines.size());
        assertEquals("https://www.kanpian.example/share2.html", RetrofitFactory.shareUrl);
        GridView videos = home.findViewById(R.id.videoCategoryGirdView);
        // Clicks the second video cell; the started intent must carry that video's url.
        videos.getAdapter().getView(1, null, videos).performClick();
        assertEquals("https://video2.example/play/2", next().getStringExtra("url"));
        // history: newest first, delete, "more"
        GridView history = home.findViewById(R.id.history);
        assertEquals(2, history.getAdapter().getCount());
        history.getAdapter().getView(0, null, history).findViewById(R.id.detail_list_item_description_delete).performClick();
        assertEquals(1, history.getAdapter().getCount());
        home.findViewById(R.id.toolbarEdit).performClick();
        assertTrue(next().getBooleanExtra("isHistory", false));
        // After another reset the stored list must still hold only A, so the delete is expected to
        // outlast in-memory state.
        TestSupport.reset();
        assertEquals("A", AppDataManager.getInstance().historyList.get(0).getName());
        assertEquals(1, AppDataManager.getInstance().historyList.size());
    }

    @Test public void switchesOfTheAnswer() throws Exception {
        // Flips showstyle from 0 to 1 and showSearchBar from 1 to 0 by exact text replacement. If
        // the stub's spacing changes, replace does nothing and the asserts below fail rather than
        // the setup.
        String json = new String(Files.readAllBytes(new File("stubs/server/data/getRecommend.json").toPath()), "UTF-8");
        Files.write(tmp.getRoot().toPath().resolve("getRecommend.json"), json.replace("\"showstyle\": \"0\"",
                "\"showstyle\": \"1\"").replace("\"showSearchBar\": \"1\"", "\"showSearchBar\": \"0\"").getBytes("UTF-8"));
        // The second server serves only the edited answer. It can stop once home() returns,
        // because the answer has already been read by then.
        ContentServer other = new ContentServer(tmp.getRoot());
        other.start();
        RetrofitFactory.baseUrl = other.base();
        View home = home();
        other.stop();
        // With showstyle 1, shehe is gone and videoList is shown. With showSearchBar 0, the search
        // button is INVISIBLE, not GONE.
        assertEquals(View.GONE, home.findViewById(R.id.shehe).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.videoList).getVisibility());
        assertEquals(View.INVISIBLE, ((Activity) home.getContext()).findViewById(R.id.search_btn).getVisibility());
    }

    @Test public void recommendFailureShowsTheLastContentOrTheRetryView() throws Exception {
        // The first run, against the working server, stores the answer. The next launch then uses
        // a failing base and must still fill both pagers from that stored copy, with no empty
        // view.
        home();                                              // saved
        TestSupport.reset();
        RetrofitFactory.baseUrl = server.base() + "500/";
        View cached = home();
        assertEquals(2, count(cached, R.id.view_pager));
        assertEquals(2, count(cached, R.id.view_pager2));
        assertEquals(View.GONE, cached.findViewById(R.id.empty).getVisibility());
        // Clearing the app_data preferences removes the stored answer. The third launch then has
        // nothing to fall back on, so it shows the empty view and the network-error toast, which
        // is readable only after idle().
        App.getContext().getSharedPreferences("app_data", Context.MODE_PRIVATE).edit().clear().commit();
        TestSupport.reset();
        View none = home();
        assertEquals(View.VISIBLE, none.findViewById(R.id.empty).getVisibility());
        idle();
        assertEquals(App.getContext().getString(R.string.network_error), ShadowToast.getTextOfLatestToast());
        RetrofitFactory.baseUrl = server.base();
        // Tapping the empty view retries against the restored base; success hides it and fills the
        // site pager again.
        none.findViewById(R.id.empty).performClick();
        waitFor(() -> none.findViewById(R.id.empty).getVisibility() == View.GONE);
        assertEquals(2, count(none, R.id.view_pager));
    }

    @Test public void castScriptIsDownloadedUnlessItsMd5Matches() throws Exception {
        // Writing "old" at the script path gives a file whose md5 differs from the answer's. One
        // download is then expected, and it must replace the file with the stub's bytes.
        File script = new File(AppDataManager.getInstance().webFilePath);
        script.getParentFile().mkdirs();
        Files.write(script.toPath(), "old".getBytes());
        home();
        waitFor(() -> AppDataManager.getInstance().webReady);
        assertEquals(1, Collections.frequency(server.requests, "/touping/tpcast.js"));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/data/tpcast.js").toPath()), Files.readAllBytes(script.toPath()));
        TestSupport.reset();                                 // next start: the file has the answer's md5
        home();
        assertTrue(AppDataManager.getInstance().webReady);
        // The pause gives a background download time to happen, so a count still at 1 means no
        // second request rather than a slow one.
        Thread.sleep(300);
        assertEquals(1, Collections.frequency(server.requests, "/touping/tpcast.js"));
    }

    @Test public void updateCheckShowsTheDialogForANewerVersion() throws Exception {
        home();
        // idleFor advances Robolectric's main-looper clock, not real time, so posts delayed up to
        // 5 s run at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        Dialog d = ShadowDialog.getLatestDialog();
        assertEquals("发现新版本", ((TextView) d.findViewById(R.id.title)).getText().toString());
        assertEquals("修复投屏问题", ((TextView) d.findViewById(R.id.update_version)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.update_time)).getText().toString().contains("1.1，大小：8.5M"));
        // Missing parts count as zero, so "1.0.0" equals "1.0". Parts compare as numbers, so
        // "1.9.1" is below "1.10.0", where a text comparison would rank 9 above 1.
        FeatureListFragment f = new FeatureListFragment();
        assertEquals(0, f.compareVersion("1.0.1", "1.0.1"));
        assertEquals(0, f.compareVersion("1.0.0", "1.0"));
        assertEquals(1, f.compareVersion("1.0.0.1", "1.0"));
        assertEquals(-1, f.compareVersion("1.0", "1.0.1"));
        assertEquals(-1, f.compareVersion("1.9.1", "1.10.0"));
    }

    @Test public void liveTabListsTheCategoriesAndRetries() throws Exception {
        // Starting against the failing base makes the live tab show rvEmpty and the load-error
        // toast first. The tap below retries once the base is restored.
        RetrofitFactory.baseUrl = server.base() + "500/";
        FragmentActivity main = launchMain();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        View live = frag(main, BroadcastFragment.class).getView();
        waitFor(() -> live.findViewById(R.id.rvEmpty).getVisibility() == View.VISIBLE);
        idle();
        assertEquals(App.getContext().getString(R.string.msg_loadzhibo_error), ShadowToast.getTextOfLatestToast());
        RetrofitFactory.baseUrl = server.base();
        live.findViewById(R.id.rvEmpty).performClick();
        TabLayout tabs = live.findViewById(R.id.tabs);
        waitFor(() -> tabs.getTabCount() == 3);
        assertEquals("体育", tabs.getTabAt(1).getText().toString());
        assertEquals(View.GONE, live.findViewById(R.id.rvEmpty).getVisibility());
        ViewPager pager = live.findViewById(R.id.view_pager);
        // With the second page current, the ViewPager's default offscreen limit of one keeps all
        // three pages built. The loop therefore sees every child fragment and expects 3 channels
        // at position 1 and 2 elsewhere.
        pager.setCurrentItem(1);
        idle();
        for (Fragment page : frag(main, BroadcastFragment.class).getChildFragmentManager().getFragments()) {
            RecyclerView channels = page.getView().findViewById(R.id.recycle_view);   // 2, 3 and 2 channels
            assertEquals(page.getArguments().getInt("position") == 1 ? 3 : 2, channels.getAdapter().getItemCount());
        }
    }

    @Test public void zhiboActivityShowsTheCategoriesOrItsEmptyView() throws Exception {
        // ZhiboActivity loads on its own at setup. Three category tabs mean the answer arrived,
        // and the first category is expected to hold 2 channels.
        ZhiboActivity z = Robolectric.buildActivity(ZhiboActivity.class).setup().get();
        waitFor(() -> ((TabLayout) z.findViewById(R.id.category_tabs)).getTabCount() == 3);
        assertEquals(2, AppState.getInstance().zhiboList.get(0).getPindao().size());
        RetrofitFactory.baseUrl = server.base() + "500/";
        // Against the failing base, the activity shows empty_view and hides category_pager
        // entirely.
        ZhiboActivity failed = Robolectric.buildActivity(ZhiboActivity.class).setup().get();
        waitFor(() -> failed.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, failed.findViewById(R.id.category_pager).getVisibility());
    }

    /**
     * The progress bar hides on success and failure alike, so callers check the adapter and
     * rv_empty afterwards.
     */
    static MovieActivity movie(String url) throws Exception {
        Intent i = new Intent(App.getContext(), MovieActivity.class).putExtra("title", "房间").putExtra("url", url);
        MovieActivity m = Robolectric.buildActivity(MovieActivity.class, i).setup().get();
        waitFor(() -> m.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return m;
    }

    @Test public void movieActivityListsTheRooms() throws Exception {
        MovieActivity m = movie(server.base() + "rooms");
        assertEquals(3, m.movieAdapter.getCount());
        assertEquals(View.GONE, m.findViewById(R.id.rv_empty).getVisibility());
        assertEquals("房间", ((TextView) m.findViewById(R.id.title)).getText().toString());
        // A failing base, a "closed" path and a null url must each end with no rows and rv_empty
        // shown.
        for (String bad : new String[]{server.base() + "500/rooms", server.base() + "closed", null}) {
            MovieActivity e = movie(bad);
            assertEquals(0, e.movieAdapter.getCount());
            assertEquals(View.VISIBLE, e.findViewById(R.id.rv_empty).getVisibility());
        }
    }

    @Test public void eachFailedRequestCallsShowErrorWithItsName() throws Exception {
        List<String> errors = Collections.synchronizedList(new ArrayList<>());
        // showError receives the name of the request that failed, while the show callbacks record
        // their own words. The test can therefore tell a failure from a delivered answer.
        BroadcastView view = new BroadcastView() {
            public void showZhibo(Zhibo z) { errors.add("zhibo"); }
            public void showFeature(Feature f) { errors.add("feature"); }
            public void showRecomment(Recomment r) { errors.add("recommend"); }
            public void showSuggest(suggestAs s) { }
            public void showError(String action) { errors.add(action); }
        };
        BroadcastPresenterImpl p = new BroadcastPresenterImpl(view);
        // base() is read after stop(), so all three requests go to an address where nothing
        // listens.
        server.stop();                                       // no server at all
        RetrofitFactory.baseUrl = server.base();
        p.load(); p.requestFeature(); p.requestRecommend();
        // The list is synchronized because callbacks may arrive on other threads. The compare uses
        // sets, so arrival order does not matter.
        waitFor(() -> errors.size() == 3);
        assertEquals(new HashSet<>(Arrays.asList("getZhibo", "getFeature", "getRecommend")), new HashSet<>(errors));
    }

    @Test public void sitesArePagedTenAPage() throws Exception {
        // Two special entries, history and bookmark, come first, followed by sites s2 to s22. That
        // makes 23 entries, which page at ten as 10, 10 and 3, so page 2 item 2 is index 22.
        List<category> sites = new ArrayList<>(Arrays.asList(new category("h", "history", ""), new category("b", "bookmark", "")));
        for (int i = 2; i < 23; i++) sites.add(new category("s" + i, "https://s" + i + ".example/", "s"));
        Activity a = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals(3, new WebsiteAdapter(a, sites).getCount());
        GridViewAdapter[] pages = {new GridViewAdapter(a, sites, 0), new GridViewAdapter(a, sites, 1), new GridViewAdapter(a, sites, 2)};
        assertEquals(10, pages[1].getCount());
        assertEquals(3, pages[2].getCount());
        assertSame(sites.get(22), pages[2].getItem(2));
        GridView g = new GridView(a);
        // Position 0 opens HistoryActivity and position 1 opens BookmarkActivity. An ordinary site
        // opens with its address as the url extra.
        pages[0].getView(0, null, g).performClick();
        assertEquals(HistoryActivity.class.getName(), next().getComponent().getClassName());
        pages[0].getView(1, null, g).performClick();
        assertEquals(BookmarkActivity.class.getName(), next().getComponent().getClassName());
        pages[2].getView(2, null, g).performClick();
        assertEquals("https://s22.example/", next().getStringExtra("url"));
    }
}
