/*
 * Supplies list rows for a list of bookmarks, showing each entry's title (or its URL when the
 * title is empty), a browse-time line and a fixed icon. Rows are recycled: each row view stores
 * its holder as its tag. The row and its edit and delete buttons carry the current position, so
 * clicks reach the one registered listener as item, edit or delete events. editMode only decides
 * whether those two buttons show, and it takes effect on the next getView.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.model.Bookmark;

import java.util.ArrayList;
import java.util.List;

public class BookmarkViewAdapter extends BaseAdapter implements View.OnClickListener {

    public List<Bookmark> bookmarks = new ArrayList<>();
    private Context context;
    public boolean editMode = false;
    private OnBookmarkClickListener listener;
    private int mode = 1;
    private int index;
    
    public BookmarkViewAdapter(Context context, List<Bookmark> bookmarks, int index) {
        // The list is kept by reference, so changes the caller makes to it appear once the list
        // view redraws.
        this.bookmarks = bookmarks;
        this.context = context;
        this.index = index;
        this.mode = 1;
    }

    @Override
    public int getCount() {
        return this.bookmarks.size();
    }

    @Override
    public Object getItem(int position) {
        return this.bookmarks.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are plain positions, so they do not stay with an entry when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no recycled row: inflate one and attach its holder as
        // the tag, which onClick reads back later.
        if (convertView == null) {
            convertView = LayoutInflater.from(this.context)
                    .inflate(R.layout.C1, parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String url = bookmarks.get(position).getUrl();
        // The parsed host is not used
        Uri.parse(url).getHost();
        String title = bookmarks.get(position).getTitle();

        // A null or empty title falls back to the entry's URL.
        if(title == null || title.length() <= 0){
            title = url;
        }
        holder.tvCategory.setText(title);
        String timeStr = this.bookmarks.get(position).getPushTime();
        // A missing push time blanks the line, which matters because a recycled row may still show
        // the previous entry's text.
        if(timeStr != null){
            holder.tvArtist.setText(String.format("浏览时间：%s", timeStr));
        } else {
            holder.tvArtist.setText("");
        }
        holder.ivPicture.setImageResource(R.drawable.H6);
        // Stored so the row-level onClick can report which item was tapped.
        holder.position = position;

        convertView.setOnClickListener(this);

        // Positions travel as Integer tags and are reset on every bind, so a recycled button
        // reports its current row.
        holder.tvEdit.setTag(position);
        holder.tvDelete.setTag(position);
        if (this.editMode) {
            holder.tvEdit.setVisibility(View.VISIBLE);
            holder.tvDelete.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the buttons' space, so the row layout does not
            // shift when edit mode changes.
            holder.tvEdit.setVisibility(View.INVISIBLE);
            holder.tvDelete.setVisibility(View.INVISIBLE);
        }

        // Fresh listeners are attached on every bind and read the position from the tag at click
        // time; nothing is reported while no listener is set.
        holder.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = (Integer) v.getTag();
                    listener.onDeleteClick(v, position);
                }

            }
        });

        holder.tvEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    int position = (Integer) v.getTag();
                    listener.onEditClick(v, position);
                }

            }
        });
        return convertView;
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // v is the row view, and its tag is the ViewHolder set in getView.
            ViewHolder holder = (ViewHolder)v.getTag();
            listener.onItemClick(v, holder.position);
        }

    }

    /**
     * Sets the single listener for all three click kinds; a later call replaces it, and null turns
     * click reporting off.
     */
    public void setOnDeviceListClick(OnBookmarkClickListener l) {
        this.listener = l;
    }

    /**
     * ButterKnife.bind fills the annotated fields through the matching generated ViewBinding
     * class.
     */
    class ViewHolder {
        public int position;
        @BindView(R.id.S7)
        ImageView ivPicture;
        @BindView(R.id.vf)
        TextView tvCategory;
        @BindView(R.id.sf)
        TextView tvArtist;
        @BindView(R.id.O7)
        View sepView;
        @BindView(R.id.Q2)
        ImageView tvDelete;
        @BindView(R.id.j4)
        ImageView tvEdit;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    public interface OnBookmarkClickListener {
        public void onItemClick(View v, int position);
        public void onEditClick(View v, int position);
        public void onDeleteClick(View v, int position);
    }
}
