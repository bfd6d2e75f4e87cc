/*
 * Builds the search page from exactly two sections: position 0 is search history and position 1 is
 * hot searches. Each section holds a nested three-column RecyclerView driven by its own
 * SearchDetailItemAdapter. onCreateViewHolder creates that nested adapter and keeps it in
 * historyAdapter or hotAdapter. refresh reloads both lists from AppState and hands them to those
 * nested adapters, and onBindViewHolder only switches between the grid and the empty text by list
 * size.
 */
package com.nortefen.kanpianzhushou.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.customView.GridSpacingItemDecoration;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.video.category;

import java.util.List;

/**
 * 搜索页面的Adapter
 */
public class SearchItemAdapter extends RecyclerView.Adapter<SearchItemAdapter.StyleViewHolder> {

    private Context context;
    /**
     * Both fields are assigned in onCreateViewHolder and stay null until their section has been
     * created, which refresh checks before using them.
     */
    public SearchDetailItemAdapter historyAdapter;
    public SearchDetailItemAdapter hotAdapter;
    private List<category> hotList;
    private List<category> historyList;

    /**
     * Neither list may be null, since onCreateViewHolder and onBindViewHolder call size() on them.
     */
    public SearchItemAdapter(Context context, List<category> hotList, List<category> historyList) {
        this.context = context;
        this.hotList = hotList;
        this.historyList = historyList;

    }

    /**
     * 搜索页面数据刷新
     */
    public void refresh(){
        // The lists are replaced by AppState's current ones, by reference. The outer notify
        // re-runs only the visibility switch in onBindViewHolder. The nested adapters hold their
        // own list references, so they must be handed the new lists and notified separately.
        hotList = AppState.getInstance().hotList;
        historyList = AppState.getInstance().historyList;
        notifyDataSetChanged();
        if (historyAdapter != null){
            historyAdapter.categories = historyList;
            historyAdapter.notifyDataSetChanged();
        }
        if (hotAdapter != null){
            hotAdapter.categories = hotList;
            hotAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(StyleViewHolder holder, int position) {

        // Any position other than 0 or 1 would leave this null, but getItemCount returns 2, so no
        // other position is bound.
        List<category> styleDetailList = null;
        if (position == 0) {
            styleDetailList = historyList;
        } else if (position == 1) {
            styleDetailList = hotList;
        }
        // For example, with an empty history the count is 0, so searchEmpty is shown and the grid
        // is hidden; with 4 entries the grid is shown instead.
        int count = styleDetailList.size();
        if (count > 0){
            holder.rvFeatures.setVisibility(View.VISIBLE);
            holder.searchEmpty.setVisibility(View.GONE);
        }
        else {
            holder.searchEmpty.setVisibility(View.VISIBLE);
            holder.rvFeatures.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        // There are always two sections, whatever the lists contain; an empty list still gets its
        // section, which shows the empty text.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The view type equals the position for both sections, so onCreateViewHolder can choose
        // the section from viewType alone.
        if (position == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public StyleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(context).inflate(R.layout.item_search_listview, parent, false);
        StyleViewHolder vh =  new StyleViewHolder(v);

        List<category> styleDetailList = null;
        SearchDetailItemAdapter searchDetailItemAdapter = null;
        if (viewType == 0) {
            styleDetailList = historyList;
            vh.searchTitle.setText(R.string.search_history);
            vh.clearView.setVisibility(View.VISIBLE);
            // Each new holder of type 0 replaces historyAdapter, so refresh updates only the
            // adapter created most recently.
            historyAdapter = new SearchDetailItemAdapter(context, styleDetailList, viewType);
            searchDetailItemAdapter = historyAdapter;
            vh.clearView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Clears the stored history in AppState and then the local list. refresh then
                    // reassigns historyList from AppState and passes it to historyAdapter.
                    AppState.getInstance().clearHistory();
                    historyList.clear();
                    refresh();
                }
            });
        } else if ((viewType == 1)) {
            styleDetailList = hotList;
            vh.searchTitle.setText(R.string.search_hot);
            vh.clearView.setVisibility(View.GONE);
            hotAdapter = new SearchDetailItemAdapter(context, styleDetailList, viewType);
            searchDetailItemAdapter = hotAdapter;
        }
        // This applies the same rule as onBindViewHolder at creation time, before the first bind.
        if (styleDetailList.size() > 0){
            vh.rvFeatures.setVisibility(View.VISIBLE);
            vh.searchEmpty.setVisibility(View.GONE);
        }
        else {
            vh.searchEmpty.setVisibility(View.VISIBLE);
            vh.rvFeatures.setVisibility(View.GONE);
        }
        // The setLayoutManager call below replaces this one, so the items are laid out by the
        // three-column GridLayoutManager.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        vh.rvFeatures.setLayoutManager(linearLayoutManager);
        vh.rvFeatures.setAdapter(searchDetailItemAdapter);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
        vh.rvFeatures.setLayoutManager(layoutManager);
        // The decoration is added only here at creation, so rebinding a holder does not stack
        // further decorations on the grid.
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(15, 3);
        vh.rvFeatures.addItemDecoration(itemDecoration);
        return vh;
    }

    public static class StyleViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.rv_features)
        RecyclerView rvFeatures;
        @BindView(R.id.tv_search_title)
        TextView searchTitle;
        @BindView(R.id.tv_search_empty)
        TextView searchEmpty;
        @BindView(R.id.tv_clear)
        TextView clearView;

        public StyleViewHolder(View v) {
            super(v);
            ButterKnife.bind(this, v);
        }
    }
}
