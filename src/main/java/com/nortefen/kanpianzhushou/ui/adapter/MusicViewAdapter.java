/*
 * Lists MusicInfo entries as rows that show the album name, the artist and a thumbnail decoded
 * from a local file path. getView reuses rows through a ViewHolder kept in the view tag, records
 * the row's position in that holder, and registers the adapter itself as the row's click listener.
 * onClick reads the position back from the tag and forwards it to the OnItemClickListener set
 * through setOnDeviceListClick. Until a listener is set, clicks are ignored.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.MusicInfo;

import java.util.List;

/**
 * 音乐类适配器
 */
public class MusicViewAdapter extends BaseAdapter implements View.OnClickListener {

    private Context context;
    private List<MusicInfo> musicList;
    private OnItemClickListener listener;


    /**
     * Called with the clicked row view and the position that the row last showed.
     */
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Stores the callback that onClick uses. Passing null turns click forwarding off again.
     */
    public void setOnDeviceListClick(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference and is dereferenced by getCount, getItem and getView, so it
     * must not be null.
     */
    public MusicViewAdapter(Context context, List<MusicInfo> musicList, int playStatus) {
        this.musicList = musicList;
        this.context = context;

    }

    @Override
    public int getCount() {
        return musicList.size();
    }

    @Override
    public Object getItem(int i) {
        return musicList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            // Passing parent with false gives the row layout params from the parent without
            // attaching the row to it, which the list does itself.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_audio,
                    parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tvCategory.setText(musicList.get(position).getsAlbumName());
        holder.tvArtist.setText(musicList.get(position).getsArtistName());

        // If there is no path, or the file fails to decode, the row shows the placeholder.
        holder.ivPicture.setImageResource(R.drawable.default_thumb_300);
        String sPicturePath = musicList.get(position).getsThumbPath();
        if (sPicturePath != null) {
            // decodeFile reads the whole image on the calling thread and returns null if the file
            // is missing or cannot be decoded.
            Bitmap musicBitmap = BitmapFactory.decodeFile(sPicturePath);
            if (musicBitmap != null) {
                holder.ivPicture.setImageBitmap(musicBitmap);
            }
        }
        // This is set on every bind because a recycled row's holder still carries the position of
        // the row it last showed. onClick depends on it being current.
        holder.position = position;
        // Every row shares this adapter as its listener and is told apart only by its holder's
        // position.
        convertView.setOnClickListener(this);

        return convertView;
    }

    @Override
    public void onClick(View view) {
        if (listener != null) {
            // The clicked view is the row root, whose tag is the holder that getView stored.
            ViewHolder holder = (ViewHolder) view.getTag();
            listener.onItemClick(view, holder.position);
        }
    }

    class ViewHolder {
        public int position;
        @BindView(R.id.iv_picture)
        ImageView ivPicture;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.tv_artist)
        TextView tvArtist;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
