/*
 * ButterKnife binding that fills MusicActivity's eight view fields from the source view and nulls
 * them on unbind. The field named mRecyclerView is looked up by R.id.mRecyclerview and bound as a
 * GridView.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class MusicActivity_ViewBinding implements Unbinder {
  private MusicActivity target;

  @UiThread
  public MusicActivity_ViewBinding(MusicActivity target, View source) {
    this.target = target;

    target.backView = Utils.findRequiredViewAsType(source, R.id.back, "field 'backView'", ImageView.class);
    target.titile = Utils.findRequiredViewAsType(source, R.id.title, "field 'titile'", TextView.class);
    // Bound with GridView as the type, so the layout's view for this id must be a GridView,
    // whatever the field name suggests.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.mRecyclerview, "field 'mRecyclerView'", GridView.class);
    target.rvEmpty = Utils.findRequiredViewAsType(source, R.id.empty_layout, "field 'rvEmpty'", LinearLayout.class);
    target.empty_title = Utils.findRequiredViewAsType(source, R.id.empty_title, "field 'empty_title'", TextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.pushtvImageView = Utils.findRequiredViewAsType(source, R.id.pushtv, "field 'pushtvImageView'", ImageView.class);
    target.remoteBtn = Utils.findRequiredViewAsType(source, R.id.remote_Btn, "field 'remoteBtn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.backView = null;
    target.titile = null;
    target.mRecyclerView = null;
    target.rvEmpty = null;
    target.empty_title = null;
    target.mProgressBar = null;
    target.pushtvImageView = null;
    target.remoteBtn = null;
  }
}
