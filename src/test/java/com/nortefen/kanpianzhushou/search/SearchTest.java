/*
 * Robolectric tests for the search tab and the search screen, backed by a content server started
 * before each test and stopped after it. setUp adds two history entries, b and then a, and the
 * lists show the newest first. launchMain waits until the hot list has loaded. section forces a
 * 1080 × 4000 layout so the RecyclerViews create their rows, and names reads a section's button
 * labels, or null if the section is hidden. The tests cover listing and opening history and hot
 * words, searching with a chosen engine, history kept across a fresh start, empty words, clearing,
 * typed addresses, and back.
 */
package com.nortefen.kanpianzhushou.search;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.customView.CustomSearchView;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.video.category;
import com.nortefen.kanpianzhushou.server.ContentServer;
import com.nortefen.kanpianzhushou.ui.activity.CustomWebViewActivity;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;
import com.nortefen.kanpianzhushou.ui.activity.SearchResultActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    /**
     * The hot words the server is expected to return, in this order.
     */
    private static final List<String> HOT = asList("纪录片一", "纪录片二", "动画片一");
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        server = ContentServer.startForApp();
        // b is added before a, so the lists show a first.
        AppState.getInstance().addHistory(new category("b", "https://b.example/", "v"));
        AppState.getInstance().addHistory(new category("a", "https://a.example/", "v"));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static ActivityController<MainActivity> launchMain() throws Exception {
        TestSupport.upnpService();
        // Starts MainActivity as the launcher would, with action MAIN and the LAUNCHER category.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        TestSupport.waitFor(() -> !AppState.getInstance().hotList.isEmpty());
        // The controller is returned so a test can pause and resume the activity.
        return c;
    }

    /** The item buttons of a section (0 history, 1 hot) of a search list. */
    private static RecyclerView section(Activity a, int listId, int i) {
        TestSupport.idle();
        View root = a.getWindow().getDecorView();
        // A RecyclerView creates its item views only on layout, so the whole window is laid out at
        // a fixed size large enough for both sections and all their buttons.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 4000);
        // Section i is the i-th row of the outer list, and its rv_features list holds the buttons.
        return ((RecyclerView) a.findViewById(listId)).getChildAt(i).findViewById(R.id.rv_features);
    }

    private static List<String> names(RecyclerView items) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < items.getChildCount(); i++) names.add(((Button) items.getChildAt(i)).getText().toString());
        // The labels are read first, but a section that isn't visible gives null.
        return items.getVisibility() == View.VISIBLE ? names : null;
    }

    private static Intent next(Activity a, Class<?> screen) {
        // Reading the next started intent also consumes it, so a following call sees the screen
        // started after it.
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(screen.getName(), i.getComponent().getClassName());
        return i;
    }

    private static SearchResultActivity open(Intent i) {
        return Robolectric.buildActivity(SearchResultActivity.class, i).setup().get();
    }

    @Test
    public void searchTabListsHistoryAndHotAndOpensPages() throws Exception {
        ActivityController<MainActivity> c = launchMain();
        MainActivity main = c.get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(2).select();
        // Newest first: a, then b.
        assertEquals(asList("a", "b"), names(section(main, R.id.rv_Features, 0)));
        assertEquals(HOT, names(section(main, R.id.rv_Features, 1)));

        AppState.getInstance().addHistory(new category("c", "https://c.example/", "v"));
        // Pausing and resuming the activity makes the tab reread the history, so c, added last,
        // now leads.
        c.pause().resume();
        assertEquals(asList("c", "a", "b"), names(section(main, R.id.rv_Features, 0)));

        main.findViewById(R.id.search_btn).performClick();
        // Consumes the search-screen intent so the next check sees only the web screen.
        next(main, SearchResultActivity.class);
        // Button 1 of the history is a, which follows c; its address opens in the web screen while
        // the tab stays open.
        section(main, R.id.rv_Features, 0).getChildAt(1).performClick();
        assertEquals("https://a.example/", next(main, CustomWebViewActivity.class).getStringExtra("url"));
        assertFalse(main.isFinishing());
    }

    @Test
    public void searchScreenSearchesWithTheChosenEngine() throws Exception {
        MainActivity main = launchMain().get();
        main.findViewById(R.id.searchBtn).performClick();
        SearchResultActivity s = open(next(main, SearchResultActivity.class));
        assertEquals(asList("a", "b"), names(section(s, R.id.content_list, 0)));
        assertEquals(HOT, names(section(s, R.id.content_list, 1)));
        // The select view stays hidden when the screen opens.
        assertEquals(View.GONE, s.findViewById(R.id.select_view).getVisibility());

        Spinner spinner = s.findViewById(R.id.spinner);
        assertEquals("搜索二", spinner.getAdapter().getItem(1));
        // Picks engine 1, whose name is shown as the alias of the page it opens.
        spinner.setSelection(1);
        ((CustomSearchView) s.findViewById(R.id.search_view)).setText(" 猫 和老鼠 ");
        s.findViewById(R.id.item_search_btn).performClick();
        Intent web = next(s, CustomWebViewActivity.class);
        // The words are trimmed at both ends and percent-encoded after the engine's word=
        // parameter, with the inner space kept as %20.
        assertEquals("https://search2.example/search?word=%E7%8C%AB%20%E5%92%8C%E8%80%81%E9%BC%A0", web.getStringExtra("url"));
        assertEquals("搜索二", web.getStringExtra("alias"));
        // The search screen closes itself once the page has been opened.
        assertTrue(s.isFinishing());

        TestSupport.reset(); // a new start reads the kept history
        assertEquals("猫 和老鼠", AppState.getInstance().historyList.get(0).getName());
        // The trimmed words head the kept history, ahead of a and b, making three entries.
        assertEquals(3, AppState.getInstance().historyList.size());
    }

    @Test
    public void searchScreenRules() throws Exception {
        // Opened with no extras.
        SearchResultActivity s = open(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class));
        CustomSearchView box = s.findViewById(R.id.search_view);
        View go = s.findViewById(R.id.item_search_btn);
        // empty words: a toast, nothing opened
        box.setText("  ");
        go.performClick();
        TestSupport.idle();
        assertEquals(s.getString(R.string.search_words_empty), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(s).getNextStartedActivity());
        // Empty words give the search_words_empty toast, start nothing, and leave the screen open.
        assertFalse(s.isFinishing());
        // clear empties the history, shows the empty text, and stays empty on the next start
        s.findViewById(R.id.tv_clear).performClick();
        // The history section is hidden after clearing, so names gives null.
        assertNull(names(section(s, R.id.content_list, 0)));
        assertEquals(View.VISIBLE, s.findViewById(R.id.tv_search_empty).getVisibility());
        TestSupport.reset();
        // A fresh start rereads the kept history, which is now empty.
        assertTrue(AppState.getInstance().historyList.isEmpty());
        // an address typed as words opens as it is, a bare host over http
        box.setText("https://x.example/p?q=1");
        go.performClick();
        // An address with a scheme opens unchanged.
        assertEquals("https://x.example/p?q=1", next(s, CustomWebViewActivity.class).getStringExtra("url"));
        box.setText("www.example.com/a");
        go.performClick();
        assertEquals("http://www.example.com/a", next(s, CustomWebViewActivity.class).getStringExtra("url"));
        // back closes the screen
        SearchResultActivity t = open(new Intent(RuntimeEnvironment.getApplication(), SearchResultActivity.class));
        // A fresh screen is opened for the back check, because s may already be closing after the
        // searches above.
        t.findViewById(R.id.item_back_btn).performClick();
        assertTrue(t.isFinishing());
    }
}
