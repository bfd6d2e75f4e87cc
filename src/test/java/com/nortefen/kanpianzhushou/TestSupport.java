package com.nortefen.kanpianzhushou;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.nortefen.kanpianzhushou.dlna.entity.DeviceManager;
import com.nortefen.kanpianzhushou.dlna.service.ClingUpnpService;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;
import com.nortefen.kanpianzhushou.util.ImageLoader;

import org.fourthline.cling.mock.MockNetwork;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.function.BooleanSupplier;

/** What the tests share: a fresh process's state, the bound UPnP service, the launcher start. */
public final class TestSupport {
    /** Forgets the app's singletons and the stand-in network, as a new process would. */
    public static void reset() throws Exception {
        for (Class<?> c : new Class<?>[]{AppState.class, AppDataManager.class, DeviceManager.class, ImageLoader.class}) {
            java.lang.reflect.Field f = c.getDeclaredField("instance");
            f.setAccessible(true);
            f.set(null, null);
        }
        MockNetwork.reset();
    }

    /** Robolectric binds services only to what it is given: hand MainActivity a real ClingUpnpService. */
    public static ClingUpnpService upnpService() {
        App app = (App) RuntimeEnvironment.getApplication();
        ClingUpnpService service = Robolectric.setupService(ClingUpnpService.class);
        Intent intent = new Intent(app, ClingUpnpService.class);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
                new ComponentName(app, ClingUpnpService.class), service.onBind(intent));
        return service;
    }

    /** Starts MainActivity as the launcher does, with the UPnP service bound. */
    public static MainActivity launchMain() {
        upnpService();
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        idle();
        return controller.get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (worker threads answer through it); fails after 10 s. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out");
            Thread.sleep(20);
        }
    }
}
