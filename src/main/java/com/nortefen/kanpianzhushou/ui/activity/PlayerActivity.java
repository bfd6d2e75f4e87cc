/*
 * Plays a video from a path with the platform VideoView and MediaController, under a title taken
 * from the intent. createStartIntent puts the path, title and fromType into extras and starts the
 * activity. onCreate reads them back and setupPlayer begins playback. The two listener fields
 * implement the cast SDK's player and device callbacks, all with empty bodies.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.hpplay.sdk.source.api.INewPlayerListener;
import com.hpplay.sdk.source.bean.CastBean;
import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.cast.CastListener;

import java.util.List;

public class PlayerActivity extends AppCompatActivity {

    private static final String TAG = "PlayerActivity";
    private String videoPath;
    private String videoTitle;
    /**
     * Stays 0 when the starting intent carries no fromType extra.
     */
    private int fromType = 0;
    private final INewPlayerListener playerListener = new INewPlayerListener() {

        @Override
        public void onStart(CastBean bean) {
        }

        @Override
        public void onVolumeChanged(CastBean bean, float volume) {
        }

        @Override
        public void onPause(CastBean bean) {

        }

        @Override
        public void onStop(CastBean bean) {

        }

        @Override
        public void onSeekComplete(CastBean bean, int position) {

        }

        @Override
        public void onLoading(CastBean bean) {

        }

        @Override
        public void onCompletion(CastBean bean, int type) {

        }

        @Override
        public void onError(CastBean bean, int what, int extra) {

        }

        @Override
        public void onInfo(CastBean bean, final int what, final int extra) {

        }

        @Override
        public void onInfo(CastBean bean, int what, final String data) {

        }

        @Override
        public void onPositionUpdate(CastBean bean, long duration, long position) {

        }
    };

    private final CastListener deviceListener = new CastListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onStatusChange(LelinkServiceInfo pInfo, String state) {

        }

        @Override
        public void onSearchFinish() {

        }

        @Override
        public void onUpdateDevices(List<LelinkServiceInfo> pDevices) {

        }

        @Override
        public void onConnect(LelinkServiceInfo pInfo) {

        }
    };
    private boolean isLoaded = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.i0);
        // Keys match those written by createStartIntent; a missing extra leaves the path or title
        // null.
        videoPath = getIntent().getStringExtra("videoPath");
        videoTitle = getIntent().getStringExtra("videoTitle");
        fromType = getIntent().getIntExtra("fromType", 0);
        setupPlayer();
    }

    private void setupPlayer() {
        ((TextView) findViewById(R.id.player_title)).setText(videoTitle);
        VideoView videoView = findViewById(R.id.player_video);
        // The MediaController gives the VideoView its play, pause and seek overlay.
        videoView.setMediaController(new MediaController(this));
        // With no path nothing is loaded and the title is still shown. start() is only reached
        // after a source is set.
        if (videoPath != null) {
            videoView.setVideoPath(videoPath);
            // start() may be called right after setVideoPath; VideoView begins playing once the
            // source is prepared.
            videoView.start();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * 启动该Activity
     */
    public static Intent createStartIntent(Context context, String videoPath, String videoTitle, int fromType) {
        Intent intent = new Intent(context, PlayerActivity.class);
        // NEW_TASK lets the launch come from a non-activity context, yet the transition cast below
        // still requires an Activity, or it throws ClassCastException.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("videoPath", videoPath);
        intent.putExtra("videoTitle", videoTitle);
        intent.putExtra("fromType", fromType);
        // The activity is already started here, so the returned intent is only for the caller's
        // reference; starting it again would open a second player.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.U, R.anim.S);
        return intent;
    }

}
