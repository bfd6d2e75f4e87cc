/*
 * Robolectric tests for the TV remote screen and the local player screen. The main test picks a
 * mock TV from the device list, pushes a video, and opens the remote through the music screen's
 * remote button. It then checks the title and times the remote shows, play and pause from the
 * wheel's centre, 10 s seeks from its sides, dragging the bar, clamping at the end, and stop. A
 * second test checks that with no TV the remote shows and toasts the no-device text and stays
 * open, and a third checks that the player starts the given path with its title.
 */
package com.nortefen.kanpianzhushou.dlna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.*;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.customView.ControlerView;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.ui.activity.*;

import org.fourthline.cling.mock.*;
import org.fourthline.cling.support.model.TransportState;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class RemoteTest {
    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** Taps the wheel at this offset from its centre, as a part of its radius. */
    private static void tapWheel(ControlerView wheel, float dx, float dy) {
        // Maps dx and dy, given as parts of the radius around the centre, to view pixels. For a
        // wheel 200 wide, dx 0.7 gives x = 100 × 1.7 = 170, and dx 0 gives the centre at 100.
        float x = wheel.getWidth() / 2f * (1 + dx), y = wheel.getHeight() / 2f * (1 + dy);
        // The down and the up fall at the same point, so the view sees a tap with no movement
        // between them.
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
        TestSupport.idle();
    }

    /** RemoteControlerActivity as MusicActivity's remote button opens it. */
    private static RemoteControlerActivity openRemote() {
        MusicActivity music = Robolectric.buildActivity(MusicActivity.class).setup().get();
        music.findViewById(R.id.remote_Btn).performClick();
        Intent next = shadowOf(music).getNextStartedActivity();
        // The remote is built from the very intent MusicActivity started, so it receives whatever
        // extras the remote button put in.
        RemoteControlerActivity remote = Robolectric.buildActivity(RemoteControlerActivity.class, next).setup().get();
        TestSupport.idle();
        return remote;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void remoteShowsAndControlsTheTv() throws Exception {
        MainActivity main = TestSupport.launchMain();
        MockTv tv = MockNetwork.announce("Living room TV");
        // The TV is picked through the device list before the push, so AppState has a current
        // device by the time the remote opens.
        DlnaTest.tap(DlnaTest.openList(main), "Living room TV");
        AppState.getInstance().pushVideo("http://v/1.mp4", 0, null);
        // 3725 s is 1 h 2 min 5 s and 65 s is 1 min 5 s, which the labels below must show as
        // 01:02:05 and 00:01:05. The bar counts whole seconds for both its max and its progress.
        tv.setDuration(3725);
        tv.pause();
        tv.setPosition(65);
        TestSupport.idle();
        RemoteControlerActivity remote = openRemote();
        ControlerView wheel = remote.findViewById(R.id.controlerView);
        SeekBar bar = remote.findViewById(R.id.progress_seekbar);
        assertEquals("Living room TV", text(remote, R.id.title));
        assertEquals("00:01:05", text(remote, R.id.progress_begin_text));
        assertEquals("01:02:05", text(remote, R.id.progress_end_text));
        assertEquals(65, bar.getProgress());
        assertEquals(3725, bar.getMax());

        tapWheel(wheel, 0, 0); // centre: plays, then pauses
        assertEquals(TransportState.PLAYING, tv.getTransportState());
        tapWheel(wheel, 0, 0);
        assertEquals(TransportState.PAUSED_PLAYBACK, tv.getTransportState());
        tv.setPosition(65); // as it was, however long it played
        // Runs one second of the main looper so the remote takes in the reset position before
        // seeking. The two 10 s steps then land on 75 and back on 65.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tapWheel(wheel, 0.7f, 0); // right: 10 s on
        assertEquals(75, tv.getPosition());
        tapWheel(wheel, -0.7f, 0);
        assertEquals(65, tv.getPosition());
        tapWheel(wheel, 0, -0.7f); // up and down do nothing
        tapWheel(wheel, 0, 0.7f);
        assertEquals(65, tv.getPosition());
        assertEquals(TransportState.PAUSED_PLAYBACK, tv.getTransportState());

        bar.setProgress(1000); // the user drags the bar
        // setProgress from code does not call onStopTrackingTouch, so the test calls the listener
        // itself, as the end of a real drag would.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(1000, tv.getPosition());
        tv.setPosition(3720); // read again each second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // 3720 s shows as 01:02:00, so the label follows the TV's reported position and not the
        // bar's last value of 1000.
        assertEquals("01:02:00", text(remote, R.id.progress_begin_text));
        tapWheel(wheel, 0.7f, 0); // a seek past the end stops at the end
        // From 3720 a 10 s step would reach 3730, which is past the 3725 duration, so the TV is
        // left at 3725.
        assertEquals(3725, tv.getPosition());

        remote.findViewById(R.id.btn_stop).performClick();
        assertEquals(TransportState.STOPPED, tv.getTransportState());
        // Stop also clears AppState's current device and closes the remote.
        assertNull(AppState.getInstance().getCurrentDevice());
        assertTrue(remote.isFinishing());
    }

    @Test
    public void remoteWithNoTvControlsNothing() throws Exception {
        // No TV is announced or picked in this test, so the remote opens with no current device.
        RemoteControlerActivity remote = openRemote();
        String none = remote.getString(R.string.dlna_no_device);
        assertEquals(none, text(remote, R.id.title));
        tapWheel(remote.findViewById(R.id.controlerView), 0, 0);
        remote.findViewById(R.id.btn_stop).performClick();
        TestSupport.idle();
        // Both the centre tap and stop end in the no-device toast, and stop leaves the screen
        // open.
        assertTrue(ShadowToast.showedToast(none));
        assertFalse(remote.isFinishing());
        // With no TV there is no duration to show, so the end label reads zero.
        assertEquals("00:00:00", text(remote, R.id.progress_end_text));
    }

    @Test
    public void playerPlaysTheVideoWithItsTitle() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        Intent intent = PlayerActivity.createStartIntent(from, "/sdcard/Movies/a.mp4", "A film", 1);
        PlayerActivity player = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
        ShadowVideoView video = shadowOf((VideoView) player.findViewById(R.id.player_video));
        assertEquals("/sdcard/Movies/a.mp4", video.getVideoPath());
        // START means the shadow video view was told to start playing the path.
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        assertEquals("A film", text(player, R.id.player_title));
        // Back closes the player.
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }
}
