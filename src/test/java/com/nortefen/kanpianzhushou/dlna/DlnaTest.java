/*
 * Covers TV discovery, selection and pushing through the device popups of MainActivity and
 * MovieActivity, with MockNetwork announcing and removing MockTv devices. Rows are read from the
 * latest popup's RecyclerView as the device name plus "*" when its selected mark is visible. tap()
 * finds rows by that same text. A picked TV is saved in default SharedPreferences under KEY and is
 * selected again on the next launch after a reset. AppState holds the current device, the push
 * flags and the playback controller shared across screens.
 */
package com.nortefen.kanpianzhushou.dlna;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.*;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.cast.control.callback.PlayResultListener;
import com.nortefen.kanpianzhushou.dlna.entity.*;
import com.nortefen.kanpianzhushou.dlna.service.DemoDeviceServer;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.ZhiboInfo;
import com.nortefen.kanpianzhushou.ui.activity.*;
import com.nortefen.kanpianzhushou.ui.fragment.FragmentContent;

import org.fourthline.cling.controlpoint.SubscriptionCallback;
import org.fourthline.cling.mock.*;
import org.fourthline.cling.model.gena.GENASubscription;
import org.fourthline.cling.support.model.TransportState;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class DlnaTest {
    /**
     * LOCAL is the row text for this phone, which every list shows first.
     */
    private static final String TV = "Living room TV", KEY = "selectDeviceIdentifierString", LOCAL = "本机";

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
    }

    /** The rows of the latest popup's device list: name, and "*" when selected. */
    static List<String> rows(RecyclerView list) {
        TestSupport.idle();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.add(((TextView) row.findViewById(R.id.device_name)).getText()
                    + (row.findViewById(R.id.device_state).getVisibility() == View.VISIBLE ? "*" : ""));
        }
        return rows;
    }

    static RecyclerView popupList(int id) {
        TestSupport.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id);
    }

    public static RecyclerView openList(MainActivity main) {
        main.showPushPopup();
        return popupList(R.id.device_list);
    }

    /** Taps the row that reads so (see rows). */
    public static void tap(RecyclerView list, String row) {
        // A missing row gives index -1 and a null child, so the test fails at the click rather
        // than tapping a wrong row.
        list.getChildAt(rows(list).indexOf(row)).performClick();
        TestSupport.idle();
    }

    static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
    }

    /**
     * Reads the private demoDevice field by reflection to compare its identity across a reconnect;
     * renaming the field makes this throw NoSuchFieldException.
     */
    private static Object demoDevice(MainActivity main) throws Exception {
        Field f = MainActivity.class.getDeclaredField("demoDevice");
        f.setAccessible(true);
        return f.get(main);
    }

    @Test
    public void discoveryListsTvsAndThisPhone() throws Exception {
        MainActivity main = TestSupport.launchMain();
        MockTv tv = MockNetwork.announce(TV);
        RecyclerView list = openList(main);
        // Rows run in announce order after this phone, and a TV that leaves drops out of the list.
        assertEquals(List.of(LOCAL, TV), rows(list));
        MockNetwork.announce("Bedroom TV");
        assertEquals(List.of(LOCAL, TV, "Bedroom TV"), rows(list));
        MockNetwork.leave(tv);
        assertEquals(List.of(LOCAL, "Bedroom TV"), rows(list));

        // A second connection restarts this phone's server (one runs).
        Object server = demoDevice(main);
        // Calls onServiceConnected again on the first bound connection to act as a second
        // connection. The server object must stay the same, with two devices left: this phone and
        // the bedroom TV.
        ServiceConnection connection = shadowOf(RuntimeEnvironment.getApplication()).getBoundServiceConnections().get(0);
        connection.onServiceConnected(null, AppState.getInstance().getUpnpService().onBind(null));
        assertSame(server, demoDevice(main));
        assertEquals(2, DeviceManager.getInstance().getDevices().size());
        // fileUrl gives an address while this phone's server runs; destroyEndsDlna expects null
        // once it is gone.
        assertNotNull(DemoDeviceServer.fileUrl("/sdcard/a.mp4"));
    }

    @Test
    public void pickingSavesTheTvAndTheNextStartSelectsItAgain() throws Exception {
        MainActivity main = TestSupport.launchMain();
        // Picking the TV stores its UDN under KEY and clears pushStopped.
        String udn = MockNetwork.announce(TV).getIdentity().getUdn().getIdentifierString();
        tap(openList(main), TV);
        assertEquals(udn, prefs().getString(KEY, null));
        assertFalse(AppState.getInstance().pushStopped);
        RecyclerView list = openList(main);
        assertEquals(List.of(LOCAL, TV + "*"), rows(list));
        tap(list, TV + "*"); // the selected one: stop pushing, forget it
        // Forgetting stores an empty string under KEY rather than removing the key.
        assertEquals("", prefs().getString(KEY, null));
        assertTrue(AppState.getInstance().pushStopped);
        assertNull(AppState.getInstance().getCurrentDevice());

        // MovieActivity's own list: this phone sets localSelected, a TV is saved again.
        MovieActivity movie = Robolectric.buildActivity(MovieActivity.class).setup().get();
        movie.findViewById(R.id.pushtv).performClick();
        tap(popupList(R.id.deviceList), LOCAL);
        assertTrue(AppState.getInstance().localSelected);
        // Choosing this phone in MovieActivity stores "1" under selectLocalDevice.
        assertEquals("1", prefs().getString("selectLocalDevice", null));
        movie.findViewById(R.id.pushtv).performClick();
        tap(popupList(R.id.deviceList), TV);
        assertFalse(AppState.getInstance().localSelected);
        assertEquals(udn, prefs().getString(KEY, null));

        // The next start selects the saved TV when it appears, with one "connected" toast.
        TestSupport.reset();
        main = TestSupport.launchMain();
        MockTv tv = MockNetwork.announce(TV);
        TestSupport.idle();
        String connected = main.getString(R.string.connected_tips, TV);
        // The saved TV is selected as soon as it is announced, and the connected toast names it.
        assertTrue(ShadowToast.showedToast(connected));
        assertEquals(List.of(LOCAL, TV + "*"), rows(openList(main)));
        ShadowToast.reset();
        // The same TV leaving and coming back within one run must not repeat the connected toast.
        MockNetwork.leave(tv);
        MockNetwork.announce(TV);
        TestSupport.idle();
        assertFalse(ShadowToast.showedToast(connected));
    }

    @Test
    public void aLiveChannelPushesToTheTvOrOpensTheList() throws Exception {
        MainActivity main = TestSupport.launchMain();
        MockTv tv = MockNetwork.announce(TV);
        AppState.getInstance().zhiboList = new Gson().fromJson("[{'type':'TV','pindao':[{'name':'One','url':'http://live/1.m3u8'}]}]",
                new TypeToken<ArrayList<ZhiboInfo>>() {}.getType());
        FragmentContent live = (FragmentContent) FragmentContent.newInstance(new Bundle());
        main.getSupportFragmentManager().beginTransaction().add(R.id.frame_content, live).commitNow();
        TestSupport.idle();
        RecyclerView channels = live.getView().findViewById(R.id.recycle_view);
        channels.getChildAt(0).performClick(); // no TV yet: the list opens
        tap(popupList(R.id.device_list), TV);
        AppState.getInstance().useTbsPlayer = true; // not usable here, so the TV is used
        channels.getChildAt(0).performClick();
        TestSupport.idle();
        assertEquals("http://live/1.m3u8", tv.getURI());
        assertEquals(TransportState.PLAYING, tv.getTransportState());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.push_success)));

        // The user leaves the live list before the TV answers: the result is still told.
        tv.stop();
        ShadowToast.reset();
        // Once the TV reports PLAYING, the subscription removes the live fragment before the push
        // result arrives. The success toast is still expected even though the fragment is
        // detached.
        tv.subscribe(new SubscriptionCallback(tv.findService(AppState.AV_TRANSPORT)) {
            public void eventReceived(GENASubscription event) {
                if ("PLAYING".equals(event.getCurrentValues().get("TransportState")))
                    main.getSupportFragmentManager().beginTransaction().remove(live).commitNow();
            }
        });
        channels.getChildAt(0).performClick();
        TestSupport.idle();
        assertNull(live.getActivity());
        assertTrue(ShadowToast.showedToast(main.getString(R.string.push_success)));

        // stopPush stops the TV; a push with no TV fails through onFail.
        AppState.getInstance().stopPush();
        assertEquals(TransportState.STOPPED, tv.getTransportState());
        String[] failed = {null};
        // The failure is asserted without idling, so onFail is expected to run before pushVideo
        // returns.
        AppState.getInstance().pushVideo("http://live/1.m3u8", 0, new PlayResultListener() {
            public void onSuccess(DlnaResult r) {
            }

            public void onFail(DlnaResult r) {
                failed[0] = r.getMessage();
            }
        });
        assertEquals("No TV selected", failed[0]);
    }

    @Test
    public void eachTransportStateBecomesAPlayState() throws Exception {
        MainActivity main = TestSupport.launchMain();
        MockTv tv = MockNetwork.announce(TV);
        tap(openList(main), TV);
        // A null listener is accepted when nobody waits for the result.
        AppState.getInstance().pushVideo("http://v/1.mp4", 0, null);
        // Pause, stop and play on the TV must map to play states 2, 3 and 1 in that order.
        Runnable[] presses = {tv::pause, tv::stop, tv::play}; // the TV's own buttons
        for (int i = 0; i < 3; i++) {
            presses[i].run();
            TestSupport.idle();
            assertEquals(new int[]{2, 3, 1}[i], AppState.getInstance().getPlaybackController().getPlayState());
        }
        // After stopDlna the state stays at 1 even though the TV pauses, because its events no
        // longer reach the controller.
        AppState.getInstance().stopDlna(main); // no more broadcasts
        tv.pause();
        TestSupport.idle();
        assertEquals(1, AppState.getInstance().getPlaybackController().getPlayState());
    }

    @Test
    public void destroyEndsDlna() throws Exception {
        TestSupport.upnpService();
        // Built through a controller with a launcher intent instead of launchMain, so the test can
        // call destroy().
        org.robolectric.android.controller.ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup();
        TestSupport.idle();
        MockNetwork.announce(TV);
        tap(openList(c.get()), TV);
        c.destroy();
        assertTrue(DeviceManager.getInstance().getDevices().isEmpty());
        assertNull(AppState.getInstance().getCurrentDevice());
        // Exactly one connection is unbound, and TVs announced afterwards must not reappear in the
        // device list.
        assertEquals(1, shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().size());
        MockNetwork.announce("Bedroom TV");
        assertTrue(DeviceManager.getInstance().getDevices().isEmpty());
        assertNull(DemoDeviceServer.fileUrl("/sdcard/a.mp4"));
    }
}
