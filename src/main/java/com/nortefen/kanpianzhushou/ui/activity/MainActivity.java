/*
 * Runs the main screen: it hosts the tab fragments, finds DLNA renderers and lets the user pick
 * one to push playback to. On creation it builds the tabs, registers a device listener, binds the
 * UPnP service and registers a receiver for playback broadcasts. When the service connects, the
 * connection callback stores it in the AppState singleton, restores the last chosen device id from
 * default shared preferences, starts the search and starts or restarts a local demo device server.
 * Found devices reach the listener, which reselects the saved device and refreshes the push
 * popup's list if it is open. Playback broadcasts become handler messages that set the
 * PlaybackController state, and onDestroy undoes the binding, the receiver, AppState and the
 * device list.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.google.android.material.tabs.TabLayout;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.control.listener.DeviceListener;
import com.nortefen.kanpianzhushou.control.listener.DeviceListenerRegistry;
import com.nortefen.kanpianzhushou.control.playback.PlaybackController;
import com.nortefen.kanpianzhushou.common.utils.EntityUtils;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaDevice;
import com.nortefen.kanpianzhushou.dlna.entity.DeviceManager;
import com.nortefen.kanpianzhushou.dlna.entity.Device;
import com.nortefen.kanpianzhushou.dlna.service.ClingUpnpService;
import com.nortefen.kanpianzhushou.dlna.service.DemoDeviceServer;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.dlna.service.manager.ControlPointListener;
import com.nortefen.kanpianzhushou.ui.adapter.DeviceAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;
import com.nortefen.kanpianzhushou.ui.fragment.TabFragments;
import com.nortefen.kanpianzhushou.util.ThemeUtils;
import com.nortefen.kanpianzhushou.util.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import org.fourthline.cling.model.ValidationException;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.UnknownHostException;
import java.util.Enumeration;

public class MainActivity extends BaseActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    /**
     * Set to the activity itself in onActivityCreate; used for shared preferences and analytics
     * events.
     */
    private Context appContext;
    private DeviceAdapter deviceAdapter;
    /**
     * Created with the activity, so it uses the looper of the thread that built the activity;
     * onDestroy removes its pending messages.
     */
    private Handler handler = new PlaybackHandler();
    /**
     * Created on the first service connection and restarted on any later connection, so one
     * instance serves the activity's lifetime.
     */
    private DemoDeviceServer demoDevice = null;
    @BindView(R.id.toolbar)//barra de herramientas
    Toolbar toolbar;
    @BindView(R.id.toolbar_title)
    TextView toolbarTitle;
    @BindView(R.id.toolbar_title_left)
    TextView toolbar_title_left;
    @BindView(R.id.tab_layout)// tabLayout
    TabLayout mTabLayout;
    @BindView(R.id.search_btn)//Cuadro de búsqueda
    Button searchBtn;
    private FragmentManager fragmentManager;// fragmentManager
    private Fragment[] fragments; // fragmentArrays
    /**
     * Non-null only while the push popup is showing; resetPopup nulls it on dismiss, and the
     * device listener refreshes the list only while it is set.
     */
    private View popupView; // Vista de menú emergente
    private CustomPopWindow popupWindow;
    /**
     * When true, the first tab shows the search button in place of the toolbar title.
     */
    private boolean searchVisible = true;
    /**
     * UDN identifier string of the device saved under the "selectDeviceIdentifierString"
     * preference; onDeviceAdded compares each new device against it.
     */
    private String selectedDeviceId; //Guardar el último dispositivo DLNA seleccionado
    /**
     * Keeps the "connected" toast to once per activity instance, even if the saved device is added
     * again.
     */
    private boolean hasShownConnectedToast;//Si aparece un mensaje emergente, DLNA seleccionado se ha conectado correctamente
    private BroadcastReceiver playbackReceiver;

    /**
     * Handed to the service's registry listener in onServiceConnected, so the listener set in
     * registerDeviceListener receives discovery events.
     */
    private DeviceListenerRegistry deviceListenerRegistry = new DeviceListenerRegistry();
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The cast only works when the service returns its LocalBinder, that is, when it runs
            // in this process.
            ClingUpnpService cgUpnpService = ((ClingUpnpService.LocalBinder) service).getService();
            AppState model = AppState.getInstance();// DLNA 控制服务
            model.setUpnpService(cgUpnpService);
            model.setControlPointListener(new ControlPointListener());//Registrar DLNA Discover Listener
            model.getRegistryListener().setDeviceListenerRegistry(deviceListenerRegistry);//Registrar conjunto de oyentes para dispositivos DLNA

 			/* Recuperar el número de dispositivo de dlna último seleccionado */
            SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
            // An empty default means no device was saved, and selectedDeviceId then stays null so
            // no device is selected automatically.
            String deviceIdentifierString = sharedPreferences.getString("selectDeviceIdentifierString", "");
            if (deviceIdentifierString.length() > 0) {
                selectedDeviceId = deviceIdentifierString;
            }

            /** Comenzar a buscar dispositivos DLNA */
            AppState.getInstance().startSearch();

            try {
                if (demoDevice == null) {
                    // The demo server is bound to the address from getLocalIpAddress; any failure
                    // is only logged and the activity keeps running without it.
                    demoDevice = new DemoDeviceServer(getLocalIpAddress(), getApplicationContext());
                    demoDevice.start();
                } else {
                    demoDevice.restart();
                }

            } catch (UnknownHostException e) {
                Log.e(TAG, "Creating demo device failed");
                Log.e(TAG, "exception", e);
            } catch (ValidationException e) {
                Log.e(TAG, "Creating demo device failed");
                Log.e(TAG, "exception", e);
            } catch (IOException e) {
                Log.e(TAG, "Starting http server failed");
                Log.e(TAG, "exception", e);
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName className) {
            // Only the service reference is cleared; the demo device and the listener stay as they
            // are.
            AppState.getInstance().setUpnpService(null);
        }
    };
    /**
     * Turns the four playback state actions into handler messages 161 to 164; any other action is
     * logged and sends nothing.
     */
    private class PlaybackReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Log.e(TAG, "Receive playback intent:" + action);

            if ("com.nortefen.kanpianzhushou.dlna.action.playing".equals(action)) {
                // Going through the handler queues the state changes in order, and onDestroy can
                // drop any still pending.
                handler.sendEmptyMessage(161);
            } else if ("com.nortefen.kanpianzhushou.dlna.action.paused_playback".equals(action)) {
                handler.sendEmptyMessage(162);
            } else if ("com.nortefen.kanpianzhushou.dlna.action.stopped".equals(action)) {
                handler.sendEmptyMessage(163);
            } else if ("com.nortefen.kanpianzhushou.dlna.action.transitioning".equals(action)) {
                handler.sendEmptyMessage(164);
            }
        }
    }

    //Players' action sent from MainActivity's handler
    private final class PlaybackHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Fetched for every message, although only codes 161 to 163 use it.
            PlaybackController playbackController = AppState.getInstance().getPlaybackController();
            super.handleMessage(msg);
            switch (msg.what) {
                case 161:
                    Log.i(TAG, "Execute PLAY_ACTION");
                    playbackController.setPlayState(PlaybackController.PLAYING); // reproducir
                    MobclickAgent.onEvent(appContext, "click_play_action");
                    break;
                case 162:
                    Log.i(TAG, "Execute PAUSE_ACTION");
                    playbackController.setPlayState(PlaybackController.PAUSED); // pausar
                    MobclickAgent.onEvent(appContext, "click_pause_action");
                    break;
                case 163:
                    MobclickAgent.onEvent(appContext, "click_stop_action");
                    Log.i(TAG, "Execute STOP_ACTION");
                    playbackController.setPlayState(PlaybackController.STOPPED); // detener
                    break;
                case 164:
                    Log.i(TAG, "Execute TRANSITIONING_ACTION");
                    MobclickAgent.onEvent(appContext, "click_transitioning_action");
                    break;
                // Code 165 only records the event and shows the DLNA error toast; the controller's
                // state stays the same.
                case 165:
                    Log.e(TAG, "Execute ERROR_ACTION");
                    MobclickAgent.onEvent(appContext, "click_error_action");
                    ToastUtil.show(getString(R.string.DLNAerror));
                    break;
            }
        }
    }

    /**
     * NEW_TASK with CLEAR_TASK makes this activity the root of a fresh task and clears the old
     * one, and also lets a caller without an activity context start it.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
    /**
     * Fills the popup's list; the adapter is given DeviceManager's live device list, so
     * notifyDataSetChanged picks up any added or removed device.
     */
    private void initDeviceList(final View root) {
        RecyclerView deviceRecyclerView = root.findViewById(R.id.device_list);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        deviceRecyclerView.setLayoutManager(layoutManager);
        deviceRecyclerView.setHasFixedSize(true);
        deviceAdapter = new DeviceAdapter(this, DeviceManager.getInstance().getDevices());
        deviceAdapter.setOnDeviceListClick(new DeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same DeviceManager list the adapter shows.
                DlnaDevice device = DeviceManager.getInstance().getDevices().get(position);
                if (EntityUtils.isNull(device)) {
                    return;
                }
                // Tapping the device that is already selected stops the push and clears the saved
                // id, so the next launch does not select it again.
                if (device.isSelected()) {
                    //Haga clic en Stop Push para borrar el último dispositivo seleccionado y luego volver a hacer clic en Push para establecer Play Mode Internal
                    SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                    sharedPreferences.edit().putString("selectDeviceIdentifierString", "").apply();
                    AppState.getInstance().pushStopped = true;
                    AppState.getInstance().stopPush();
                } else {
                    // Any other device is selected, and its UDN is saved so onDeviceAdded can
                    // reselect it after a restart; when it has no UPnP device, nothing is saved
                    // and pushStopped is left as it was.
                    AppState.getInstance().setSelectedDevice(device);
                    // Con la configuración de push seleccionada
                    org.fourthline.cling.model.meta.Device upnpDevice = device.getDevice();
                    if (!EntityUtils.isNull(upnpDevice)) {
                        String selectDeviceId = upnpDevice.getIdentity().getUdn().getIdentifierString();
                        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(appContext);
                        sharedPreferences.edit().putString("selectDeviceIdentifierString", selectDeviceId).apply();
                        AppState.getInstance().pushStopped = false;
                    }
                }
                ToastUtil.show(getString(R.string.click_push));
                // This must come before the dismiss, because dismissing runs resetPopup, which
                // sets deviceAdapter to null.
                deviceAdapter.notifyDataSetChanged(); //Actualizar la lista de pantallas, mostrar el estado de pushing
                popupWindow.dissmiss();
            }
        });

        deviceRecyclerView.setAdapter(deviceAdapter);
        deviceAdapter.notifyDataSetChanged();
        ImageButton settingBtn = root.findViewById(R.id.welcome);
        settingBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The popup is closed first so it is not left open behind the help page.
                popupWindow.dissmiss();
                CustomWebViewActivity.start(root.getContext(), "https://www.videohelper.example/touping/casthelp.html", getString(R.string.dlnahelp), null);
            }
        });
    }

    /**
     * Only notifies the adapter, and only while a popup list exists; after resetPopup the adapter
     * is null and this does nothing.
     */
    private void refreshDeviceList(View root, boolean autoConnect) {
        if (deviceAdapter != null) {
            deviceAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the first IPv4 address on the named interface that is not loopback, or null if the
     * interface is down, has none, or the lookup throws for any reason.
     */
    private static InetAddress getInterfaceAddress(String interfaceName) {
        try {
            NetworkInterface intf = NetworkInterface.getByName(interfaceName);

            if (!intf.isUp()) {
                return null;
            }

            Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses();
            while (enumIpAddr.hasMoreElements()) {
                InetAddress inetAddress = enumIpAddr.nextElement();
                if (!inetAddress.isLoopbackAddress() && (inetAddress instanceof Inet4Address)) {
                    return inetAddress;
                }
            }
        } catch (Exception e) {
            Log.w(TAG, "Unable to get ip adress for interface " + interfaceName);
        }

        return null;
    }

    /**
     * Mostrar el fragmento del contenido de la página
     */
    private void showFragment(int index) {
        // An index outside 0 to 3 leaves the fragment null, and nothing changes.
        Fragment fragment = null;

        switch (index) {
            case 0:
                fragment = fragments[0];
                break;
            case 1:
                fragment = fragments[1];
                break;
            case 2:
                fragment = fragments[2];
                break;
            case 3:
                fragment = fragments[3];
                break;
        }


        if (fragment != null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            // 隐藏所有
            for (int i = 0; i < fragments.length; i++) {
                transaction.hide(fragments[i]);
            }
            //	如果该片段尚未添加，将其添加到事务中。
            if (!fragment.isAdded()) {
                transaction.add(R.id.frame_content, fragment);
            }
            // 显示
            transaction.show(fragment);
            transaction.commit();
        }
    }

    private void bindUpnpService() {
        //Inicializando DLNA
        Intent upnpServiceIntent = new Intent(this, ClingUpnpService.class);
        // The service is bound through the application context, so onDestroy also unbinds through
        // it.
        getApplicationContext().bindService(upnpServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
    }
    /**
     * Runs only if a popup exists: it drops the popup references and the adapter, then lifts the
     * window dim from 0.7 back to full opacity.
     */
    private void resetPopup() {
        if (popupWindow != null) {
            popupWindow = null;
            popupView = null;
            deviceAdapter = null;
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.alpha = 1.0f;
            getWindow().setAttributes(lp);

        }
    }

    /**
     * Registrar escucha del dispositivo DLNA
     */
    private void registerDeviceListener() {
        // Each callback does its work through runOnUiThread, so views and fields are only touched
        // on the UI thread.
        deviceListenerRegistry.setDeviceListener(new DeviceListener() {
            @Override
            public void onDeviceRemoved(Device device) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (popupView != null) {
                            refreshDeviceList(popupView, false);
                        }
                    }
                });
            }

            @Override
            public void onDeviceAdded(final Device device) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        DlnaDevice upnpDevice = (DlnaDevice) device;
                        // The new device's UDN string is compared with the saved one; on a match
                        // it becomes the selected device every time it is added, while the toast
                        // shows only once.
                        String deviceIdenString = upnpDevice.getDevice().getIdentity().getUdn().getIdentifierString();
                        //Conecte automáticamente el último dispositivo seleccionado y saque un mensaje de brindis
                        if (selectedDeviceId != null) {
                            if (selectedDeviceId.length() > 0 && selectedDeviceId.equals(deviceIdenString)) {
                                AppState.getInstance().setSelectedDevice(upnpDevice);// Iniciar el servicio para controlar los dlna
                                if (!hasShownConnectedToast) {
                                    hasShownConnectedToast = true;
                                    ToastUtil.show(String.format(getString(R.string.connected_tips), upnpDevice.getDevice().getDetails().getFriendlyName()));
                                }
                            }
                        }
                        // Vistas de actualización del dispositivo
                        if (popupView != null) {
                            refreshDeviceList(popupView, true);
                        }
                    }
                });
            }
        });
    }

    /**
     * Registrar Player Receiver
     */
    private void registerPlaybackReceiver() {
        IntentFilter intentFilter;
        // Registered here during onActivityCreate and unregistered in onDestroy.
        playbackReceiver = new PlaybackReceiver();
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.nortefen.kanpianzhushou.dlna.action.playing");
        intentFilter.addAction("com.nortefen.kanpianzhushou.dlna.action.paused_playback");
        intentFilter.addAction("com.nortefen.kanpianzhushou.dlna.action.stopped");
        intentFilter.addAction("com.nortefen.kanpianzhushou.dlna.action.transitioning");
        intentFilter.addAction("com.nortefen.kanpianzhushou.dlna.action.play_complete");
        registerReceiver(playbackReceiver, intentFilter);
    }
    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        appContext = this;
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        ThemeUtils.setStatusBarColor(this, R.color.colorPrimary);


        setSupportActionBar(toolbar);
        // getSupportActionBar may return null, and the catch keeps setup going in that case.
        try {
            getSupportActionBar().setDisplayShowHomeEnabled(false);// 取消应用图标
            getSupportActionBar().setDisplayShowTitleEnabled(false);// 取消标题
        } catch (NullPointerException e) {
            e.printStackTrace();
        }


        /**
         * tab_layout标签切换响应事件
         */
        mTabLayout.addOnTabSelectedListener(
                new TabLayout.OnTabSelectedListener() {
                    @Override
                    public void onTabUnselected(TabLayout.Tab tab) {
                    }

                    @Override
                    public void onTabSelected(TabLayout.Tab tab) {
                        int index = tab.getPosition();
                        showFragment(index);

                        int tabSize = mTabLayout.getTabCount();
                        //Actualizar icono, etiqueta y otros resultados
                        for (int i = 0; i < tabSize; i++) {
                            TabLayout.Tab tab_i = mTabLayout.getTabAt(i);
                            // Each tab's custom view comes from TabFragments.getTabView and must
                            // contain tab_icon and tab_title; the icon arrays are indexed by tab
                            // position.
                            View view = tab_i.getCustomView();
                            ImageView icon = view.findViewById(R.id.tab_icon);
                            TextView title = view.findViewById(R.id.tab_title);
                            if (i == index) {
                                icon.setImageResource(TabFragments.selectedIcons[i]);
                                toolbarTitle.setText(title.getText());
                                title.setTextColor(getResources().getColor(R.color.colorPrimary));
                            } else {
                                icon.setImageResource(TabFragments.normalIcons[i]);
                                title.setTextColor(getResources().getColor(R.color.text_gray));
                            }
                        }
                        //判断当前是否为首页，且是否开启搜索功能
                        if (tab.getPosition() == 0 && searchVisible) {
                            toolbarTitle.setVisibility(View.INVISIBLE);
                            searchBtn.setVisibility(View.VISIBLE);
                        } else {
                            toolbarTitle.setVisibility(View.VISIBLE);
                            searchBtn.setVisibility(View.INVISIBLE);
                        }
                    }

                    @Override
                    public void onTabReselected(TabLayout.Tab tab) {
                    }
                }
        );

        // The listener is added before the tabs, and TabLayout selects the first tab added, so
        // this loop already shows fragment 0 through onTabSelected.
        for (int i = 0; i < fragments.length; i++) {
            // 添加标签页
            mTabLayout.addTab(mTabLayout.newTab().setCustomView(TabFragments.getTabView(this, i)));

        }
        toolbarTitle.setVisibility(View.INVISIBLE);
        //Registrar listener de dispositivo DLNA
        registerDeviceListener();
        // Enlazar el servicio dlna
        bindUpnpService();
        //Registrar recibidor de reproductores
        registerPlaybackReceiver();
        //Listener del cuadro de búsqueda
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MobclickAgent.onEvent(appContext, "click_search");
                SearchResultActivity.start(appContext, "", "");
            }
        });
        // SchemeFilterActivity hands an address of the app's own site over in this extra.
        String openUrl = getIntent().getStringExtra("openwebview");
        if (openUrl != null) {
            CustomWebViewActivity.start(this, openUrl, "", null);
        }
    }
    /**
     * Stores the flag but applies it at once only when the first tab is selected; otherwise it
     * takes effect the next time tab 0 is selected.
     */
    public void setSearchVisible(boolean visible) {
        searchVisible = visible;
        // Solo se aplica cuando está seleccionada la primera pestaña
        if(mTabLayout.getSelectedTabPosition() == 0) {
            if (searchVisible) {//显示搜索按钮
                toolbarTitle.setVisibility(View.INVISIBLE);
                searchBtn.setVisibility(View.VISIBLE);
            } else {//显示标题
                toolbarTitle.setVisibility(View.VISIBLE);
                searchBtn.setVisibility(View.INVISIBLE);
            }
        }
    }

    /**
     * Inicializar el fragmento de componente
     */
    @Override
    protected void initFragments() {
        fragmentManager = getSupportFragmentManager();
        fragments = TabFragments.createFragments("TabLayout Tab");
    }
    @Override
    protected void initEvents() {
    }

    public InetAddress getLocalIpAddress() throws UnknownHostException {
        WifiManager wifiManager = (WifiManager) this.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        int ipAddress = wifiInfo.getIpAddress();
        String ip = null;
        // Check if ip adress is available throught wifi manager
        if (ipAddress == 0) {
            Log.d(TAG, "No ip adress available throught wifi manager, try to get it manually");

            {
                // Check if interface wlan0 is available
                InetAddress inteAddr = getInterfaceAddress("wlan0");

                if (inteAddr != null) {
                    Log.d(TAG, "Got an ip for interfarce wlan0");
                    return inteAddr;
                }

                // Check if interface usb0 is available
                inteAddr = getInterfaceAddress("usb0");

                if (inteAddr != null) {
                    Log.d(TAG, "Got an ip for interfarce usb0");
                    return inteAddr;
                }

                ip = "0.0.0.0";
            }
        } else {
            ip = String.format(
                    "%d.%d.%d.%d",
                    (ipAddress & 0xff),
                    (ipAddress >> 8 & 0xff),
                    (ipAddress >> 16 & 0xff),
                    (ipAddress >> 24 & 0xff));
        }
        // ip is always a dotted literal here, so getByName parses it without a name lookup.
        return InetAddress.getByName(ip);
    }
    /**
     * Inflates a new popup and a new adapter each time it is called; the dismiss listener clears
     * both again through resetPopup.
     */
    public void showPushPopup() {
        View popupView = LayoutInflater.from(this).inflate(R.layout.push_popup, null);
        this.popupView = popupView;
        // Init the list view
        initDeviceList(popupView);
        Rect rect = new Rect();
        View decorView = getWindow().getDecorView();
        decorView.getWindowVisibleDisplayFrame(rect);
        CustomPopWindow.PopupWindowBuilder cb = new CustomPopWindow.PopupWindowBuilder(this);
        cb.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetPopup();
            }
        })
                .setAnimationStyle(R.style.DialogAnimFade)
                .setView(popupView)
                .size(LinearLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.push_popup_height));
        // popupWindow is set before the popup is shown, so the list click and help button handlers
        // can always dismiss it.
        popupWindow = cb.create();
        popupWindow.showAtLocation(decorView, Gravity.BOTTOM, 0, 0);

        // The window is dimmed to 0.7 while the popup is open; resetPopup sets it back to 1.0.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.7f;
        getWindow().setAttributes(lp);
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops any queued playback messages so none are handled after teardown.
        handler.removeCallbacksAndMessages(null); //Borrar todos los mensajes
        getApplicationContext().unbindService(serviceConnection);
        unregisterReceiver(playbackReceiver); //En el método onDestroy (), cierre el objeto de suscripción de transmisión.
        AppState.getInstance().destroy(); // Destruir DLNA Discover, servicio de control
        // Clearing the shared device list means the next instance starts with an empty list.
        DeviceManager.getInstance().clear();
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()){
            case R.id.action_push:
                //Haga clic en el menú Ir a pushtv
                MobclickAgent.onEvent(appContext, "click_pushtv");
                showPushPopup();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }
}
