/*
 * Drives the new-download screen with Robolectric. Each case builds the activity fresh, types into
 * the source field and taps add. It then checks one of two outcomes: the screen finishes with the
 * address in its result intent, or it stays open and shows a toast.
 */
package com.nortefen.kanpianzhushou.about;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.ui.activity.NewDownloadActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewDownloadTest {
    /**
     * setup() takes the activity through create, start and resume, so its views exist before a
     * test finds them by id.
     */
    private NewDownloadActivity open() {
        return Robolectric.buildActivity(NewDownloadActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), NewDownloadActivity.class)).setup().get();
    }

    /**
     * Idling after the click runs whatever the click posted to the main looper, so finishing and
     * toasts can be asserted straight away.
     */
    private NewDownloadActivity add(String text) {
        NewDownloadActivity a = open();
        ((EditText) a.findViewById(R.id.edt_source_url)).setText(text);
        a.findViewById(R.id.btn_add_task).performClick();
        TestSupport.idle();
        return a;
    }

    @Test
    public void returnsAddressOrNothingOnBack() {
        // The padded input is expected back trimmed under "downloadurl". switchIndex must read 1,
        // not the default 0, which proves the extra was really set.
        NewDownloadActivity a = add(" http://example.org/a.mp4 ");
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("http://example.org/a.mp4", shadowOf(a).getResultIntent().getStringExtra("downloadurl"));
        assertEquals(1, shadowOf(a).getResultIntent().getIntExtra("switchIndex", 0));

        // Back also reports RESULT_OK but with no intent, so a caller can tell a cancel from an
        // added task only by the null intent.
        a = open();
        a.findViewById(R.id.back).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertNull(shadowOf(a).getResultIntent());
    }

    @Test
    public void acceptsOnlyKnownSchemes() {
        NewDownloadActivity a = add("thunder://QUFodHRw");
        assertTrue(a.isFinishing());
        assertEquals("thunder://QUFodHRw", shadowOf(a).getResultIntent().getStringExtra("downloadurl"));
        // A magnet link is refused with the alert toast and the screen stays open. Input of spaces
        // only gets the empty-source toast instead.
        a = add("magnet:?xt=urn:btih:0");
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.adddownload_alert_content), ShadowToast.getTextOfLatestToast());
        a = add("   ");
        assertFalse(a.isFinishing());
        assertEquals(a.getString(R.string.enter_source_is_empty), ShadowToast.getTextOfLatestToast());
    }
}
