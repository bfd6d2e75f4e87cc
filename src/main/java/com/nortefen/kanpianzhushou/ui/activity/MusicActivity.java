/*
 * Lists the media store's songs and pushes a tapped one to the selected TV. onCreate starts a
 * worker thread that runs queryMusic and hands the result back to the UI thread, where it fills
 * musicList, the list the adapter was built on. A tap first needs a selected device, else it opens
 * the device popup; the file's path is then turned into an address by DemoDeviceServer and sent
 * through AppState.pushVideo. The popup lets the user pick a TV or open the help page.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.zhouwei.library.CustomPopWindow;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.cast.control.callback.PlayResultListener;
import com.nortefen.kanpianzhushou.dlna.entity.DeviceManager;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaDevice;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaResult;
import com.nortefen.kanpianzhushou.dlna.service.DemoDeviceServer;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.MusicInfo;
import com.nortefen.kanpianzhushou.ui.adapter.DeviceAdapter;
import com.nortefen.kanpianzhushou.ui.adapter.MusicViewAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;
import com.nortefen.kanpianzhushou.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's music; a tap pushes the song to the selected TV through this phone's HTTP server,
 * or opens the TV list when no TV is selected.
 */
public class MusicActivity extends BaseActivity {
    /**
     * Base content address of album art; an album id is appended to it for each lookup.
     */
    private static final Uri ALBUM_ART = Uri.parse("content://media/external/audio/albumart");
    private static final String HELP_URL = "https://www.videohelper.example/touping/casthelp.html";

    @BindView(R.id.back)
    ImageView backView;
    @BindView(R.id.title)
    TextView titile;
    @BindView(R.id.mRecyclerview)
    GridView mRecyclerView;
    @BindView(R.id.empty_layout)
    LinearLayout rvEmpty;
    @BindView(R.id.empty_title)
    TextView empty_title;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.pushtv)
    ImageView pushtvImageView;
    @BindView(R.id.remote_Btn)
    ImageButton remoteBtn;

    /**
     * Filled only on the UI thread once the query finishes; the adapter reads it directly.
     */
    private final List<MusicInfo> musicList = new ArrayList<>();

    /** flag: as the about tab passes it (false); the list is the same either way. */
    public static void start(Activity activity, boolean flag) {
        activity.startActivity(new Intent(activity, MusicActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music);
        ButterKnife.bind(this);
        titile.setText(R.string.media_music);
        backView.setOnClickListener(v -> finish());
        pushtvImageView.setOnClickListener(v -> showDevicePopup());
        remoteBtn.setOnClickListener(v -> RemoteControlerActivity.start(this));

        final MusicViewAdapter adapter = new MusicViewAdapter(this, musicList, 0);
        // position indexes musicList, the same list the adapter shows.
        adapter.setOnDeviceListClick((view, position) -> push(musicList.get(position).getsFilePath()));
        mRecyclerView.setAdapter(adapter);
        mProgressBar.setVisibility(View.VISIBLE);
        final ContentResolver cr = getContentResolver();
        // The store query runs off the UI thread; the progress bar stays up until it returns.
        new Thread(() -> {
            final List<MusicInfo> found = queryMusic(cr);
            runOnUiThread(() -> {
                mProgressBar.setVisibility(View.GONE);
                // Changing the list and notifying the adapter happen together on the UI thread,
                // where the adapter reads it.
                musicList.addAll(found);
                adapter.notifyDataSetChanged();
                // Only an empty result swaps the grid for the empty message; a non-empty one
                // leaves both as laid out.
                if (found.isEmpty()) {
                    empty_title.setText(R.string.media_music_empty);
                    rvEmpty.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                }
            });
        }).start();
    }

    /** The store's songs by title, each with its album's art file when the store has one. */
    private static List<MusicInfo> queryMusic(ContentResolver cr) {
        List<MusicInfo> list = new ArrayList<>();
        Map<Long, String> arts = new HashMap<>();
        // Only rows whose MIME type starts with audio/ are read, sorted by title.
        try (Cursor c = cr.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, new String[]{
                        MediaStore.Audio.Media.DATA, MediaStore.Audio.Media.ALBUM,
                        MediaStore.Audio.Media.ARTIST, MediaStore.Audio.Media.ALBUM_ID},
                MediaStore.Audio.Media.MIME_TYPE + " LIKE ?", new String[]{"audio/%"}, MediaStore.Audio.Media.TITLE)) {
            while (c != null && c.moveToNext()) {
                // Column 3 is ALBUM_ID from the projection above.
                long albumId = c.getLong(3);
                // Each album's art is looked up once; containsKey is used because a null result is
                // also stored, so get alone would repeat the query. For example, ten songs from
                // two albums cost two art queries.
                if (!arts.containsKey(albumId)) arts.put(albumId, albumArt(cr, albumId));
                list.add(new MusicInfo(c.getString(0), c.getString(1), c.getString(2), arts.get(albumId)));
            }
        }
        return list;
    }

    private static String albumArt(ContentResolver cr, long albumId) {
        try (Cursor c = cr.query(ContentUris.withAppendedId(ALBUM_ART, albumId),
                new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            // Null when the cursor is null or the store has no art row for the album.
            return c != null && c.moveToFirst() ? c.getString(0) : null;
        }
    }

    private void push(String path) {
        // With no device selected the song is not sent; the popup lets the user pick one and tap
        // again.
        if (AppState.getInstance().getCurrentDevice() == null) {
            showDevicePopup();
            return;
        }
        // A null address from fileUrl is reported as a failed push without contacting the TV.
        String url = DemoDeviceServer.fileUrl(path);
        if (url == null) {
            ToastUtil.show(getString(R.string.push_failed));
            return;
        }
        AppState.getInstance().pushVideo(url, 0, new PlayResultListener() {
            @Override
            public void onSuccess(DlnaResult result) {
                ToastUtil.show(getString(R.string.push_success));
            }

            @Override
            public void onFail(DlnaResult result) {
                ToastUtil.show(getString(R.string.push_failed));
            }
        });
    }

    /** The TV list at the bottom of the screen; a tap selects that TV. */
    private void showDevicePopup() {
        View root = LayoutInflater.from(this).inflate(R.layout.popup_dlna_device, null);
        final CustomPopWindow popup = new CustomPopWindow.PopupWindowBuilder(this).setView(root)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, getResources().getDimensionPixelSize(R.dimen.device_list_height))
                .create();
        // The click handler indexes this same list, so a position selects the device drawn in that
        // row.
        final List<DlnaDevice> devices = DeviceManager.getInstance().getDevices();
        RecyclerView list = root.findViewById(R.id.deviceList);
        list.setLayoutManager(new LinearLayoutManager(this));
        DeviceAdapter adapter = new DeviceAdapter(this, devices);
        adapter.setOnDeviceListClick((view, position) -> {
            AppState.getInstance().setSelectedDevice(devices.get(position));
            ToastUtil.show(getString(R.string.select_device_success));
            popup.dissmiss();
        });
        list.setAdapter(adapter);
        // The help link closes the popup before opening the help page in the app's web screen.
        root.findViewById(R.id.device_help).setOnClickListener(v -> {
            popup.dissmiss();
            CustomWebViewActivity.start(this, HELP_URL, getString(R.string.dlnahelp), null);
        });
        // Shown against the window's decor view, anchored to the bottom edge.
        popup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
