// Stand-in for Alibaba's feedback SDK FeedbackAPI (not served): no feedback service here, so opening it only logs.
package com.alibaba.sdk.android.feedback.impl;

import android.util.Log;

public class FeedbackAPI {
    public static void openFeedbackActivity() {
        Log.i("FeedbackAPI", "feedback service not available");
    }
}
