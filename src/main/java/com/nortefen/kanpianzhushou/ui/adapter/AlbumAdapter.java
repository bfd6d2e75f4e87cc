/*
 * Feeds a list view with albums, one row per album, showing each album's first photo as its cover
 * and its name followed by a formatted photo count. setAlbums swaps in a new list and asks the
 * view to redraw. getView reuses rows through a ViewHolder stored as the row's tag, and reads
 * checkMode on each bind to show or hide the check icon.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.AlbumInfo;
import com.nortefen.kanpianzhushou.network.entity.PhotoInfo;
import com.nortefen.kanpianzhushou.util.ImageLoader;
import com.nortefen.kanpianzhushou.util.ImageUtil;
import com.nortefen.kanpianzhushou.widget.ImageViewTarget;

import java.io.File;
import java.util.List;

/**
 * 相册列表适配器
 * 每个相册显示第一张照片作为封面
 * 适配是基于 BaseAdapter
 *
 */
public class AlbumAdapter extends BaseAdapter {
    private Context context;
    private List<AlbumInfo> albums;
    /**
     * Shared across calls: it holds the holder of the row most recently passed through getView,
     * not of any particular row.
     */
    private ViewHolder holder;
    private String photoCountFormat;
    /**
     * Read only inside getView, so a change appears on rows as they are next bound, for example
     * after setAlbums.
     */
    public boolean checkMode;

    public AlbumAdapter(Context context) {
        this.context = context;
        // Read once here. It must take one integer argument, which getView fills with the photo
        // count.
        photoCountFormat = this.context.getString(R.string.photo_count_format);
    }

    /**
     * 设置相册数据
     */
    public void setAlbums(List<AlbumInfo> albums) {
        this.albums = albums;

        notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        return albums == null ? 0 : albums.size();
    }


    @Override
    public Object getItem(int position) {
        // When a list is set, a position out of range throws from the list; null is returned only
        // when no list has been set.
        return albums == null ? null : albums.get(position);
    }


    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated without a parent, so the row takes no layout parameters from the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.album_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Each album needs at least one photo, because its cover is read from index 0 of the photo
        // list.
        AlbumInfo albumInfo = albums.get(position);

        //取第一张照片在相册中作为缩略的照片
        PhotoInfo photoInfo = albumInfo.getPhotoList().get(0);
        String thumbnailPath = photoInfo.getThumbnailPath();

        String thumbnailURI = "file://" + thumbnailPath;
        String imagePath = photoInfo.getImagePath();
        if(checkMode) {
            holder.iv_check.setVisibility(View.VISIBLE);
        }else {
            holder.iv_check.setVisibility(View.GONE);
        }
        //判断缩略图路径是否为空，且缩略图文件是否存在
        if(!TextUtils.isEmpty(thumbnailPath)) {
            File file = new File(thumbnailPath);
            if (file.exists()) {
                ImageLoader.load(ImageUtil.buildUri(thumbnailURI, thumbnailURI), new ImageViewTarget(holder.iv_album, imagePath));
            }else {
                // If the thumbnail file is missing, this falls back to the photo's own image URI,
                // the same source used when no thumbnail path is recorded.
                ImageLoader.load(ImageUtil.buildUri(photoInfo.getImageURI(), photoInfo.getImageURI()), new ImageViewTarget(holder.iv_album, photoInfo.getImagePath()));
            }
        }else {
            ImageLoader.load(ImageUtil.buildUri(photoInfo.getImageURI(), photoInfo.getImageURI()), new ImageViewTarget(holder.iv_album, photoInfo.getImagePath()));
        }
        //显示文件夹（相册）名称及照片数量
        String countText = String.format(photoCountFormat, albumInfo.getPhotoList().size());
        // The count text is appended with no separator; for example, Camera with a format like
        // (%d) and 12 photos gives Camera(12).
        String albumName = albumInfo.getAlbumName() + countText;

        holder.tv_name.setText(albumName);

        return convertView;
    }


    class ViewHolder {
        @BindView(R.id.iv_album)
        ImageView iv_album;
        @BindView(R.id.tv_album_name)
        TextView tv_name;
        @BindView(R.id.iv_check)
        ImageView iv_check;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
