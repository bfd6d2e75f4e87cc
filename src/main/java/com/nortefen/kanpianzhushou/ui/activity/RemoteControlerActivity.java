/*
 * Drives playback on the current DLNA device through the PlaybackController taken from AppState.
 * While the screen is resumed, a main-thread Handler runs poll once a second, and poll asks the
 * controller for the position whenever a device is selected. The reply comes to positionListener,
 * which switches to the UI thread; show then stores position and duration and redraws the texts
 * and the seek bar. Play, pause and seek are sent with actionListener: a success triggers an
 * immediate position read, and a failure shows the result message. tv() decides whether a device
 * counts as selected, and hasTv() also shows a toast when none is.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.cast.control.callback.PlayResultListener;
import com.nortefen.kanpianzhushou.control.playback.PlaybackController;
import com.nortefen.kanpianzhushou.customView.ControlerView;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaDevice;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaResult;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.util.ToastUtil;

import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.support.model.PositionInfo;

/**
 * The remote control of the selected TV: its position and length (texts and seek bar, read every
 * second), the seek bar seeks, the wheel's centre plays or pauses, left and right seek back and
 * forward, stop ends the push and closes. With no TV selected it says so and controls nothing.
 */
public class RemoteControlerActivity extends AppCompatActivity implements ControlerView.OnWheelClickListener {
    private static final int STEP = 10; // seconds a wheel side seeks
    @BindView(R.id.controlerView)
    ControlerView controlerView;
    @BindView(R.id.back)
    ImageView backView;
    @BindView(R.id.title)
    TextView titile;
    @BindView(R.id.progress_begin_text)
    TextView progressBegin;
    @BindView(R.id.progress_end_text)
    TextView progressEnd;
    @BindView(R.id.progress_seekbar)
    SeekBar progressBar;
    @BindView(R.id.btn_stop)
    Button stopBtn;
    /**
     * Bound to the main looper so poll runs on the UI thread; onResume posts it and onPause
     * removes it, so polling stops while the screen is hidden.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Taken once when the activity is built; every command and position read on this screen goes
     * through this one instance.
     */
    private final PlaybackController controller = AppState.getInstance().getPlaybackController();
    /**
     * Last elapsed time reported by the device, in seconds; the wheel's steps are measured from
     * this value.
     */
    private long position;
    /**
     * Track length in seconds as last reported; seekTo uses it as the upper bound once it is above
     * 0.
     */
    private long duration;
    /**
     * True while the user drags the seek bar; show then leaves the bar and start text alone, so a
     * poll does not move the bar under the finger.
     */
    private boolean tracking;

    private final Runnable poll = new Runnable() {
        @Override
        public void run() {
            if (tv() != null) controller.getPositionInfo(positionListener);
            // Reschedules itself whatever the device state, so reading resumes as soon as a device
            // becomes available while the screen is shown.
            handler.postDelayed(this, 1000);
        }
    };

    private final PlayResultListener positionListener = new PlayResultListener() {
        @Override
        public void onSuccess(final DlnaResult result) {
            // runOnUiThread is used because views may only be touched on the main thread.
            runOnUiThread(() -> show((PositionInfo) result.getData()));
        }

        // A failed read leaves the last shown values; the next poll tries again.
        @Override
        public void onFail(DlnaResult result) {
        }
    };

    private final PlayResultListener actionListener = new PlayResultListener() {
        @Override
        public void onSuccess(DlnaResult result) {
            // Reads the position at once after a command, so a seek or pause shows without waiting
            // up to a second for poll.
            runOnUiThread(() -> controller.getPositionInfo(positionListener));
        }

        @Override
        public void onFail(DlnaResult result) {
            ToastUtil.show(result.getMessage());
        }
    };

    public static void start(Context context) {
        Intent intent = new Intent(context, RemoteControlerActivity.class);
        // A non-Activity context has no task to join, and Android requires FLAG_ACTIVITY_NEW_TASK
        // in that case.
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_controler);
        ButterKnife.bind(this);
        DlnaDevice tv = tv();
        // The title is the friendly name from the device's UPnP details, or the no-device text
        // when tv() finds none.
        titile.setText(tv != null ? tv.getDevice().getDetails().getFriendlyName() : getString(R.string.dlna_no_device));
        controlerView.setWheelClickListener(this);
        backView.setOnClickListener(v -> finish());
        stopBtn.setOnClickListener(v -> {
            // Without a device, stop only shows a toast and the screen stays open.
            if (!hasTv()) return;
            AppState.getInstance().stopPush();
            finish();
        });
        progressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Only user drags update the start text here; when show calls setProgress it sets
                // the text itself.
                if (fromUser) progressBegin.setText(ModelUtil.toTimeString(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                tracking = true;
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                tracking = false;
                // The seek is sent once, when the finger lifts; the bar's value is already in
                // seconds, because show sets max to the duration in seconds.
                seekTo(seekBar.getProgress());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // post, not postDelayed, so the first read on each resume is immediate.
        handler.post(poll);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(poll);
    }

    @Override
    public void onWheelClick(int direction) {
        switch (direction) {
            case ControlerView.CENTER:
                if (!hasTv()) return;
                // The toggle follows the controller's play state: PLAYING sends pause, and any
                // other state sends play.
                if (controller.getPlayState() == PlaybackController.PLAYING) controller.pause(actionListener);
                else controller.play(actionListener);
                break;
            case ControlerView.LEFT:
                // Steps from the last polled position: at 4 s of 100, LEFT seeks to max(0, -6) =
                // 0.
                seekTo(position - STEP);
                break;
            case ControlerView.RIGHT:
                // At 95 s of 100, RIGHT asks for 105, which seekTo clamps to 100.
                seekTo(position + STEP);
                break;
            default:
                break;
        }
    }

    /** Seeks the TV, kept within the track. */
    private void seekTo(long seconds) {
        if (!hasTv()) return;
        // A duration of 0 means no length is known yet, so only the lower bound of 0 is applied.
        if (duration > 0) seconds = Math.min(seconds, duration);
        controller.seek(Math.max(0, seconds), actionListener);
    }

    private void show(PositionInfo info) {
        position = info.getTrackElapsedSeconds();
        duration = info.getTrackDurationSeconds();
        progressEnd.setText(ModelUtil.toTimeString(duration));
        // Max and end text are updated even during a drag, so the bar's range follows the track.
        progressBar.setMax((int) duration);
        if (tracking) return;
        progressBegin.setText(ModelUtil.toTimeString(position));
        progressBar.setProgress((int) position);
    }

    /** The selected TV, null when there is none to control. */
    private DlnaDevice tv() {
        DlnaDevice d = (DlnaDevice) AppState.getInstance().getCurrentDevice();
        // A device counts only when one is current, it reports itself connected and an AVTransport
        // service is present; otherwise null is returned and callers send nothing.
        return d != null && d.isConnected() && AppState.getInstance().getAVTransport() != null ? d : null;
    }

    private boolean hasTv() {
        if (tv() != null) return true;
        ToastUtil.show(getString(R.string.dlna_no_device));
        return false;
    }
}
