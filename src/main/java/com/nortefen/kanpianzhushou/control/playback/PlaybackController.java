/*
 * Each public action first asks AppState for the selected TV's AVTransport service. When there is
 * none, it reports failure at once on the caller's thread and sends nothing. Otherwise it hands a
 * Cling callback to the UPnP control point, which runs it asynchronously. Every success goes
 * through done, which records the new play state and wraps any returned data in an "OK"
 * DlnaResult. Every failure goes through fail, which carries the TV's message. push chains two
 * actions, so its listener hears only once, after play.
 */
package com.nortefen.kanpianzhushou.control.playback;

import com.nortefen.kanpianzhushou.cast.control.callback.PlayResultListener;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaResult;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;

import org.fourthline.cling.controlpoint.ActionCallback;
import org.fourthline.cling.model.ModelUtil;
import org.fourthline.cling.model.action.ActionInvocation;
import org.fourthline.cling.model.message.UpnpResponse;
import org.fourthline.cling.model.meta.Service;
import org.fourthline.cling.support.avtransport.callback.GetPositionInfo;
import org.fourthline.cling.support.avtransport.callback.Pause;
import org.fourthline.cling.support.avtransport.callback.Play;
import org.fourthline.cling.support.avtransport.callback.Seek;
import org.fourthline.cling.support.avtransport.callback.SetAVTransportURI;
import org.fourthline.cling.support.avtransport.callback.Stop;
import org.fourthline.cling.support.model.PositionInfo;

/**
 * The selected TV's playback: its play state (1 playing, 2 paused, 3 stopped; MainActivity's
 * receiver sets it from the TV's events) and the AVTransport actions sent to it. A listener may be
 * null; with no TV selected each action fails at once.
 */
public class PlaybackController {
    public static final int PLAYING = 1, PAUSED = 2, STOPPED = 3;
    /**
     * The action callbacks write this on the control point's threads, and setPlayState writes it
     * from elsewhere, so volatile keeps every reader current.
     */
    private volatile int playState = STOPPED;

    /**
     * No range check is made, so any int is stored as given.
     */
    public void setPlayState(int state) {
        playState = state;
    }

    public int getPlayState() {
        return playState;
    }

    /** Sends the address to the TV, then plays it. */
    public void push(String url, final PlayResultListener listener) {
        Service s = service(listener);
        // A null service means service() has already told the listener, so nothing is sent.
        if (s != null) execute(new SetAVTransportURI(s, url) {
            @Override
            public void success(ActionInvocation invocation) {
                // The listener is not called here: play reports the outcome. Because play looks
                // the service up again, a selection cleared in between gives "No TV selected".
                play(listener);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String msg) {
                fail(listener, msg);
            }
        });
    }

    public void play(final PlayResultListener listener) {
        Service s = service(listener);
        if (s != null) execute(new Play(s) {
            @Override
            public void success(ActionInvocation invocation) {
                done(listener, PLAYING, null);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String msg) {
                fail(listener, msg);
            }
        });
    }

    public void pause(final PlayResultListener listener) {
        Service s = service(listener);
        if (s != null) execute(new Pause(s) {
            @Override
            public void success(ActionInvocation invocation) {
                done(listener, PAUSED, null);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String msg) {
                fail(listener, msg);
            }
        });
    }

    public void stop(final PlayResultListener listener) {
        Service s = service(listener);
        if (s != null) execute(new Stop(s) {
            @Override
            public void success(ActionInvocation invocation) {
                done(listener, STOPPED, null);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String msg) {
                fail(listener, msg);
            }
        });
    }

    public void seek(long seconds, final PlayResultListener listener) {
        Service s = service(listener);
        // Converts the seconds into the hours:minutes:seconds target that Seek sends, so 3725
        // seeks to 1 hour, 2 minutes and 5 seconds.
        if (s != null) execute(new Seek(s, ModelUtil.toTimeString(seconds)) {
            @Override
            public void success(ActionInvocation invocation) {
                // State 0 leaves playState alone, since a seek neither starts nor pauses playback.
                done(listener, 0, null);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String msg) {
                fail(listener, msg);
            }
        });
    }

    /** The result's data is the TV's PositionInfo. */
    public void getPositionInfo(final PlayResultListener listener) {
        Service s = service(listener);
        if (s != null) execute(new GetPositionInfo(s) {
            @Override
            public void received(ActionInvocation invocation, PositionInfo info) {
                // GetPositionInfo parses the reply and passes it to received, so the result's data
                // is the PositionInfo while playState stays unchanged.
                done(listener, 0, info);
            }

            @Override
            public void failure(ActionInvocation invocation, UpnpResponse operation, String msg) {
                fail(listener, msg);
            }
        });
    }

    /**
     * AppState returns null when there is no UPnP service, no selected device, or a device without
     * AVTransport. Each case is reported to the listener with the same message.
     */
    private Service service(PlayResultListener listener) {
        Service s = AppState.getInstance().getAVTransport();
        if (s == null) fail(listener, "No TV selected");
        return s;
    }

    private void execute(ActionCallback callback) {
        AppState.getInstance().getUpnpService().getControlPoint().execute(callback);
    }

    private void done(PlayResultListener listener, int state, Object data) {
        // Zero marks "keep the current state"; only PLAYING, PAUSED and STOPPED overwrite it.
        if (state != 0) playState = state;
        // The message is always "OK". The data is null except for position queries.
        if (listener != null) listener.onSuccess(new DlnaResult("OK", data));
    }

    private void fail(PlayResultListener listener, String msg) {
        // The data is always null on failure, and a null listener silently drops the result.
        if (listener != null) listener.onFail(new DlnaResult(msg, null));
    }
}
