/*
 * Shows one page of up to ten categories as icon-and-label cells. Each cell's position within the
 * page maps to an index in the full category list by adding the page number times the page size.
 * getCount, getItem, getItemId and getView all use this mapping, so one adapter instance serves
 * one page of the shared list. Tapping a cell looks its category up again from the holder's stored
 * position and opens a history, bookmark or web view screen.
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
import com.nortefen.kanpianzhushou.network.entity.video.category;
import com.nortefen.kanpianzhushou.ui.activity.BookmarkActivity;
import com.nortefen.kanpianzhushou.ui.activity.CustomWebViewActivity;
import com.nortefen.kanpianzhushou.ui.activity.HistoryActivity;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 分页绘制我的收藏、观看历史、部分网站页面图标
 */
public class GridViewAdapter extends BaseAdapter {
    private List<category> categories;
    private int page;
    private int pageSize;
    private Context context;

    public GridViewAdapter(Context context,List<category> categories, int page) {
        this.categories=categories;
        this.context = context;
        this.page = page;
        // Fixed at ten; the page index passed in counts in steps of this size.
        this.pageSize = 10;//每页显示的个数
    }

    @Override
    public int getCount() {

       // Example with 23 categories: pages 0 and 1 report 10 cells each, and page 2 reports 23 -
       // 20 = 3.
       return (this.categories.size() < (page+1)*pageSize ?

                this.categories.size()-page*pageSize : pageSize);
    }

    @Override
    public Object getItem(int position) {

        return this.categories.get(position + page*pageSize);

    }

    @Override
    public long getItemId(int position) {

        // Returns the index in the full list, so ids stay distinct across pages; for example,
        // position 4 on page 2 gives 24.
        return position + page*pageSize;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View row = convertView;
        if (convertView == null) {

            row = LayoutInflater.from(context).inflate(R.layout.categories_view_item,
                    parent, false);

            holder = new ViewHolder(row);
            row.setTag(holder);
        } else
        {
            //利用tag原理，避免了重复的findViewById()操作
            holder = (ViewHolder) convertView.getTag();
        }
        int idx = position + page * pageSize;
        holder.tvCategory.setText(categories.get(idx).getName());

        //加载分类图标
        RequestCreator request = Picasso.with(context).load(categories.get(idx).geticon());
        // Picasso shows the placeholder while the icon loads, so a reused cell does not keep
        // showing the previous icon.
        request.placeholder(R.mipmap.youku);
        request.into(holder.ivPicture);
        //记录当前位置
        holder.position = position;
        final View finalRow = row;
        // The listener is set on every bind and reads the holder from the row's tag only when
        // clicked, so a reused row acts on the position it was last bound to.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ViewHolder holder = (ViewHolder) finalRow.getTag();
                //计算点击项在列表中的下标
                int idx = holder.position  + page * pageSize;
                // The target, alias and referer are read from the list at click time, not captured
                // when the cell was bound.
                String targetUrl = categories.get(idx).gettargetUrl();
                String alias = categories.get(idx).getAlias();
                String referer = categories.get(idx).getReferer();
                // "history" and "bookmark", matched ignoring case, open HistoryActivity and
                // BookmarkActivity. Any other target opens in CustomWebViewActivity with its alias and
                // referer.
                if (targetUrl.equalsIgnoreCase("history")) {
                    MobclickAgent.onEvent(context,"click_history_site");
                    HistoryActivity.start(context, true);
                } else if (targetUrl.equalsIgnoreCase("bookmark")) {
                    MobclickAgent.onEvent(context,"click_bookmark_site");
                    BookmarkActivity.start(context);
                } else {
                    CustomWebViewActivity.start(context, targetUrl,alias,referer);
                }
            }
        });
        return row;
    }

    class ViewHolder {

        @BindView(R.id.iv_picture)
        ImageView ivPicture;

        @BindView(R.id.tv_category)
        TextView tvCategory;

        public int position;


        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
