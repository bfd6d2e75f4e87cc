/*
 * Robolectric tests for the main screen: its four bottom tabs, the push popup, the toolbar's swap
 * between search button and title, and the deep-link router. A content server is started before
 * each test and stopped after it, so tabs that load from it, such as the live tab, get real
 * answers. assertSelected checks the title, icon and colour of every tab against TITLES, FRAGMENTS
 * and TabFragments' icon arrays, all indexed by tab position. route fakes the running-task list so
 * that SchemeFilterActivity can be driven down each of its branches.
 */
package com.nortefen.kanpianzhushou.main;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;
import com.gxz.PagerSlidingTabStrip;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.server.ContentServer;
import com.nortefen.kanpianzhushou.ui.activity.*;
import com.nortefen.kanpianzhushou.ui.fragment.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    /**
     * TITLES and FRAGMENTS are indexed by tab position, so TITLES[i] and FRAGMENTS[i] both belong
     * to tab i. Both arrays must stay in tab order and hold four entries each.
     */
    private static final int[] TITLES = {R.string.tab_home, R.string.tab_live, R.string.tab_search, R.string.tab_about};
    private static final Class<?>[] FRAGMENTS = {FeatureListFragment.class, BroadcastFragment.class, SearchFragment.class, AboutFragment.class};
    /**
     * Started in setUp and stopped in tearDown, once for each test.
     */
    private ContentServer server;
    /**
     * Set by each test before it calls the helpers, which all read it.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = ContentServer.startForApp();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private TabLayout tabs() {
        return main.findViewById(R.id.tab_layout);
    }

    private Fragment shown() {
        // The shown tab is taken to be the first fragment the manager lists that isn't hidden. If
        // every fragment is hidden, the result is null.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) if (!f.isHidden()) return f;
        return null;
    }

    private void tap(int i) {
        // Clicks the tab's own view, the path a user's tap takes, rather than calling select().
        tabs().getTabAt(i).view.performClick();
        TestSupport.idle();
    }

    private int visibility(int id) {
        return main.findViewById(id).getVisibility();
    }

    /** Tab i's icon and title are the selected (or normal) ones, and the toolbar title is tab i's. */
    private void assertSelected(int sel) {
        // Checks all four tabs and not only sel, so a tab left highlighted from an earlier
        // selection also fails.
        for (int i = 0; i < 4; i++) {
            View v = tabs().getTabAt(i).getCustomView();
            TextView title = v.findViewById(R.id.tab_title);
            assertEquals(main.getString(TITLES[i]), title.getText().toString());
            // The icon arrays are indexed by tab position, like TITLES.
            int icon = (i == sel ? TabFragments.selectedIcons : TabFragments.normalIcons)[i];
            // getCreatedFromResId gives the resource the drawable was loaded from, so icons are
            // compared by resource and not by pixels.
            assertEquals(icon, shadowOf(((ImageView) v.findViewById(R.id.tab_icon)).getDrawable()).getCreatedFromResId());
            assertEquals(main.getColor(i == sel ? R.color.colorPrimary : R.color.text_gray), title.getCurrentTextColor());
        }
        assertEquals(FRAGMENTS[sel], shown().getClass());
        assertEquals(main.getString(TITLES[sel]), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void startsOnHomeAndTabsSwitchFragmentIconsAndTitle() throws Exception {
        main = TestSupport.launchMain();
        assertEquals(4, tabs().getTabCount());
        assertSelected(0);
        assertEquals(View.VISIBLE, visibility(R.id.search_btn));
        assertEquals(View.INVISIBLE, visibility(R.id.toolbar_title));
        // Visits every tab and ends back on home. For example, after tap(2) the title reads
        // tab_search's text and the search button is invisible, and on home it is the other way
        // round.
        for (int i : new int[]{1, 2, 3, 0}) {
            tap(i);
            assertSelected(i);
            assertEquals(i == 0 ? View.INVISIBLE : View.VISIBLE, visibility(R.id.toolbar_title));
            assertEquals(i == 0 ? View.VISIBLE : View.INVISIBLE, visibility(R.id.search_btn));
        }
        // The live tab shows its channel groups from the server as tabs.
        tap(1);
        PagerSlidingTabStrip live = shown().getView().findViewById(R.id.tabs);
        // Waits until the strip holds at least one tab before reading the first tab.
        TestSupport.waitFor(() -> live.getTabCount() > 0);
        assertEquals("新闻", live.getTabAt(0).getText().toString());
    }

    private PopupWindow openPushPopup() {
        shadowOf(main).clickMenuItem(R.id.action_push);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        // Opening the popup dims the activity window to alpha 0.7. The 0.001 tolerance absorbs
        // float rounding.
        assertEquals(0.7f, main.getWindow().getAttributes().alpha, 0.001);
        return popup;
    }

    @Test
    public void pushMenuOpensDeviceListAndHelp() {
        main = TestSupport.launchMain();
        // Dismissed from outside (touch, back key), then opened again: the window is undimmed each time.
        openPushPopup().dismiss();
        // Alpha must be back at 1.0 after the first dismiss. The reopened popup dims the window to
        // 0.7 again, which openPushPopup checks.
        assertEquals(1.0f, main.getWindow().getAttributes().alpha, 0.001);
        PopupWindow popup = openPushPopup();
        // A non-null adapter shows the device list inside the popup was wired up.
        assertNotNull(((androidx.recyclerview.widget.RecyclerView) popup.getContentView()
                .findViewById(R.id.device_list)).getAdapter());
        // The help entry closes the popup, restores the window's alpha, and opens the help page in
        // CustomWebViewActivity, with the address passed in the "url" extra.
        popup.getContentView().findViewById(R.id.welcome).performClick();
        assertFalse(popup.isShowing());
        assertEquals(1.0f, main.getWindow().getAttributes().alpha, 0.001);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.videohelper.example/touping/casthelp.html", web.getStringExtra("url"));
    }

    @Test
    public void searchHiddenOnHomeShowsTitle() {
        main = TestSupport.launchMain();
        // setSearchVisible(false) swaps the two toolbar views on home. The asserts after tap(2)
        // and tap(0) show the swap outlasts leaving home and coming back.
        main.setSearchVisible(false);
        assertEquals(View.VISIBLE, visibility(R.id.toolbar_title));
        assertEquals(View.INVISIBLE, visibility(R.id.search_btn));
        tap(2);
        tap(0);
        assertEquals(View.VISIBLE, visibility(R.id.toolbar_title));
        assertEquals(View.INVISIBLE, visibility(R.id.search_btn));
        // On home the shown title is tab_home's text.
        assertEquals(main.getString(R.string.tab_home), ((TextView) main.findViewById(R.id.toolbar_title)).getText().toString());
    }

    /** Routes uri (null: no address) through SchemeFilterActivity; returns what it started, or null. */
    private Intent route(String uri, boolean appRunning) {
        Context app = RuntimeEnvironment.getApplication();
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        // With appRunning the task list holds one task based on MainActivity, and otherwise it is
        // empty. This list is what the router sees of the running app.
        task.baseActivity = new ComponentName(app, MainActivity.class);
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE))
                .setTasks(appRunning ? Collections.singletonList(task) : Collections.emptyList());
        // A null uri gives an ACTION_VIEW intent with no data.
        Intent in = new Intent(Intent.ACTION_VIEW, uri == null ? null : Uri.parse(uri));
        SchemeFilterActivity router = Robolectric.buildActivity(SchemeFilterActivity.class, in).setup().get();
        // Every route call checks that the router finishes itself, whatever it starts.
        assertTrue(router.isFinishing());
        // Null when the router started nothing.
        return shadowOf(router).getNextStartedActivity();
    }

    @Test
    public void ownSiteLinkOpensThroughMainWhenAppNotRunning() {
        Intent started = route("https://www.cast-helper.example/movie/1.html", false);
        assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
        TestSupport.upnpService();
        // MainActivity, built from the router's intent, is the one that then opens the link in the
        // web screen.
        main = Robolectric.buildActivity(MainActivity.class, started).setup().get();
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.cast-helper.example/movie/1.html", web.getStringExtra("url"));
    }

    @Test
    public void deepLinkBranches() {
        // With the app running, an own-site link skips MainActivity and goes straight to the web
        // screen, its http scheme turned into https.
        Intent web = route("http://www.cast-helper.example/a?b=1", true);
        assertEquals(CustomWebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://www.cast-helper.example/a?b=1", web.getStringExtra("url"));
        // A foreign host and a missing address behave alike. When the app isn't running they go to
        // MainActivity with no openwebview extra, and when it is running nothing is started.
        for (String other : new String[]{"https://www.other.example/x", null}) {
            Intent started = route(other, false);
            assertEquals(MainActivity.class.getName(), started.getComponent().getClassName());
            assertNull(started.getStringExtra("openwebview"));
            assertNull(route(other, true));
        }
    }
}
