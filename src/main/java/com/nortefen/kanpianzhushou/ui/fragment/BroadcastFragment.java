/*
 * Shows one tab per entry of a Zhibo result. loadData asks the presenter to load, and the
 * presenter answers through showZhibo or showError. showZhibo stores the list in the shared
 * AppState, uses each entry's type as a tab title, and installs a new pager adapter and tab strip.
 * An empty result or a failed load shows the empty view, and tapping it loads again.
 */
package com.nortefen.kanpianzhushou.ui.fragment;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gxz.PagerSlidingTabStrip;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.presenter.BroadcastPresenterImpl;
import com.nortefen.kanpianzhushou.contract.BroadcastPresenter;
import com.nortefen.kanpianzhushou.contract.BroadcastView;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.Zhibo;
import com.nortefen.kanpianzhushou.network.entity.ZhiboInfo;
import com.nortefen.kanpianzhushou.network.entity.video.Feature;
import com.nortefen.kanpianzhushou.network.entity.video.Recomment;
import com.nortefen.kanpianzhushou.network.entity.video.suggestAs;
import com.nortefen.kanpianzhushou.ui.adapter.BroadcastPagerAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseFragment;
import com.nortefen.kanpianzhushou.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class BroadcastFragment extends BaseFragment implements BroadcastView {

    @BindView(R.id.tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.view_pager)
    ViewPager pager;
    @BindView(R.id.rvEmpty)
    LinearLayout rvEmpty;
    @BindView(R.id.loadingView)
    RelativeLayout loadingView;

    private Unbinder unbinder;
    private BroadcastPagerAdapter pagerAdapter;
    /**
     * Set by createPresenter. loadData dereferences it, so createPresenter has to run first.
     */
    private BroadcastPresenter presenter;

    @Override
    protected int getLayoutId() {
        return R.layout.broadcast_fragment;
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, view);

        // Tapping the empty view retries the load through the presenter.
        rvEmpty.setOnClickListener(v -> loadData());

    }

    @Override
    protected void createPresenter() {
        presenter = new BroadcastPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        presenter.load();
    }

    /**
     * The suggest, feature and recomment callbacks of BroadcastView do nothing here. Only
     * showZhibo and showError change the screen.
     */
    @Override
    public void showSuggest(suggestAs suggest) {

    }

    @Override
    public void showFeature(Feature feature) {

    }

    @Override
    public void showRecomment(Recomment recomment) {

    }

    @Override
    public void showZhibo(Zhibo zhibo) {
        loadingView.setVisibility(View.GONE);
        // Stored in AppState so other code reads the same list. Example: three entries with types
        // A, B and C give titles [A, B, C], three tabs, and the first one selected.
        List<ZhiboInfo> list = zhibo.getData();
        AppState.getInstance().zhiboList = list;
        ArrayList<String> titles = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            titles.add(list.get(i).getType());
        }
        // A new adapter is built on every load, replacing the previous pages. The titles are
        // handed both to the constructor and to the field.
        pagerAdapter = new BroadcastPagerAdapter(getChildFragmentManager(), titles);
        pagerAdapter.titles = titles;
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        // The strip is attached only after the pager has its new adapter, and then the pager is
        // reset to the first page.
        tabs.setViewPager(pager);
        pager.setCurrentItem(0);

        // Styling is reapplied on every load, after the strip is attached.
        setupTabs();
        // With zero entries an empty adapter is still installed, but the pager and tabs are hidden
        // and the empty view is shown so a tap can retry.
        if (list.size() > 0) {
            rvEmpty.setVisibility(View.GONE);
            tabs.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
        } else {
            rvEmpty.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
        }
    }

    /**
     * Fixed tab look: tabs keep their own width instead of filling the strip, with no underline, a
     * 2-unit indicator, white dividers, and no fade or zoom.
     */
    private void setupTabs() {
        //tab自定义设置
        tabs.setShouldExpand(false);
        tabs.setDividerColor(getResources().getColor(R.color.white));
        tabs.setDividerPaddingTopBottom(12);
        tabs.setUnderlineHeight(0);
        tabs.setUnderlineColor(getResources().getColor(R.color.tab_color));
        tabs.setIndicatorHeight(2);
        tabs.setIndicatorColor(getResources().getColor(R.color.md_blue_200));
        tabs.setTextSize(14);
        tabs.setSelectedTextColor(getResources().getColor(R.color.tvc4_));
        tabs.setTextColor(getResources().getColor(R.color.text_color_light));
        tabs.setTabBackground(R.drawable.background_tab);
        tabs.setFadeEnabled(false);
        tabs.setZoomMax(0f); //放大功能
        tabs.setTabPaddingLeftRight(15);
    }

    @Override
    public void showError(String message) {
        // The message names the failed request. Only "getZhibo", compared ignoring case, is
        // handled: it swaps the loading view for the empty view and shows an error toast. Other
        // messages are ignored.
        if (message.equalsIgnoreCase("getZhibo")) {
            loadingView.setVisibility(View.GONE);
            rvEmpty.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
            ToastUtil.show(getString(R.string.msg_loadzhibo_error));
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the bind in initView, since a second unbind throws.
        unbinder.unbind();
    }
}
