/*
 * Binds a list of AboutItem entries to rows that show an icon resource and a name, and reports row
 * clicks through OnItemClickListener. The adapter keeps the list it is given rather than a copy,
 * so after the caller changes that list it must call a notify method.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.AboutItem;

import java.util.List;

/**
 * The about menu: a row per AboutItem (icon and name); a row click goes to the listener with its
 * position.
 */
public class AboutAdapter extends RecyclerView.Adapter<AboutAdapter.ViewHolder> {
    private final Context context;
    private final List<AboutItem> items;
    /**
     * Optional; until setOnDeviceListClick is called, clicks do nothing.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public AboutAdapter(Context context, List<AboutItem> items) {
        this.context = context;
        this.items = items;
    }

    public void setOnDeviceListClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context passed to the constructor rather than the parent's.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.about_item, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        AboutItem item = items.get(position);
        // getResourceId must give a drawable resource id, because setImageResource takes one.
        holder.icon.setImageResource(item.getResourceId());
        holder.name.setText(item.getName());
        holder.itemView.setOnClickListener(v -> {
            // The position is read from the holder at click time, so it is right after rows move;
            // it is NO_POSITION (-1) while the row is being removed.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;

        ViewHolder(View view) {
            super(view);
            icon = view.findViewById(R.id.about_icon);
            name = view.findViewById(R.id.about_name);
        }
    }
}
