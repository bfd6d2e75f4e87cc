/*
 * Plays the video at the path given in the "videoPath" extra, starting at once from onCreate
 * through togglePlay. Two flags drive the UI. isPlaying tracks playback, and isPlayBtnShown tracks
 * whether the overlay button is visible. Tapping the video flips the overlay button, and releasing
 * a touch on the button flips playback.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;

public class PlayActivity extends BaseActivity {
    @BindView(R.id.videoView)
    VideoView videoView;
    @BindView(R.id.img_play)
    ImageView imgPlay;
    @BindView(R.id.back)
    ImageView backView;

    /**
     * Package-private flag read and flipped by togglePlay; starts false, so the first toggle
     * starts playback.
     */
    boolean isPlaying = false;
    /**
     * Kept in step with imgPlay's visibility. togglePlay resets it to false when it hides the
     * button on start, and video taps invert it.
     */
    private boolean isPlayBtnShown = false;

    /**
     * The start branch hides the button and resets isPlayBtnShown. The pause branch only swaps the
     * icon and pauses, leaving the button visible because it was just tapped.
     */
    private void togglePlay(){
        if(!isPlaying){
            // Fully transparent ARGB colour, so any background set on the VideoView no longer
            // covers the video.
            videoView.setBackgroundColor(Color.parseColor("#00000000"));
            videoView.start();
            imgPlay.setImageResource(R.drawable.ic_play);
            imgPlay.setVisibility(View.GONE);
            isPlayBtnShown = false;
            isPlaying = true;
        }else{
            imgPlay.setImageResource(R.drawable.ic_pause);
            videoView.pause();
            isPlaying = false;
        }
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

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_play);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        String videoPath = intent.getStringExtra("videoPath");
        videoView.setVideoPath(videoPath);
        // isPlaying is always false on a new instance, so playback starts right after the path is
        // set and the back icon is shown.
        if(!isPlaying){
            togglePlay();
            backView.setVisibility(View.VISIBLE);
        }

        imgPlay.setOnTouchListener(new View.OnTouchListener(){
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                // DOWN must return true for this view to receive the following UP; the toggle
                // happens on UP, and any other action is left unconsumed.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_UP:
                        togglePlay();
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
        videoView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        Log.d("ViewPagerAdapter","ACTION_DOWN");
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.d("ViewPagerAdapter","ACTION_UP");
                        Log.d("ViewPagerAdapter", "isShowPlayBtn:"+isPlayBtnShown);

                        // After playback starts the button is hidden; the first tap on the video
                        // shows it and the second hides it again.
                        if(isPlayBtnShown){
                            imgPlay.setVisibility(View.GONE);
                        }else{
                            imgPlay.setVisibility(View.VISIBLE);
                        }
                        isPlayBtnShown = !isPlayBtnShown;
                        break;
                    default:
                        return false;
                }
                return true;
            }

        });
        videoView.requestFocus();
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
            }
        });
    }
}
