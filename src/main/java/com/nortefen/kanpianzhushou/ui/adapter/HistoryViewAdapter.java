/*
 * Lists browsing history items; each row shows a title, a visit-time line, an icon and an optional
 * delete icon. Rows are reused through a ViewHolder kept as the row's tag. Row taps go to the
 * adapter's own onClick and delete taps go to a per-row listener; both report the list position to
 * the ItemActionListener set with setOnDeviceListClick. showDelete and showThumbnail are public
 * flags read on each getView, so changes appear once rows are rebound.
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
import com.nortefen.kanpianzhushou.network.entity.HistoryItem;

import java.util.ArrayList;
import java.util.List;

public class HistoryViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context context;
    /**
     * The constructor replaces this with the caller's own list rather than a copy, so the caller's
     * later edits show up after notifyDataSetChanged.
     */
    public List<HistoryItem> items = new ArrayList<HistoryItem>();
    public boolean showDelete = false;
    public boolean showThumbnail;
    private ItemActionListener listener;

    public HistoryViewAdapter(Context context,List<HistoryItem> items,int tag){
        this.items=items;
        this.context=context;
        this.showThumbnail = true;
    }

    @Override
    public int getCount(){return items.size();}

			@Override
			public Object getItem(int position) {

				return items.get(position);
			}

			@Override
			public long getItemId(int position) {

				return position;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder;
				View row = convertView;
				String showUrl = null;
                String targetUrl = null;
				if (convertView == null) {

					row = LayoutInflater.from(context).inflate(R.layout.history_view_item,
							parent, false);

					holder = new ViewHolder(row);
					row.setTag(holder);

				} else {
					holder = (ViewHolder) convertView.getTag();
				}
                // The target URL is used twice: it is parsed below, and it serves as the title
                // when the item has no name.
                targetUrl = items.get(position).getTargetUrl();
                //解析出网址
                Uri uri =Uri.parse(targetUrl);
                String host = uri.getHost();
                //网站名称为“自定义名称”，如果没有，则用网址
                String name;
                // Example: an item named Docs shows Docs, while a null or empty name shows the
                // target URL instead.
                if ((name = items.get(position).getName()) != null && (name.length() > 0)){
                    showUrl = name;
                } else {
                    showUrl = items.get(position).getTargetUrl();
                }
                holder.tvCategory.setText(showUrl);
                String time;
                // A missing push time clears the line, so a reused row does not keep the time of
                // its previous item.
                if ((time = items.get(position).getPushTime()) != null) {
                    holder.tvArtist.setText(String.format("浏览时间：%s",time));
                } else {
                    holder.tvArtist.setText("");
                }
                // True shows a transparent image and false shows the history icon; the constructor
                // starts this flag at true.
                if (showThumbnail ) {
                    holder.ivPicture.setImageResource(R.drawable.transparent);
                } else
                {
                    holder.ivPicture.setImageResource(R.drawable.ico_history);
                }

                holder.position = position;
                row.setOnClickListener(this);
                // The tag holds the position as an Integer, which the delete listener reads back
                // when clicked.
                holder.tvDelete.setTag(position);
                if (showDelete ){
                    holder.tvDelete.setVisibility(View.VISIBLE);
                } else {
                    // INVISIBLE keeps the icon's space, so the row layout does not shift when
                    // delete mode is toggled.
                    holder.tvDelete.setVisibility(View.INVISIBLE);
                }
                holder.tvDelete.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View view) {
						if (listener != null){
                            // Reads the position at click time from the tag, so a reused row
                            // reports the item it is currently showing.
                            int pos = (int)view.getTag();
							listener.onDeleteClick(view, pos);
						}
					}
				});
                return row;
			}

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The row's tag is the ViewHolder set in getView, so its position is the one the row
            // was last bound to; with no listener set, the click is ignored.
            ViewHolder holder = (ViewHolder) v.getTag();
            listener.onItemClick(v, holder.position);
        }
    }

    public void setOnDeviceListClick(ItemActionListener listener) {
        this.listener = listener;
    }

    class ViewHolder {

		@BindView(R.id.iv_picture)
		ImageView ivPicture;

		@BindView(R.id.tv_category)
		TextView tvCategory;

		@BindView(R.id.tv_artist_name)
		TextView tvArtist;

		public int position;

        @BindView(R.id.detail_list_item_description_delete)
        ImageView tvDelete;

		@BindView(R.id.view_divider)
		View sepView;

		public ViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}

    /**
     * 列表控制器
     */
    public interface ItemActionListener{
        public void onItemClick(View view,int position); //列表项的单击事件点
        public void onDeleteClick(View view,int position);//删除
    }
}
