// Stand-in for versionchecklib's UIData (com.allenliu.versionchecklib, not served): what the update dialog shows.
package com.allenliu.versionchecklib.v2.builder;

import android.os.Bundle;

public class UIData {
    private String title, content, downloadUrl;
    private final Bundle versionBundle = new Bundle();

    public static UIData create() {
        return new UIData();
    }

    /** Sets the content (the change log). */
    public UIData setContent(String content) {
        this.content = content;
        return this;
    }

    /** Sets the download url. */
    public UIData setDownloadUrl(String url) {
        downloadUrl = url;
        return this;
    }

    /** Sets the title (the update tips). */
    public UIData setTitle(String title) {
        this.title = title;
        return this;
    }

    /** The title. */
    public String getTitle() {
        return title;
    }

    /** The content. */
    public String getContent() {
        return content;
    }

    /** Extra values for the dialog. */
    public Bundle getVersionBundle() {
        return versionBundle;
    }
}
