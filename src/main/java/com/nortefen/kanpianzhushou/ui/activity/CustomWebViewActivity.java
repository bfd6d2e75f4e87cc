package com.nortefen.kanpianzhushou.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.common.StringUtils;
import com.nortefen.kanpianzhushou.common.TimeUtils;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;
import com.nortefen.kanpianzhushou.network.entity.HistoryItem;

import java.util.Collections;

/**
 * The app's web page: shows an address with its alias as title, sends the referer when there is
 * one, and adds each address opened to the history.
 */
public class CustomWebViewActivity extends AppCompatActivity {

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
        webView.setWebViewClient(new WebViewClient()); // links open in this page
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
}
