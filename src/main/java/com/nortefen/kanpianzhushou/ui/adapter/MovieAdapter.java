/*
 * Supplies grid cells for a list of Room entries. setRooms hands over the list and asks the
 * attached view to redraw, and getCount and getItem treat an unset list as empty. getView inflates
 * a new cell or reuses one through the ViewHolder stored in its tag, then fills the album image
 * through Picasso and the title. The check icon is hidden in every cell.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.Room;

import java.util.List;

public class MovieAdapter extends BaseAdapter {

    private Context context;
    private List<Room> rooms;
    /**
     * 数据移交方法
     */
    public void setRooms(List<Room> rooms) {
        // The list is kept by reference, not copied. notifyDataSetChanged makes the attached view
        // call getCount and getView again.
        this.rooms = rooms;
        notifyDataSetChanged();
    }

    public MovieAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return rooms == null ? 0 : rooms.size();
    }

    @Override
    public Object getItem(int i) {
        return rooms == null ? null : rooms.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The id is the position, so the same Room gets a different id if it moves in the list.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A null convertView means there is no cell to recycle. Otherwise the tag set at creation
        // already holds its holder, so the views are not looked up again.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_gridview, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // rooms is non-null here: while it is null, getCount returns 0 and no cell is requested.
        Room room = rooms.get(position);
        viewHolder.iv_check.setVisibility(View.GONE);

        // Picasso shows default_thumb_300 until the image arrives, and into() on a recycled
        // ImageView replaces any earlier request still pending for that view.
        RequestCreator request = Picasso.with(context).load(room.getBpic());
        request.placeholder(R.drawable.default_thumb_300);
        request.into(viewHolder.iv_album);
        String title = room.getTitle();
        viewHolder.tv_name.setText(title);

        return convertView;
    }

    /**
     * This is a field rather than a local, so it holds the holder of the cell handled most
     * recently.
     */
    private ViewHolder viewHolder;

    class ViewHolder {
        @BindView(R.id.iv_album)
        ImageView iv_album;
        @BindView(R.id.tv_name)
        TextView tv_name;
        @BindView(R.id.iv_check)
        ImageView iv_check;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
