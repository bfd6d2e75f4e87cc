/*
 * Shows a grid of rooms fetched as JSON from the address in the launching Intent, and lets the
 * user pick a casting device from a bottom popup. onCreate binds the views and builds the adapter,
 * then calls startFetch. startFetch either starts a worker thread or shows the empty state at
 * once. The worker replaces rooms and posts message 1 to MessageHandler, which runs updateRoomList
 * on the main thread. The device popup shares popupWindow and deviceAdapter with resetPopup, which
 * clears them and undoes the window dimming on dismiss. A device choice is written both to default
 * SharedPreferences and to AppState.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.nortefen.kanpianzhushou.common.utils.EntityUtils;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaDevice;
import com.nortefen.kanpianzhushou.dlna.entity.DeviceManager;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.Room;
import com.nortefen.kanpianzhushou.ui.adapter.MovieAdapter;
import com.nortefen.kanpianzhushou.ui.adapter.DeviceAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;
import com.nortefen.kanpianzhushou.util.NullStringEmptyTypeAdapterFactory;
import com.nortefen.kanpianzhushou.util.StreamUtil;
import com.nortefen.kanpianzhushou.util.ToastUtil;
import com.nortefen.kanpianzhushou.R;

import org.fourthline.cling.model.meta.Device;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MovieActivity extends BaseActivity {
    @BindView(R.id.mGridView)
    GridView mGridView;

    @BindView(R.id.back)
    ImageView backView;
    @BindView(R.id.title)
    TextView titile;
    @BindView(R.id.pushtv)
    ImageView pushtvImageView;
    @BindView(R.id.rv_empty)
    RelativeLayout rvEmpty;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * Created along with the activity, so it is tied to the main looper; the fetch thread posts
     * here to get back onto the UI thread.
     */
    private MessageHandler handler = new MessageHandler();
    /**
     * Replaced as a whole by requestRooms after a fully parsed response; it stays empty when no
     * address is given or the first fetch fails, which makes the empty view show.
     */
    private List<Room> rooms = new ArrayList<>();
    public MovieAdapter movieAdapter;
    /**
     * Taken from the "url" extra; null or empty skips the network request entirely.
     */
    private String url;

    /**
     * Set to this in onCreate; the device click listener uses it to reach the default
     * SharedPreferences.
     */
    private Context context;
    /**
     * Set by showPushPopup after the popup is shown and nulled by resetPopup; the device click and
     * help listeners dismiss the popup through this field.
     */
    private CustomPopWindow popupWindow;

    /**
     * Rebuilt each time the popup opens and dropped together with the popup.
     */
    private DeviceAdapter deviceAdapter;

    /**
     * Fills the popup's RecyclerView from DeviceManager's device list and wires the help button.
     * It runs before popupWindow is assigned, which is fine because the listeners only read that
     * field when clicked, after showPushPopup has stored it.
     */
    private void initDeviceList(View root) {
        RecyclerView recyclerView = root.findViewById(R.id.deviceList);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);

        deviceAdapter = new DeviceAdapter(this, DeviceManager.getInstance().getDevices()); // 设备列表
        // item 点击事件
        deviceAdapter.setOnDeviceListClick(new DeviceAdapter.OnDeviceClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the same DeviceManager list the adapter was built from, so
                // both must refer to the same contents.
                DlnaDevice dlnaDevice = DeviceManager.getInstance().getDevices().get(position);

                if (EntityUtils.isNull(dlnaDevice))
                    return;

                // Local choice: the stored remote identifier is overwritten and the local flag is
                // set to "1", keeping preferences and AppState.localSelected in agreement.
                if (dlnaDevice.isLocalDevice()) { // 本地设备
                    SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                    sp.edit().putString("selectDeviceIdentifierString", "").apply();
                    sp.edit().putString("selectLocalDevice", "1").apply();
                    AppState.getInstance().localSelected = true; // 选定的是本地投放方式
                    AppState.getInstance().refresh();
                } else { // 远程设备
                    // AppState gets the device even if its underlying Device is null; in that case
                    // the preferences and localSelected keep their previous values.
                    AppState.getInstance().setSelectedDevice(dlnaDevice); // 选择当前设备

                    Device remoteDevice = dlnaDevice.getDevice();
                    if (!EntityUtils.isNull(remoteDevice)) {
                        // The device's UDN identifier string is what gets persisted to remember
                        // which remote device was chosen.
                        String identityString = remoteDevice.getIdentity().getUdn().getIdentifierString();
                        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
                        sp.edit().putString("selectDeviceIdentifierString", identityString).apply();
                        sp.edit().putString("selectLocalDevice", "0").apply();
                        AppState.getInstance().localSelected = false; // 选定的不是本地投放方式
                    }
                }
                // Reached from both branches, including a remote entry whose Device was null.
                ToastUtil.show(getString(R.string.select_device_success));
                deviceAdapter.notifyDataSetChanged();
                popupWindow.dissmiss();
            }
        });
        recyclerView.setAdapter(deviceAdapter);

        deviceAdapter.notifyDataSetChanged();

        ImageButton btn = root.findViewById(R.id.device_help);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is closed before opening the help page in the in-app web view
                // activity.
                popupWindow.dissmiss();
                CustomWebViewActivity.start(root.getContext(), "https://www.video-help.example/touping/casthelp.html", getString(R.string.app_name), null);
            }
        });
    }

    /**
     * A null or empty address goes straight to updateRoomList. That hides the progress bar and,
     * because rooms is still empty, shows the empty view. Otherwise the progress bar stays visible
     * until the worker posts back.
     */
    private void startFetch(String url) {
        if (url != null && url.length() > 0) {
            mProgressBar.setVisibility(View.VISIBLE);
            requestRooms(url);
        } else {
            updateRoomList();
        }
    }

    /**
     * Called from the popup's dismiss listener. The null check makes a repeated call do nothing.
     * It restores the 1.0 window alpha that showPushPopup lowered to 0.7 and drops the adapter so
     * the next popup builds a fresh one.
     */
    private void resetPopup() {
        if (popupWindow != null) {
            popupWindow = null;
            deviceAdapter = null;
            WindowManager.LayoutParams windowParams = getWindow().getAttributes();
            windowParams.alpha = 1.0f; // 设置本身透明度
            getWindow().setAttributes(windowParams);
        }
    }
    /**
     * Touches views, so it must run on the main thread. With 0 rooms it shows rvEmpty and hides
     * the grid; with 3 rooms it hides rvEmpty and shows the grid. In both cases the adapter gets
     * the current list.
     */
    private void updateRoomList() {
        mProgressBar.setVisibility(View.GONE);
        if (rooms.size() <= 0) {
                rvEmpty.setVisibility(View.VISIBLE);
                mGridView.setVisibility(View.GONE);
            }else{
                rvEmpty.setVisibility(View.GONE);
                mGridView.setVisibility(View.VISIBLE);
            }
        movieAdapter.setRooms(rooms);
        movieAdapter.notifyDataSetChanged();
    }

    /**
     * Only what == 1 is handled; any other message code is ignored.
     */
    private final class MessageHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    updateRoomList();
                    break;
            }
        }
    }

    /**
     * Inflates the device list layout and builds a full-width popup whose height comes from
     * device_list_height. It shows the popup at the bottom of the decor view, then dims the
     * activity window to 0.7 alpha.
     */
    private void showPushPopup(){
        View v = LayoutInflater.from(this).inflate(R.layout.popup_dlna_device, null);
        initDeviceList(v);
        Rect frame = new Rect();
        View boxView = getWindow().getDecorView();
        boxView.getWindowVisibleDisplayFrame(frame);

        CustomPopWindow.PopupWindowBuilder builder = new CustomPopWindow.PopupWindowBuilder(this);
        // This listener is what undoes the dimming and clears the popup state after any dismissal.
        builder.setOnDissmissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                resetPopup();
            }
        });
        builder.setAnimationStyle(R.style.DIALOG); // 加载自定义弹出框样式
        builder.setView(v);
        // 设置popwindow 高度
        // 此处也可以设置popwindow 的高宽（单位：像素）
        builder.size(ViewGroup.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.device_list_height));

        CustomPopWindow windown = builder.create();
        windown.showAtLocation(boxView, Gravity.BOTTOM, 0, 0);

        // Stored only after showing so the device click and help listeners can close it.
        popupWindow = windown;

        WindowManager.LayoutParams windowParams = getWindow().getAttributes();
        windowParams.alpha = 0.7f; // 设置本身透明度

        getWindow().setAttributes(windowParams);
    }

    /**
     * Runs a GET on a new thread with 5000 ms connect and read timeouts. rooms is replaced only
     * when the HTTP status is 200, the body's "code" is 0 and every entry of data.rooms parses.
     * Otherwise rooms keeps its previous list.
     */
    public void requestRooms(final String url) {
        // Filled off the main thread and assigned to rooms only after the whole array is read, so
        // an error partway leaves the earlier list in place.
        final List<Room> list = new ArrayList<>();

        new Thread(new Runnable() {
            public void run() {
                try {
                    URL requestUrl = new URL(url);
                    HttpURLConnection connection = (HttpURLConnection) requestUrl.openConnection();
                    connection.setUseCaches(false);
                    connection.setReadTimeout(5000);
                    connection.setConnectTimeout(5000);
                    connection.setRequestProperty("Charset", "UTF-8");
                    connection.setRequestMethod("GET");

                    connection.connect();

                    int code = connection.getResponseCode();
                    if (code == HttpURLConnection.HTTP_OK) {
                        InputStream is = connection.getInputStream();
                        String body = StreamUtil.readStream(is);
                        JSONObject json = new JSONObject(body); // 解析为JSON
                        // An application-level status inside the JSON body; only 0 counts as
                        // success, even when HTTP returned 200.
                        if (json.getInt("code") == 0) {
                            // 获取结果
                            JSONObject data = json.getJSONObject("data");
                            // 获取房间列表
                            if (data != null) {
                                JSONArray array = data.getJSONArray("rooms");
                                for (int i = 0; i < array.length(); i++) {
                                    // 遍历 roomsJSONArray中的所有JSONObject对象
                                    JSONObject roomJson = array.getJSONObject(i);
                                    // Each element is converted to a Room by a Gson instance that
                                    // has the project's NullStringEmptyTypeAdapterFactory
                                    // registered; a new instance is built for every element.
                                    GsonBuilder builder = new GsonBuilder();
                                    NullStringEmptyTypeAdapterFactory factory = new NullStringEmptyTypeAdapterFactory();
                                    builder.registerTypeAdapterFactory(factory);
                                    Gson gson = builder.create();
                                    Room room = gson.fromJson(roomJson.toString(), Room.class);
                                    list.add(room); // 加入rooms
                                }
                                MovieActivity.this.rooms = list;
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Sent after the try block, so message 1 is posted on success, on a non-200 reply
                // and after any caught exception, and the loading state always ends.
                handler.sendEmptyMessage(1);
            }
        }).start();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Must run after ButterKnife.bind because it uses mGridView. updateRoomList relies on
     * movieAdapter being set here first. A grid click reads the Room at the tapped position from
     * the adapter.
     */
    public void initAdapter() {
        movieAdapter = new MovieAdapter(this);
        mGridView.setAdapter(movieAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(movieAdapter != null){
                    Room room = (Room) movieAdapter.getItem(position);
                    if(room != null){
                        String title = room.getTitle();
                        String videoId = room.getVideoId();
                    }
                }
            }
        });
    }


    /**
     * Plays the same slide-out transition as the back icon.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_list);
        ButterKnife.bind(this);
        // Assigned before any listener can fire, since the device click handler reads it.
        context = this;
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        url = intent.getStringExtra("url");
        // Without a "title" extra the title view keeps its layout text.
        if (title != null) {
            titile.setText(title);
        }

        initAdapter();

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });

        pushtvImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPushPopup();
            }
        });

        mProgressBar.setVisibility(View.VISIBLE);
        startFetch(url);
    }
}
