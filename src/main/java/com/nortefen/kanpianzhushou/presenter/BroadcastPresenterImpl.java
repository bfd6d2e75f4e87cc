/*
 * Each request method starts its own named worker thread that reads baseUrl plus the request name,
 * turns the JSON body into that request's answer class and posts the outcome through App.post into
 * deliver. Deliver picks the view callback by the answer's class and, for the recommend answer,
 * first stores it in AppDataManager. Calls are independent, so several requests can be in flight
 * and answer in any order.
 */
package com.nortefen.kanpianzhushou.presenter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.nortefen.kanpianzhushou.App;
import com.nortefen.kanpianzhushou.contract.BroadcastPresenter;
import com.nortefen.kanpianzhushou.contract.BroadcastView;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;
import com.nortefen.kanpianzhushou.network.RetrofitFactory;
import com.nortefen.kanpianzhushou.network.entity.Zhibo;
import com.nortefen.kanpianzhushou.network.entity.video.Feature;
import com.nortefen.kanpianzhushou.network.entity.video.Recomment;
import com.nortefen.kanpianzhushou.util.NullStringEmptyTypeAdapterFactory;
import com.nortefen.kanpianzhushou.util.StreamUtil;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches baseUrl + the request name on a worker thread, parses the JSON answer and hands it to
 * the view on the main thread; a failed request or a bad answer gives showError(name).
 */
public class BroadcastPresenterImpl implements BroadcastPresenter {
    private final BroadcastView view;

    public BroadcastPresenterImpl(BroadcastView view) {
        this.view = view;
    }

    @Override
    public void load() {
        fetch("getZhibo", Zhibo.class);
    }

    @Override
    public void requestFeature() {
        fetch("getFeature", Feature.class);
    }

    @Override
    public void requestRecommend() {
        fetch("getRecommend", Recomment.class);
    }

    private void fetch(final String action, final Class<?> type) {
        // baseUrl is read at call time, so changing it affects only later requests.
        final String address = RetrofitFactory.baseUrl + action;
        new Thread(() -> {
            Object result = null;
            try {
                HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                // Any status other than 200 leaves result null, which deliver shows as an error
                // just like a thrown exception.
                if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    // A new Gson is built for each successful response.
                    Gson gson = new GsonBuilder()
                            .registerTypeAdapterFactory(new NullStringEmptyTypeAdapterFactory()).create();
                    result = gson.fromJson(StreamUtil.readStream(conn.getInputStream()), type);
                }
                conn.disconnect();
            } catch (Exception e) {
                e.printStackTrace();
            }
            final Object answer = result;
            App.post(() -> deliver(action, answer));
        }, action).start();
    }

    /**
     * Only the three classes named in fetch reach here, so a non-null answer that is neither Zhibo
     * nor Feature is the Recomment.
     */
    private void deliver(String action, Object answer) {
        if (answer == null) {
            view.showError(action);
        } else if (answer instanceof Zhibo) {
            view.showZhibo((Zhibo) answer);
        } else if (answer instanceof Feature) {
            view.showFeature((Feature) answer);
        } else {
            // Kept for AppDataManager.afterRecommendLoaded, which saves it.
            AppDataManager.getInstance().recommend = (Recomment) answer;
            view.showRecomment((Recomment) answer);
        }
    }
}
