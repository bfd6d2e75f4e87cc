/*
 * Fills a bookmark row holder's view fields from an inflated row view, and later clears them
 * again. The constructor looks up each field by its id. unbind drops the references so the holder
 * no longer keeps the row's views. unbind may run only once per binding.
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

public class BookmarkViewAdapter$ViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; unbind sets this to null, and that is how a second unbind call is
     * detected.
     */
    private BookmarkViewAdapter.ViewHolder target;

    @UiThread
    public BookmarkViewAdapter$ViewHolder_ViewBinding(BookmarkViewAdapter.ViewHolder holder, View source) {
        this.target = holder;
        // Each lookup throws if the id is absent from source or the view has the wrong type, and
        // names the field in the message.
        holder.ivPicture = Utils.findRequiredViewAsType(source, R.id.S7, "field 'ivPicture'", ImageView.class);
        holder.tvCategory = Utils.findRequiredViewAsType(source, R.id.vf, "field 'tvCategory'", TextView.class);
        holder.tvArtist = Utils.findRequiredViewAsType(source, R.id.sf, "field 'tvArtist'", TextView.class);
        holder.sepView = Utils.findRequiredView(source, R.id.O7, "field 'sepView'");
        holder.tvDelete = Utils.findRequiredViewAsType(source, R.id.Q2, "field 'tvDelete'", ImageView.class);
        holder.tvEdit = Utils.findRequiredViewAsType(source, R.id.j4, "field 'tvEdit'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BookmarkViewAdapter.ViewHolder holder = this.target;
        if (holder == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            // Cleared first, so any later unbind call fails with the state error.
            this.target = null;
            holder.ivPicture = null;
            holder.tvCategory = null;
            holder.tvArtist = null;
            holder.sepView = null;
            holder.tvDelete = null;
            holder.tvEdit = null;
        }
    }
}
