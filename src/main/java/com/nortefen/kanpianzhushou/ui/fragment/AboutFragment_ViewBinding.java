/*
 * Fills AboutFragment's @BindView fields by looking up each id in the inflated view, and sets them
 * back to null on unbind. The constructor runs when AboutFragment.initView calls ButterKnife.bind,
 * and unbind runs from its onDestroyView.
 */
package com.nortefen.kanpianzhushou.ui.fragment;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class AboutFragment_ViewBinding implements Unbinder {
  private AboutFragment target;

  @UiThread
  public AboutFragment_ViewBinding(AboutFragment target, View source) {
    this.target = target;

    target.albumPhoto = Utils.findRequiredViewAsType(source, R.id.album_photo, "field 'albumPhoto'", LinearLayout.class);
    target.albumPhoto_text = Utils.findRequiredViewAsType(source, R.id.album_photo_text, "field 'albumPhoto_text'", LinearLayout.class);
    target.videoBtn = Utils.findRequiredViewAsType(source, R.id.btn_video, "field 'videoBtn'", ImageButton.class);
    target.photoBtn = Utils.findRequiredViewAsType(source, R.id.btn_photo, "field 'photoBtn'", ImageButton.class);
    target.musicBtn = Utils.findRequiredViewAsType(source, R.id.btn_music, "field 'musicBtn'", ImageButton.class);
    target.videoText = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'videoText'", TextView.class);
    target.photoText = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'photoText'", TextView.class);
    target.musicText = Utils.findRequiredViewAsType(source, R.id.tv_music, "field 'musicText'", TextView.class);
    target.sepLine = Utils.findRequiredView(source, R.id.sep_line, "field 'sepLine'");
    target.sepView = Utils.findRequiredView(source, R.id.sep_view, "field 'sepView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.device_list, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutFragment target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of running again.
    // Nulling the fields leaves the fragment holding no views of a destroyed layout.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumPhoto = null;
    target.albumPhoto_text = null;
    target.videoBtn = null;
    target.photoBtn = null;
    target.musicBtn = null;
    target.videoText = null;
    target.photoText = null;
    target.musicText = null;
    target.sepLine = null;
    target.sepView = null;
    target.recyclerView = null;
  }
}
