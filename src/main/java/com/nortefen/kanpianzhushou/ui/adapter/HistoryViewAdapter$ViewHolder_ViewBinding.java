/*
 * Connects a HistoryViewAdapter row holder's icon, title, time text, divider and delete icon
 * fields to views under the row's root, and clears them on unbind. The divider is found as a plain
 * View, while the other four are cast to their field types. Each lookup is required and throws an
 * exception naming the field when its id is absent. unbind works once; a second call throws
 * IllegalStateException.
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

public class HistoryViewAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HistoryViewAdapter.ViewHolder target;

  @UiThread
  public HistoryViewAdapter$ViewHolder_ViewBinding(HistoryViewAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'ivPicture'", ImageView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.tvArtist = Utils.findRequiredViewAsType(source, R.id.tv_artist_name, "field 'tvArtist'", TextView.class);
    target.sepView = Utils.findRequiredView(source, R.id.view_divider, "field 'sepView'");
    target.tvDelete = Utils.findRequiredViewAsType(source, R.id.detail_list_item_description_delete, "field 'tvDelete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryViewAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvCategory = null;
    target.tvArtist = null;
    target.sepView = null;
    target.tvDelete = null;
  }
}
