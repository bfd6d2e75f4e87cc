/*
 * Shows each category as a button in a RecyclerView. A tap opens CustomWebViewActivity with the
 * category's target URL, its alias and an empty referer, then finishes the hosting activity unless
 * that activity is MainActivity. The categories list is public and is replaced from outside;
 * SearchItemAdapter.refresh swaps it and then calls notifyDataSetChanged.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.video.category;
import com.nortefen.kanpianzhushou.ui.activity.CustomWebViewActivity;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;

import java.util.List;

/**
 * 搜索详情内的Adapter
 */
public class SearchDetailItemAdapter extends RecyclerView.Adapter<SearchDetailItemAdapter.StyleViewHolder> {

    private Context context;
    public List<category> categories;

    /**
     * context serves to inflate rows, to start the web view and, through a cast, as the activity
     * to finish.
     */
    public SearchDetailItemAdapter(Context context, List<category> categories, int viewType) {
        this.context = context;
        this.categories = categories;
    }

    /**
     * 初始化视图数据
     */
    @Override
    public void onBindViewHolder(StyleViewHolder holder, int position) {
        category category = categories.get(position);
        // For a null entry the button keeps whatever text the recycled holder last showed.
        if (category == null) return;
        String title = category.getName();
        holder.itemBtn.setText(title);
    }

    @Override
    public int getItemCount() {
        // categories must not be null, because size() is called on it directly.
        return categories.size();
    }

    /**
     * 创建item视图
     */
    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        //初始化视图
        View v = LayoutInflater.from(context).inflate(R.layout.item_search_detail, parent, false);
        StyleViewHolder vh =  new StyleViewHolder(v);
        // The listener is attached once per created holder. It reads both the position and the
        // categories list at click time, so it follows rebinding and any list that was swapped in
        // later.
        v.setOnClickListener(view ->  {
                category category = categories.get(vh.getAdapterPosition());
                CustomWebViewActivity.start(context, category.gettargetUrl(), category.getAlias(), "");
                // context must be an Activity or this cast throws. The search screen is finished
                // once the web view has been started; the main screen (the search tab) stays.
                Activity activity = (Activity) context;
                if (activity != null && !(activity instanceof MainActivity)){
                    activity.finish();
                }
                }
            );
        return vh;
    }

    /**
     * Holds the row's button, which ButterKnife binds in the constructor.
     */
    public static class StyleViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_btn)
        Button itemBtn;

        public StyleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
