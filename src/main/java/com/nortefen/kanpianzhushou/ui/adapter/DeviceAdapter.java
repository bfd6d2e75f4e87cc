/*
 * Lists DlnaDevice entries by their UPnP friendly names and marks the selected one with a state
 * view; a tap goes to OnDeviceClickListener with the row's current adapter position. The selection
 * is read from each DlnaDevice when its row is bound, so after a selection changes, the caller
 * must notify the adapter before the marks update.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaDevice;

import java.util.List;

/**
 * The device list of the cast popups: each device's friendly name and whether it is selected.
 */
public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    private final Context context;
    private final List<DlnaDevice> devices;
    /**
     * Optional; until setOnDeviceListClick is called, taps do nothing.
     */
    private OnDeviceClickListener listener;

    public interface OnDeviceClickListener {
        void onItemClick(View view, int position);
    }

    public DeviceAdapter(Context context, List<DlnaDevice> devices) {
        this.context = context;
        this.devices = devices;
    }

    public void setOnDeviceListClick(OnDeviceClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_dlna_device, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        DlnaDevice device = devices.get(position);
        // The name comes from the details of the device that the DlnaDevice wraps.
        holder.name.setText(device.getDevice().getDetails().getFriendlyName());
        // INVISIBLE rather than GONE keeps the mark's space, so names line up whether or not their
        // device is selected.
        holder.state.setVisibility(device.isSelected() ? View.VISIBLE : View.INVISIBLE);
        holder.itemView.setOnClickListener(v -> {
            // The position is read at tap time; it is -1 while the row is being removed.
            if (listener != null) listener.onItemClick(v, holder.getAdapterPosition());
        });
    }

    @Override
    public int getItemCount() {
        // Reads the list's size directly, so the adapter must be built with a non-null list.
        return devices.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView state;

        ViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.device_name);
            state = view.findViewById(R.id.device_state);
        }
    }
}
