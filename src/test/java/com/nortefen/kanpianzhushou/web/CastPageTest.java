/*
 * Drives the in-app web page under Robolectric. A page is opened through
 * CustomWebViewActivity.start, and its load is completed by calling the WebView client by hand.
 * The cast bridge is then called as a page script would call it, and the push button sends the
 * reported address to the selected TV. Each test starts from cleared singletons with a content
 * server running, and the helpers are used in the order open, finish, report address, push.
 */
package com.nortefen.kanpianzhushou.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;

import androidx.viewpager.widget.ViewPager;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.dlna.DlnaTest;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;
import com.nortefen.kanpianzhushou.ui.activity.CustomWebViewActivity;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;
import com.nortefen.kanpianzhushou.server.ContentServer;

import org.fourthline.cling.mock.MockNetwork;
import org.fourthline.cling.mock.MockTv;
import org.fourthline.cling.support.model.TransportState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.lang.reflect.Method;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

/** The web page's blocked sites, cast script and push button. */
@RunWith(RobolectricTestRunner.class)
public class CastPageTest {
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        // Singletons are cleared before the server starts, so no state from an earlier test
        // carries into this one.
        TestSupport.reset();
        server = ContentServer.startForApp();
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, once per test.
        server.stop();
    }

    static CustomWebViewActivity page(String url) {
        // start is given the application rather than an activity; the intent it fires is then read
        // from the application's shadow and built into a live activity.
        CustomWebViewActivity.start(RuntimeEnvironment.getApplication(), url, null, "");
        return WebTest.open(CustomWebViewActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    static ShadowWebView web(CustomWebViewActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.web_view));
    }

    /** The page has finished loading, as the WebView tells its client. */
    static void finished(CustomWebViewActivity page) {
        ShadowWebView w = web(page);
        // Robolectric's WebView loads nothing, so onPageFinished is called by hand with the last
        // requested address; script injection happens only after this call.
        w.getWebViewClient().onPageFinished(page.findViewById(R.id.web_view), w.getLastLoadedUrl());
    }

    /** The script calls window.cast.play(address, title), as the WebView's bridge does. */
    static void scriptFinds(CustomWebViewActivity page, String address) throws Exception {
        Object cast = web(page).getJavascriptInterface("cast");
        Method play = cast.getClass().getMethod("play", String.class, String.class);
        // WebView exposes to scripts only methods that carry @JavascriptInterface, so the test
        // fails if play loses the annotation.
        assertNotNull(play.getAnnotation(android.webkit.JavascriptInterface.class));
        // setAccessible lets reflection call play even when the bridge class itself is not public.
        play.setAccessible(true);
        play.invoke(cast, address, "video");
    }

    static void push(CustomWebViewActivity page) {
        Button push = page.findViewById(R.id.web_push);
        assertEquals("投屏", push.getText().toString());
        push.performClick();
        // Click handling can post toasts through the main looper, so the looper runs before the
        // caller reads the latest toast.
        TestSupport.idle();
    }

    @Test
    public void aSiteTileCastsTheVideoOfItsPage() throws Exception {
        MainActivity main = TestSupport.launchMain();
        MockTv tv = MockNetwork.announce("TV");
        // Tiles are tapped only after webReady, so the site grid holds the loaded sites.
        TestSupport.waitFor(() -> AppDataManager.getInstance().webReady);
        DlnaTest.tap(DlnaTest.openList(main), "TV");
        ViewPager sites = main.findViewById(R.id.view_pager);
        // The site pager's first page is a GridView, and its adapter builds a fresh tile for
        // position 2 whose click starts the web page.
        GridView grid = (GridView) sites.getChildAt(0);
        grid.getAdapter().getView(2, null, grid).performClick();   // 影视一, video1.example
        CustomWebViewActivity page = WebTest.open(CustomWebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("https://video1.example/", web(page).getLastLoadedUrl());
        finished(page);
        // After the page finishes, the evaluated script must equal the tpcast.js file read as
        // UTF-8.
        assertEquals(new String(Files.readAllBytes(Paths.get("stubs/server/data/tpcast.js")), "UTF-8"),
                web(page).getLastEvaluatedJavascript());
        scriptFinds(page, "http://video1.example/v/1.mp4");
        push(page);
        // The pushed address reaches the TV, the TV ends up playing it, and the success toast is
        // the latest one.
        assertEquals("http://video1.example/v/1.mp4", tv.getURI());
        assertEquals(TransportState.PLAYING, tv.getTransportState());
        assertEquals(page.getString(R.string.push_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageRules() throws Exception {
        MainActivity main = TestSupport.launchMain();      // blockSites: ads.example; injected: video1, video2
        AppDataManager data = AppDataManager.getInstance();
        TestSupport.waitFor(() -> data.webReady && data.blockSites.contains("ads.example"));
        // Blocked hosts never load, and neither do their subdomains. badads.example, which only
        // ends with the same letters, does load, so matching goes by whole host labels.
        assertNull(web(page("https://ads.example/")).getLastLoadedUrl());
        assertNull(web(page("https://m.ads.example/a")).getLastLoadedUrl());
        assertEquals("https://badads.example/", web(page("https://badads.example/")).getLastLoadedUrl());

        CustomWebViewActivity other = page("https://video3.example/");   // not an injected host
        finished(other);
        // No script is evaluated on a host outside the injected list.
        assertNull(web(other).getLastEvaluatedJavascript());
        push(other);                                                      // no TV
        assertEquals(other.getString(R.string.dlna_no_device), ShadowToast.getTextOfLatestToast());

        // The TV is announced only after the no-device check, so the first push had nothing
        // selected. This push now fails for the missing address, and the TV gets no URI.
        MockTv tv = MockNetwork.announce("TV");
        DlnaTest.tap(DlnaTest.openList(main), "TV");
        push(other);                                                      // no address from the script
        assertEquals(other.getString(R.string.parse_url_failed), ShadowToast.getTextOfLatestToast());
        assertNull(tv.getURI());
    }
}
