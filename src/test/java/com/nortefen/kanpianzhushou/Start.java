/*
 * Brings up the app as it looks on launch and prints a text digest of the main screen. The digest
 * covers the tab titles, the search button text, the banner and site page counts, the site and
 * video names, the history count and the devices in the cast popup. It also draws the whole window
 * into target/start.png. The content server and one announced UPnP device make the screen fill in,
 * while TestSupport supplies the reset, the launch and the waits.
 */
package com.nortefen.kanpianzhushou;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nortefen.kanpianzhushou.network.entity.video.category;
import com.nortefen.kanpianzhushou.server.ContentServer;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;

import org.fourthline.cling.mock.MockNetwork;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * The start (README): the content server stand-in on loopback, one stand-in TV, MainActivity as the
 * launcher starts it; prints what the screen shows and saves it to target/start.png.
 * Run with `mvn -q test -Dtest=Start`; the plain test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    @Test
    public void start() throws Exception {
        // Clears the singletons first, so the output does not depend on earlier tests in the same
        // process.
        TestSupport.reset();
        ContentServer server = ContentServer.startForApp();
        MockNetwork.announce("客厅电视");
        MainActivity main = TestSupport.launchMain();
        ViewPager sites = main.findViewById(R.id.view_pager);
        // Site pages appear only after data arrives through the main looper; waitFor fails the run
        // after 10 s.
        TestSupport.waitFor(() -> sites.getAdapter() != null && sites.getAdapter().getCount() > 0);

        TabLayout tabs = main.findViewById(R.id.tab_layout);
        StringBuilder out = new StringBuilder("== 看片助手 ==\n标签:");
        for (int i = 0; i < tabs.getTabCount(); i++) {
            out.append(' ').append(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tab_title)).getText());
        }
        out.append("\n工具栏: ").append(((TextView) main.findViewById(R.id.search_btn)).getText());
        out.append("\n轮播图: ").append(((ViewPager) main.findViewById(R.id.view_pager2)).getAdapter().getCount()).append(" 张");
        out.append("\n网站 (").append(sites.getAdapter().getCount()).append(" 页):");
        // Lists only the pages the pager currently holds as children, not every page its count
        // reports.
        for (int i = 0; i < sites.getChildCount(); i++) {
            items(out, ((GridView) sites.getChildAt(i)).getAdapter());
        }
        out.append("\n").append(((TextView) main.findViewById(R.id.videoCategoryName)).getText()).append(':');
        items(out, ((GridView) main.findViewById(R.id.videoCategoryGirdView)).getAdapter());
        out.append("\n观看历史: ").append(((GridView) main.findViewById(R.id.history)).getAdapter().getCount()).append(" 条");

        // The window must be laid out by now, since a zero width or height would make createBitmap
        // throw.
        View screen = main.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream png = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }

        // Idling lets the popup open and its device list bind its rows before they are read.
        main.showPushPopup();
        TestSupport.idle();
        RecyclerView devices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.device_list);
        out.append("\n投屏设备:");
        for (int i = 0; i < devices.getChildCount(); i++) {
            out.append(" [").append(texts(devices.getChildAt(i))).append(']');
        }
        System.out.println(out.append("\n截图: target/start.png"));
        server.stop();
    }

    /**
     * Every item is cast to category, so both grids must hold those entries.
     */
    private static void items(StringBuilder out, ListAdapter adapter) {
        for (int i = 0; i < adapter.getCount(); i++) {
            out.append(' ').append(((category) adapter.getItem(i)).getName());
        }
    }

    /**
     * Collects the visible text under a view, depth first. A hidden view gives nothing, a TextView
     * gives its text, and a group joins its children's non-empty texts with single spaces. So a
     * row holding "A", a hidden label and "B" yields "A B".
     */
    private static String texts(View view) {
        if (view.getVisibility() != View.VISIBLE) return "";
        if (view instanceof TextView) return ((TextView) view).getText().toString();
        StringBuilder s = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            String t = texts(((ViewGroup) view).getChildAt(i));
            if (!t.isEmpty()) s.append(s.length() > 0 ? " " : "").append(t);
        }
        return s.toString();
    }
}
