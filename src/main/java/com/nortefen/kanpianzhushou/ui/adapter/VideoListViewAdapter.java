/*
 * Feeds a list view from a list of category entries: each row shows the entry's name and its icon,
 * which Picasso fetches with a default thumbnail shown until it arrives. A tap on a row goes, with
 * the row's position, to the listener set through setOnDeviceListClick. The list is read live, so
 * changes to items show once the owning view is notified.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.video.category;
import com.squareup.picasso.Picasso;

import java.util.List;

/** The home tab's recommended videos: picture and name; a tap goes to the listener. */
public class VideoListViewAdapter extends BaseAdapter {
    private final Context context;
    public List<category> items;
    private OnItemClickListener listener;

    public VideoListViewAdapter(Context context, List<category> items, int tag) {
        this.context = context;
        this.items = items;
    }

    public void setOnDeviceListClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View row, ViewGroup parent) {
        // A recycled row is reused as it is, but every row still gets its text, picture and click
        // handler rebound, so a reused row never keeps the previous entry's position.
        if (row == null) {
            row = LayoutInflater.from(context).inflate(R.layout.video_list_item, parent, false);
        }
        category video = items.get(position);
        ((TextView) row.findViewById(R.id.video_name)).setText(video.getName());
        Picasso.with(context).load(video.geticon()).placeholder(R.drawable.default_thumb_300)
                .into((ImageView) row.findViewById(R.id.video_icon));
        row.setOnClickListener(v -> {
            // Taps that come before a listener is set are dropped.
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        });
        return row;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}
