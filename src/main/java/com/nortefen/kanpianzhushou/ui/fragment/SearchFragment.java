/*
 * Shows a search button and a list built from hot categories and search history, and acts as the
 * view for a broadcast presenter. initData builds the SearchItemAdapter from AppState's hot and
 * history lists and creates the presenter with this fragment. initView then binds the views,
 * attaches that adapter and opens SearchResultActivity with two empty strings when the button is
 * tapped. onResume asks the adapter to refresh, and of the presenter callbacks only showRecomment
 * acts, logging how many websites it received.
 */
package com.nortefen.kanpianzhushou.ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.Zhibo;
import com.nortefen.kanpianzhushou.network.entity.video.Feature;
import com.nortefen.kanpianzhushou.network.entity.video.Recomment;
import com.nortefen.kanpianzhushou.network.entity.video.category;
import com.nortefen.kanpianzhushou.network.entity.video.suggestAs;
import com.nortefen.kanpianzhushou.presenter.BroadcastPresenterImpl;
import com.nortefen.kanpianzhushou.ui.activity.SearchResultActivity;
import com.nortefen.kanpianzhushou.ui.adapter.SearchItemAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseFragment;
import com.nortefen.kanpianzhushou.contract.BroadcastView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

public class SearchFragment extends BaseFragment implements BroadcastView {
    @BindView(R.id.search_btn)
    Button searchBtn;
    @BindView(R.id.rv_Features)
    RecyclerView rvFeatures;
    private Unbinder unbinder;
    private SearchItemAdapter adapter;
    /**
     * Starts as an empty list, but initData replaces it with a reference to the shared hotList
     * itself.
     */
    private List<category> categories = new ArrayList<>();
    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, rootView);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL,false);
        rvFeatures.setLayoutManager(linearLayoutManager);
        // The adapter is created in initData, so that must have run before this line, or a null
        // adapter is set and the next call throws.
        rvFeatures.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        //监听搜索按钮
        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MobclickAgent.onEvent(getActivity(), "click_search");
                SearchResultActivity.start(getActivity(), "", "");
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_search;
    }

    @Override
    protected void initData() {
        categories = AppState.getInstance().hotList;
        adapter = new SearchItemAdapter(getActivity(), categories, AppState.getInstance().historyList);
        // The presenter receives this fragment as its view and is not stored in any field here.
        new BroadcastPresenterImpl(this);
    }

    @Override
    protected void clearData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void showZhibo(Zhibo zhibo) {

    }

    @Override
    public void showFeature(Feature result) {

    }

    @Override
    public void showRecomment(Recomment recomment) {
        Log.d("Category",String.valueOf(recomment.getwebsite().size()));
    }

    @Override
    public void showSuggest(suggestAs suggests) {

    }

    @Override
    public void showError(String cmd) {
        if(cmd.equalsIgnoreCase("getRecommend")){

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after the views are set up.
        adapter.refresh();
    }
}
