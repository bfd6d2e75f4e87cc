/*
 * Checks the web screens reached from the home grid: the web page opened for a site, the history
 * it records, and the bookmark list with its edit and delete controls. Sites are tapped through a
 * GridViewAdapter hosted in a plain Activity, and open builds each started intent into a live
 * activity. Rows are read through row, which asks the grid's adapter for a fresh view, so each
 * check sees the adapter's current data. Persistence is checked by resetting the singletons, after
 * which AppDataManager reads the history from storage; bookmarks are read back through LitePal.
 */
package com.nortefen.kanpianzhushou.web;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;
import com.nortefen.kanpianzhushou.model.Bookmark;
import com.nortefen.kanpianzhushou.network.entity.HistoryItem;
import com.nortefen.kanpianzhushou.network.entity.video.category;
import com.nortefen.kanpianzhushou.ui.activity.*;
import com.nortefen.kanpianzhushou.ui.adapter.GridViewAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WebTest {
    /**
     * A plain Activity serves as the context for the adapters and views the tests make.
     */
    Activity host;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        host = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Taps the home grid's site (GridViewAdapter) and returns the screen it starts. */
    Intent tap(category c) {
        // getView needs a parent to inflate against, and a throwaway GridView serves.
        GridView parent = new GridView(host);
        // The adapter's only item is the given category, so position 0 is that site.
        new GridViewAdapter(host, Arrays.asList(c), 0).getView(0, null, parent).performClick();
        // Returns null when the tap started nothing, which would then fail inside open.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static <T extends Activity> T open(Class<T> c, Intent i) {
        // Fails early when the intent targets a different screen, before setup runs create, start
        // and resume.
        assertEquals(c.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(c, i).setup().get();
    }

    static View row(Activity a, int i) {
        GridView g = a.findViewById(R.id.Nb);
        // Each call makes a new view for position i, so it shows what the adapter holds at that
        // moment.
        return g.getAdapter().getView(i, null, g);
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void siteTapShowsPageWithRefererAndKeepsHistory() throws Exception {
        // Gson builds the category from lenient JSON text with unquoted names and single quotes.
        CustomWebViewActivity web = open(CustomWebViewActivity.class, tap(new Gson().fromJson(
                "{name:'V2',targetUrl:'https://v2.example/',alias:'v2',referer:'https://ref.example/'}", category.class)));
        // The title shows the alias, and the target address loads with the referer sent as an
        // extra Referer header.
        assertEquals("v2", text(web.getWindow().getDecorView(), R.id.web_title));
        ShadowWebView wv = shadowOf((WebView) web.findViewById(R.id.web_view));
        assertEquals("https://v2.example/", wv.getLastLoadedUrl());
        assertEquals("https://ref.example/", wv.getLastAdditionalHttpHeaders().get("Referer"));
        // Leaving through the back button finishes the page; the history entry checked below holds
        // the address and the alias.
        web.findViewById(R.id.web_back).performClick();
        assertTrue(web.isFinishing());
        TestSupport.reset(); // a new start reads the history back
        HistoryItem h = AppDataManager.getInstance().historyList.get(0);
        assertEquals("https://v2.example/ v2", h.getTargetUrl() + " " + h.getAlias());
    }

    @Test
    public void webPageRules() {
        for (String url : new String[]{"https://a.example/", "https://b.example/", "https://a.example/"}) {
            CustomWebViewActivity.start(RuntimeEnvironment.getApplication(), url, null, "");
            Intent i = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            // start uses the application context, which Android accepts only with
            // FLAG_ACTIVITY_NEW_TASK, so the flag must be set on every start.
            assertTrue((i.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
            CustomWebViewActivity web = open(CustomWebViewActivity.class, i);
            assertEquals(url, text(web.getWindow().getDecorView(), R.id.web_title)); // no alias: the address
            // Without a referer, no extra headers are passed at all, not even an empty map.
            assertNull(shadowOf((WebView) web.findViewById(R.id.web_view)).getLastAdditionalHttpHeaders());
        }
        List<HistoryItem> h = AppDataManager.getInstance().historyList; // reopened: on top, once
        assertEquals("https://a.example/", h.get(0).getTargetUrl());
        assertEquals(2, h.size());
    }

    @Test
    public void historyButtonOpensHistory() throws Exception {
        // B is added last and is listed first, so the history screen shows newest first.
        AppDataManager.getInstance().addHistory(new HistoryItem("A", "https://a.example/", "a", "t1"));
        AppDataManager.getInstance().addHistory(new HistoryItem("B", "https://b.example/", "b", "t2"));
        MainActivity main = TestSupport.launchMain();
        main.findViewById(R.id.toolbarEdit).performClick();
        HistoryActivity h = open(HistoryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals("B", text(row(h, 0), R.id.tv_category));
        // Row 1 is A, and tapping it starts a page with A's address in the url extra.
        row(h, 1).performClick();
        Intent i = shadowOf(h).getNextStartedActivity();
        assertEquals("https://a.example/", i.getStringExtra("url"));
        // The delete control stays hidden until edit mode is switched on.
        assertEquals(View.INVISIBLE, row(h, 0).findViewById(R.id.detail_list_item_description_delete).getVisibility());
        h.findViewById(R.id.Pe).performClick(); // edit mode
        View del = row(h, 0).findViewById(R.id.detail_list_item_description_delete);
        assertEquals(View.VISIBLE, del.getVisibility());
        // Deleting B shrinks both the history screen and the history grid on the main screen,
        // which is already open.
        del.performClick();
        assertEquals(1, ((GridView) h.findViewById(R.id.Nb)).getAdapter().getCount());
        assertEquals(1, ((GridView) main.findViewById(R.id.history)).getAdapter().getCount());
        // After the reset, only A is left in storage.
        TestSupport.reset();
        assertEquals("A", AppDataManager.getInstance().historyList.get(0).getName());
        assertEquals(1, AppDataManager.getInstance().historyList.size());
    }

    static void save(String title) {
        Bookmark b = new Bookmark();
        b.setTitle(title);
        b.setUrl("https://" + title + ".example/");
        b.save();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void bookmarkTapListsEditsAndDeletes() throws Exception {
        save("a");
        save("b");
        save("c");
        BookmarkActivity a = open(BookmarkActivity.class, tap(new category("bm", "BookMark", "bm")));
        // Rows list the newest bookmark first: c, b, a, the reverse of the save order.
        assertEquals("c b a", text(row(a, 0), R.id.vf) + " " + text(row(a, 1), R.id.vf) + " " + text(row(a, 2), R.id.vf));
        row(a, 0).performClick();
        // shadowOf(a) catches the starts made by the activity itself.
        assertEquals("https://c.example/", shadowOf(a).getNextStartedActivity().getStringExtra("url"));

        a.findViewById(R.id.Pe).performClick(); // edit mode
        assertEquals(View.VISIBLE, row(a, 1).findViewById(R.id.j4).getVisibility());
        // The j4 control on row 1, shown in edit mode, opens an edit dialog for b.
        row(a, 1).findViewById(R.id.j4).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.H3)).setText("b2");
        // The saved toast arrives through the main looper, so the test polls for it instead of
        // idling once.
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        String saved = a.getString(R.string.T0);
        TestSupport.waitFor(() -> saved.equals(toast()));
        // The second stored bookmark is b; after the edit it carries the new title and a push
        // time.
        Bookmark b = LitePal.findAll(Bookmark.class).get(1);
        assertEquals("b2", b.getTitle());
        assertNotNull(b.getPushTime());
        assertEquals("b2", text(row(a, 1), R.id.vf));

        // Q2 on row 0 deletes c, leaving two bookmarks with b2 on top.
        row(a, 0).findViewById(R.id.Q2).performClick();
        assertEquals(2, LitePal.findAll(Bookmark.class).size());
        assertEquals("b2", text(row(a, 0), R.id.vf));

        // Oe opens a confirmation; j3 in that dialog deletes every bookmark, and P6 appears once
        // the list is empty.
        a.findViewById(R.id.Oe).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.j3).performClick();
        assertTrue(LitePal.findAll(Bookmark.class).isEmpty());
        assertEquals(View.VISIBLE, a.findViewById(R.id.P6).getVisibility());
    }

    @Test
    public void bookmarkRules() {
        save("a");
        BookmarkActivity a = Robolectric.buildActivity(BookmarkActivity.class).setup().get();
        a.findViewById(R.id.Pe).performClick();
        row(a, 0).findViewById(R.id.j4).performClick();
        androidx.appcompat.app.AlertDialog d = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.I3)).setText("");
        // Confirming with I3 emptied shows the Q0 toast and leaves the stored address unchanged;
        // the negative button then closes the dialog.
        d.getButton(Dialog.BUTTON_POSITIVE).performClick();
        TestSupport.idle();
        assertEquals(a.getString(R.string.Q0), toast());
        assertEquals("https://a.example/", LitePal.findAll(Bookmark.class).get(0).getUrl());
        d.getButton(Dialog.BUTTON_NEGATIVE).performClick();

        row(a, 0).findViewById(R.id.Q2).performClick();
        // Deleting the only row shows P6.
        assertEquals(View.VISIBLE, a.findViewById(R.id.P6).getVisibility());
        a.findViewById(R.id.Oe).performClick(); // delete all on an empty table: a toast, no dialog
        TestSupport.idle();
        assertEquals(a.getString(R.string.k1), toast());
        // The latest dialog is not showing, so no confirmation opened for the empty table.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
