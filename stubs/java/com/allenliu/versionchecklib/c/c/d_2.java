// Stand-in for versionchecklib's CustomVersionDialogListener (com.allenliu.versionchecklib, not served): makes the update dialog.
package com.allenliu.versionchecklib.c.c;

import android.app.Dialog;
import android.content.Context;

public interface d_2 {
    Dialog a(Context context, com.allenliu.versionchecklib.c.b.d_2 versionBundle);
}
