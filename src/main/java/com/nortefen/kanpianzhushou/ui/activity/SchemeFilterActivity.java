/*
 * Receives an incoming link intent, decides where to send it, and always finishes itself. For
 * links on the site's own host, it rebuilds an https URL from the link. If no other task of this
 * app is found, it starts MainActivity in a new task with that URL in the "openwebview" extra.
 * Otherwise it opens the URL in CustomWebViewActivity directly. Other links, or an intent with no
 * data, start MainActivity only when no such task is found.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;

import java.util.List;

public class SchemeFilterActivity extends AppCompatActivity {
    private static final String LOG_TAG = "SchemeTargetActivity";

    // 判断应用进程是否启动
    private boolean isAppTaskRunning(Context context) {
        // Stays false if the task lookup throws, so callers then treat the app as not running and
        // start MainActivity.
        boolean ret_value = false;
        try {
            String cmpnm = this.getClass().getName();
            String pkname = this.getPackageName();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            // Only the ten most recent tasks are checked, so a task of this package further down
            // is not counted.
            List<ActivityManager.RunningTaskInfo> appTask = manager.getRunningTasks(10);

            for (ActivityManager.RunningTaskInfo taskInfo : appTask) {
                // A task rooted at this class is skipped, so the task opened just for this link
                // does not count as the app running; any other task with the same package sets the
                // result.
                if (taskInfo.baseActivity.getClassName().equals(cmpnm)) {
                    continue;
                } else if (taskInfo.baseActivity.getPackageName().equals(pkname)) {
                    ret_value = true;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret_value;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.Z0);

        Intent intent = getIntent();
        Uri data = intent.getData();
        if (data != null) {
            // 本站网址，打开内部webview
            if (data.getHost().equalsIgnoreCase("www.cast-helper.example")) {
                String webUrl = "https:" + data.getSchemeSpecificPart(); // the part begins with "//"
                boolean result = isAppTaskRunning(getApplicationContext());
                if (!result) {
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    mainIntent.putExtra("openwebview", webUrl);
                    // Needed because MainActivity is started from an activity that finishes right
                    // away.
                    mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(mainIntent);
                    overridePendingTransition(androidx.appcompat.R.anim.abc_grow_fade_in_from_bottom, androidx.appcompat.R.anim.abc_slide_out_top);
                } else {
                    CustomWebViewActivity.start(this, webUrl, "", null);
                }
            } else {//其他网址 打开主页
                if (!isAppTaskRunning(getApplicationContext())) {//如果进程未启动
                    Intent mainIntent = new Intent(this, MainActivity.class);
                    startActivity(mainIntent);
                }
            }
        } else {
            if (!isAppTaskRunning(getApplicationContext())) {//如果进程未启动
                Intent mainIntent = new Intent(this, MainActivity.class);
                startActivity(mainIntent);
            }
        }
        // Runs on every path; when the app is found running for a non-site link, nothing is
        // started here.
        finish();


    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.e(LOG_TAG, "onNewIntent: 48--------" + intent.getData().toString());
    }
}
