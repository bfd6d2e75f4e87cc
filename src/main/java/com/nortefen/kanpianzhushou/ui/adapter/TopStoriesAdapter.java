/*
 * Supplies the pages of a banner built on InfinitePagerAdapter. Each page shows a TopStory icon
 * loaded by Picasso with a banner placeholder and, when tapped, opens CustomWebViewActivity with
 * the story's target URL, alias and referer. Pages are reused through a ViewHolder stored in the
 * view tag, and a null story list gives zero pages.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.TopStory;
import com.nortefen.kanpianzhushou.ui.activity.CustomWebViewActivity;
import com.zanlabs.widget.infiniteviewpager.InfinitePagerAdapter;

import java.util.List;

/**
 * 主页顶部新闻
 */
public class TopStoriesAdapter extends InfinitePagerAdapter {

    private List<TopStory> stories;
    private Context context;

    /**
     * The list is kept by reference, so later changes to it show up in getItemCount.
     */
    public TopStoriesAdapter(Context context, List<TopStory> stories) {
        this.context = context;
        this.stories = stories;
    }

    @Override
    public int getItemCount() {
        return stories == null ? 0 : stories.size();
    }

    @Override
    public View getView(int i, View convertView, ViewGroup container) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_top_stories, container, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // i must be below the count returned by getItemCount().
        TopStory story = stories.get(i);

        // Until the icon has loaded, the page shows banner_placeholder; on a recycled page, into()
        // replaces the request still pending for that ImageView.
        RequestCreator request = Picasso.with(context).load(story.getIcon());
        request.placeholder(R.mipmap.banner_placeholder);
        request.into(holder.ivImage);
        // These are copied into finals for the listener below. Each getView call sets a new
        // listener, which replaces the one a recycled page had, so a tap always opens the story it
        // currently shows.
        final String targetUrl = story.getTargetUrl();
        final String alias = story.getAlias();
        final String referer = story.getReferer();

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CustomWebViewActivity.start(context, targetUrl, alias, referer);
            }
        });

        return convertView;
    }

    /**
     * Holds the banner ImageView, which ButterKnife binds in the constructor.
     */
    class ViewHolder {
        @BindView(R.id.iv_image)
        ImageView ivImage;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
