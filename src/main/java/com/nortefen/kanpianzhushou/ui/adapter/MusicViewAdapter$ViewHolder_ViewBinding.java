/*
 * Binds the picture, category and artist views of a MusicViewAdapter.ViewHolder row when
 * ButterKnife.bind runs in the holder's constructor, and unbind clears them again. The position
 * field is not bound here; getView sets it.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.nortefen.kanpianzhushou.R;

public class MusicViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MusicViewAdapter.ViewHolder target;

  @UiThread
  public MusicViewAdapter$ViewHolder_ViewBinding(MusicViewAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has a
    // different type.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist, "field 'tvArtist'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicViewAdapter.ViewHolder target = this.target;
    // target becomes null after the first unbind, so calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvCategory = null;
    target.tvArtist = null;
  }
}
