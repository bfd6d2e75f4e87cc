// Stand-in for the Hpplay Lelink cast SDK's INewPlayerListener (not served): playback callbacks of a cast.
package com.hpplay.sdk.source.api;

import com.hpplay.sdk.source.bean.CastBean;

public interface INewPlayerListener {
    void onStart(CastBean bean);

    void onVolumeChanged(CastBean bean, float volume);

    void onPause(CastBean bean);

    void onStop(CastBean bean);

    void onSeekComplete(CastBean bean, int position);

    void onLoading(CastBean bean);

    void onCompletion(CastBean bean, int type);

    void onError(CastBean bean, int what, int extra);

    void onInfo(CastBean bean, int what, int extra);

    void onInfo(CastBean bean, int what, String data);

    void onPositionUpdate(CastBean bean, long duration, long position);
}
