/*
 * Drives the About tab of the main screen under Robolectric. Its buttons and menu rows must start
 * the right screens with the right extras, and the album flag must hide or show the photo section.
 * The share board and the share callbacks must show the expected toasts. The settings screen must
 * store the TBS player switch so that a fresh start reads it back. Each test starts from a reset
 * process state with the UPnP service bound.
 */
package com.nortefen.kanpianzhushou.about;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.ui.activity.AlbumActivity;
import com.nortefen.kanpianzhushou.ui.activity.CustomWebViewActivity;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;
import com.nortefen.kanpianzhushou.ui.activity.MusicActivity;
import com.nortefen.kanpianzhushou.ui.activity.SettingsActivity;
import com.nortefen.kanpianzhushou.ui.fragment.AboutFragment;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {
    /**
     * Kept so the album test can pause and resume the activity, which makes the tab apply a
     * changed flag.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private AboutFragment about;

    /** The launcher's start, then the fourth tab. */
    @Before
    public void openAboutTab() throws Exception {
        TestSupport.reset();
        // Registered before setup, so any bind the activity makes finds a real service.
        TestSupport.upnpService();
        controller = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClass(RuntimeEnvironment.getApplication(), MainActivity.class)).setup();
        main = controller.get();
        ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
        TestSupport.idle();
        about = (AboutFragment) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof AboutFragment).findFirst().get();
    }

    /**
     * Returns the intent of the next activity started since the last check, or null when the click
     * started none. Reading it also removes it from the queue.
     */
    private Intent click(int id) {
        about.getView().findViewById(id).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    private Intent row(int position) {
        RecyclerView list = about.getView().findViewById(R.id.device_list);
        // The row must already be bound on screen; otherwise the holder is null and this throws.
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        TestSupport.idle();
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void aboutTabOpensAlbumsAndMenu() {
        Intent i = click(R.id.btn_video);
        assertEquals(AlbumActivity.class.getName(), i.getComponent().getClassName());
        assertTrue(i.getBooleanExtra("isVideo", false));
        assertFalse(click(R.id.tv_photo).getBooleanExtra("isVideo", true));
        assertEquals(MusicActivity.class.getName(), click(R.id.btn_music).getComponent().getClassName());

        assertEquals(5, ((RecyclerView) about.getView().findViewById(R.id.device_list)).getAdapter().getItemCount());
        i = row(0);
        assertEquals(CustomWebViewActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("https://www.cast-app.example/touping/casthelp.html", i.getStringExtra("url"));
        assertNull(row(1)); // feedback: the stand-in service only logs
        assertEquals("https://www.cast-app.example/touping/copyright.html", row(2).getStringExtra("url"));
        assertEquals(SettingsActivity.class.getName(), row(4).getComponent().getClassName());
    }

    @Test
    public void albumFlagHidesPhotoSection() {
        // The four views that make up the photo section.
        int[] ids = {R.id.album_photo, R.id.album_photo_text, R.id.sep_view, R.id.sep_line};
        AppState.getInstance().albumFlag = "0";
        // Pausing and resuming makes the tab apply the changed flag: "0" hides all four views and
        // "1" shows them again.
        controller.pause().resume();
        for (int id : ids) assertEquals(View.GONE, about.getView().findViewById(id).getVisibility());
        AppState.getInstance().albumFlag = "1";
        controller.pause().resume();
        for (int id : ids) assertEquals(View.VISIBLE, about.getView().findViewById(id).getVisibility());
    }

    @Test
    public void shareBoardSharesAndToastsOutcome() throws Exception {
        // Row 3 opens the share board as an alert dialog with four platform entries, QQ being the
        // third.
        row(3);
        AlertDialog board = ShadowAlertDialog.getLatestAlertDialog();
        ListView items = board.getListView();
        assertEquals(4, items.getCount());
        assertEquals("QQ", items.getItemAtPosition(2));
        shadowOf(board).clickOnItem(2);
        TestSupport.idle();
        // The stand-in service cannot be reached: the failure toast, with the string's text.
        assertEquals("QQ" + main.getString(R.string.share_fail), ShadowToast.getTextOfLatestToast());

        // The fragment's private shareListener is read by reflection, so its callbacks can be
        // driven without a share service.
        java.lang.reflect.Field f = AboutFragment.class.getDeclaredField("shareListener");
        f.setAccessible(true);
        UMShareListener listener = (UMShareListener) f.get(about);
        // Each toast is the platform name followed by a string chosen by outcome: share_success
        // for a result, share_collect_success for WEIXIN_FAVORITE and share_cancel for a cancel.
        listener.onResult(SHARE_MEDIA.WEIXIN);
        TestSupport.idle();
        assertEquals(SHARE_MEDIA.WEIXIN.getName() + main.getString(R.string.share_success), ShadowToast.getTextOfLatestToast());
        listener.onResult(SHARE_MEDIA.WEIXIN_FAVORITE);
        TestSupport.idle();
        assertEquals(SHARE_MEDIA.WEIXIN_FAVORITE.getName() + main.getString(R.string.share_collect_success), ShadowToast.getTextOfLatestToast());
        listener.onCancel(SHARE_MEDIA.QZONE);
        TestSupport.idle();
        assertEquals(SHARE_MEDIA.QZONE.getName() + main.getString(R.string.share_cancel), ShadowToast.getTextOfLatestToast());
        // An SMS result and an EMAIL error show no toast at all, so the count must not change.
        int shown = ShadowToast.shownToastCount();
        listener.onResult(SHARE_MEDIA.SMS);
        listener.onError(SHARE_MEDIA.EMAIL, new Exception());
        TestSupport.idle();
        assertEquals(shown, ShadowToast.shownToastCount());
    }

    @Test
    public void settingsKeepTbsPlayerChoice() throws Exception {
        // Settings is built from the intent that row 4 starts, the same way the app opens it.
        SettingsActivity s = Robolectric.buildActivity(SettingsActivity.class, row(4)).setup().get();
        assertTrue(((TextView) s.findViewById(R.id.tv_version)).getText().toString().contains("1.0"));
        RecyclerView list = s.findViewById(R.id.content_list);
        // There is a single setting row, the TBS player switch, which is off after the reset.
        assertEquals(1, list.getAdapter().getItemCount());
        Switch sw = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.setting_switch);
        assertFalse(sw.isChecked());
        // Turning the switch on must update AppState at once and store the choice under
        // useTbsPlayer in the default preferences.
        sw.performClick();
        assertTrue(AppState.getInstance().useTbsPlayer);
        assertTrue(PreferenceManager.getDefaultSharedPreferences(s).getBoolean("useTbsPlayer", false));
        // With the singleton dropped, the next getInstance must rebuild AppState from the stored
        // preference.
        TestSupport.reset(); // a new start reads the kept choice
        assertTrue(AppState.getInstance().useTbsPlayer);
        s.findViewById(R.id.back_view).performClick();
        assertTrue(s.isFinishing());
    }
}
