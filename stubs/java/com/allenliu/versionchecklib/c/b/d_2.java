// Stand-in for versionchecklib's UIData (com.allenliu.versionchecklib, not served): what the update dialog shows.
package com.allenliu.versionchecklib.c.b;

import android.os.Bundle;

public class d_2 {
    private String title, content, downloadUrl;
    private final Bundle versionBundle = new Bundle();

    public static d_2 e() {
        return new d_2();
    }

    /** Sets the content (the change log). */
    public d_2 a(String content) {
        this.content = content;
        return this;
    }

    /** Sets the download url. */
    public d_2 b(String url) {
        downloadUrl = url;
        return this;
    }

    /** Sets the title (the update tips). */
    public d_2 c(String title) {
        this.title = title;
        return this;
    }

    /** The title. */
    public String a() {
        return title;
    }

    /** The content. */
    public String c() {
        return content;
    }

    /** Extra values for the dialog. */
    public Bundle d() {
        return versionBundle;
    }
}
