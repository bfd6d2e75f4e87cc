/*
 * ButterKnife binding that fills NewDownloadActivity's four view fields and nulls them on unbind.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class NewDownloadActivity_ViewBinding implements Unbinder {
  private NewDownloadActivity target;

  @UiThread
  public NewDownloadActivity_ViewBinding(NewDownloadActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.title, "field 'titile'", TextView.class);
    target.editSourceUrl = Utils.findRequiredViewAsType(source, R.id.edt_source_url, "field 'editSourceUrl'", EditText.class);
    target.btnAddTask = Utils.findRequiredViewAsType(source, R.id.btn_add_task, "field 'btnAddTask'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewDownloadActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.backView = null;
    target.titile = null;
    target.editSourceUrl = null;
    target.btnAddTask = null;
  }
}
