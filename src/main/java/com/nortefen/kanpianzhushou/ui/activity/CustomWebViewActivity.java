package com.nortefen.kanpianzhushou.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.cast.control.callback.PlayResultListener;
import com.nortefen.kanpianzhushou.common.StringUtils;
import com.nortefen.kanpianzhushou.common.TimeUtils;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaDevice;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaResult;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.HistoryItem;
import com.nortefen.kanpianzhushou.util.StreamUtil;
import com.nortefen.kanpianzhushou.util.ToastUtil;
import com.tencent.smtt.sdk.TbsVideo;
import com.umeng.analytics.MobclickAgent;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;

/**
 * The app's web page: shows an address with its alias as title, sends the referer when there is
 * one, and adds each address opened to the history. Hosts of the server's blockSites are not
 * loaded; in pages of its injectUrlScripts hosts the cast script runs and hands the video's
 * address to "cast", which the push button sends to the TV.
 */
public class CustomWebViewActivity extends AppCompatActivity {
    private volatile String videoUrl; // the last address the cast script handed over

    public static void start(Context context, String url, String alias, String referer) {
        Intent intent = new Intent(context, CustomWebViewActivity.class)
                .putExtra("url", url).putExtra("alias", alias).putExtra("referer", referer);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        String url = getIntent().getStringExtra("url");
        String alias = getIntent().getStringExtra("alias");
        String referer = getIntent().getStringExtra("referer");
        String title = StringUtils.isEmpty(alias) ? url : alias;
        ((TextView) findViewById(R.id.web_title)).setText(title);
        findViewById(R.id.web_back).setOnClickListener(v -> finish());

        WebView webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public void play(String url, String title) {
                videoUrl = url;
            }
        }, "cast");
        webView.setWebViewClient(new WebViewClient() { // links open in this page
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                return blocked(request.getUrl().getHost()) ? new WebResourceResponse("text/plain", "UTF-8", null) : null;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                injectScript(view, url);
            }
        });
        findViewById(R.id.web_push).setOnClickListener(v -> push());
        if (blocked(Uri.parse(url).getHost())) {
            return; // neither loaded nor kept in the history
        }
        if (StringUtils.isEmpty(referer)) {
            webView.loadUrl(url);
        } else {
            webView.loadUrl(url, Collections.singletonMap("Referer", referer));
        }
        if (savedInstanceState == null) {
            AppDataManager.getInstance().addHistory(
                    new HistoryItem(title, url, alias, TimeUtils.format(System.currentTimeMillis())));
        }
    }

    /** A host of the server's blockSites, or under one of them. */
    private static boolean blocked(String host) {
        if (host == null) return false;
        for (String site : AppDataManager.getInstance().blockSites) {
            if (host.equals(site) || host.endsWith("." + site)) return true;
        }
        return false;
    }

    /** Runs the cast script in a page of the server's injectUrlScripts hosts, once the script file is current. */
    private void injectScript(WebView view, String url) {
        AppDataManager data = AppDataManager.getInstance();
        if (!data.webReady || !"1".equals(data.execScript) || !data.injectUrlScripts.contains(Uri.parse(url).getHost())) {
            return;
        }
        try {
            view.evaluateJavascript(StreamUtil.readStream(new FileInputStream(data.webFilePath)), null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Sends the script's address where a live channel's goes: the TBS player, or the selected TV. */
    private void push() {
        DlnaDevice device = (DlnaDevice) AppState.getInstance().getCurrentDevice();
        if (device == null || !device.isConnected()) {
            MobclickAgent.onEvent(this, "click_pushtv_browser_bottom");
            ToastUtil.show(getString(R.string.dlna_no_device));
        } else if (StringUtils.isEmpty(videoUrl)) {
            MobclickAgent.onEvent(this, "click_pushtv_browser_play_fail_url");
            ToastUtil.show(getString(R.string.parse_url_failed));
        } else if (AppState.getInstance().useTbsPlayer && TbsVideo.canUseTbsPlayer(this)) {
            TbsVideo.openVideo(this, videoUrl);
        } else {
            AppState.getInstance().pushVideo(videoUrl, 0, new PlayResultListener() {
                @Override
                public void onSuccess(DlnaResult result) {
                    runOnUiThread(() -> {
                        MobclickAgent.onEvent(CustomWebViewActivity.this, "click_pushtv_browser_play_success");
                        ToastUtil.show(getString(R.string.push_success));
                    });
                }

                @Override
                public void onFail(DlnaResult result) {
                    runOnUiThread(() -> {
                        MobclickAgent.onEvent(CustomWebViewActivity.this, "click_pushtv_browser_play_fail");
                        ToastUtil.show(getString(R.string.push_failed));
                    });
                }
            });
        }
    }
}
