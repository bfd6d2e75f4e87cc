/*
 * Lists the Pindao channel names of one live category and reports each tap through
 * OnDeviceListClickListener with the row's current adapter position. The adapter keeps the list it
 * is given, and a null list counts as empty.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.Pindao;

import java.util.List;

/** The channels of one live category; a tap goes to the listener. */
public class ChannelAdapter extends RecyclerView.Adapter<ChannelAdapter.Holder> {
    private final Context context;
    private final List<Pindao> channels;
    /**
     * Optional; until setOnDeviceListClick is called, taps do nothing.
     */
    private OnDeviceListClickListener listener;

    public ChannelAdapter(Context context, List<Pindao> channels) {
        this.context = context;
        this.channels = channels;
    }

    public void setOnDeviceListClick(OnDeviceListClickListener listener) {
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.channel_item, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        holder.name.setText(channels.get(position).getName());
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                // The position is read at tap time, so it follows moved rows; it is -1 while the
                // row is being removed.
                listener.onDeviceListClick(v, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows, so onBindViewHolder is never called with it.
        return channels == null ? 0 : channels.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.channel_name);
        }
    }

    public interface OnDeviceListClickListener {
        void onDeviceListClick(View owner, int position);
    }
}
