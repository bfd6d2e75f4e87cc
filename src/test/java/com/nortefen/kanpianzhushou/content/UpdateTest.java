/*
 * Tests the update dialog that a launcher start shows after the home tab. The commit button must
 * download the apk from the content server into the files directory and start the package
 * installer with a FileProvider URI. Cancel, or a 404 for the apk, must start nothing and leave no
 * file. dialog() and next() come from ContentTest, and each test gets a reset state and its own
 * server.
 */
package com.nortefen.kanpianzhushou.content;

import static com.nortefen.kanpianzhushou.TestSupport.idle;
import static com.nortefen.kanpianzhushou.TestSupport.waitFor;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.Button;

import androidx.core.content.FileProvider;

import com.nortefen.kanpianzhushou.App;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.server.ContentServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;

/** The update dialog's buttons, the download and the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    @Rule public TemporaryFolder tmp = new TemporaryFolder();
    private ContentServer server;
    /**
     * The download target. It is compared byte for byte with the stub after a good download, and
     * must not exist after a failed one.
     */
    private final File apk = new File(App.getContext().getFilesDir(), "update/app.apk");

    @Before public void start() throws Exception {
        TestSupport.reset();
        server = ContentServer.startForApp();
    }

    @After public void stop() {
        server.stop();
    }

    /** A launcher start's update dialog, 5 s after the home tab. */
    static Dialog dialog() throws Exception {
        ContentTest.home();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // A dialog must be showing as well as present, so one that has already closed does not
        // count.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Checking the label as well catches the cancel and commit ids being swapped in the layout.
     */
    static Button button(Dialog d, int id, String word) {
        Button b = d.findViewById(id);
        assertEquals(word, b.getText().toString());
        return b;
    }

    @Test public void updateDownloadsTheApkAndStartsTheInstaller() throws Exception {
        Dialog d = dialog();
        button(d, R.id.versionchecklib_version_dialog_cancel, "取消");
        button(d, R.id.versionchecklib_version_dialog_commit, "更新").performClick();
        assertFalse(d.isShowing());
        Intent[] started = new Intent[1];
        // next() consumes each intent, so the first non-null one is kept in the array; a lambda
        // cannot assign a local variable.
        waitFor(() -> (started[0] = ContentTest.next()) != null);
        assertEquals(Intent.ACTION_VIEW, started[0].getAction());
        assertEquals("application/vnd.android.package-archive", started[0].getType());
        byte[] served = Files.readAllBytes(Paths.get("stubs/server/data/app.apk"));
        assertArrayEquals(served, Files.readAllBytes(apk.toPath()));
        // The data URI must be the one the versionProvider authority gives for that exact file.
        assertEquals(FileProvider.getUriForFile(App.getContext(), "com.nortefen.kanpianzhushou.versionProvider", apk),
                started[0].getData());
    }

    @Test public void cancelOrAMissingApkStartsNoInstaller() throws Exception {
        Dialog d = dialog();
        button(d, R.id.versionchecklib_version_dialog_cancel, "取消").performClick();
        assertFalse(d.isShowing());
        // The pause and idle give any download started by the cancel time to reach the server
        // before asserting that none did.
        Thread.sleep(300);
        idle();
        assertFalse(server.requests.contains("/app.apk"));

        // The folder holds only checkupdate.json, so the dialog appears but the apk request finds
        // no file.
        Files.copy(Paths.get("stubs/server/data/checkupdate.json"), tmp.getRoot().toPath().resolve("checkupdate.json"));
        ContentServer noApk = new ContentServer(tmp.getRoot());
        noApk.start();
        // redirectBase sends the version checker's requests to the second server's port instead of
        // the default one.
        com.allenliu.versionchecklib.v2.AllenVersionChecker.redirectBase = "http://127.0.0.1:" + noApk.getListeningPort();
        button(dialog(), R.id.versionchecklib_version_dialog_commit, "更新").performClick();
        waitFor(() -> noApk.requests.contains("/app.apk"));   // 404
        Thread.sleep(300);
        idle();
        noApk.stop();
        assertNull(ContentTest.next());
        assertFalse(apk.exists());
    }
}
