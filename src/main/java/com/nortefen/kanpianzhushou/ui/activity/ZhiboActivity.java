/*
 * Runs a screen that asks a BroadcastPresenter for live data and shows it as tabbed pages.
 * initPresenter creates the presenter and loadData calls its load, so initPresenter must have run
 * before loadData. The presenter then calls back showZhibo with the result, or showError with the
 * name of the failed action. showZhibo stores the list in the shared AppState, builds one tab
 * title per entry and attaches a new BroadcastPagerAdapter to the pager and the tab strip.
 * onCreate inflates the layout and binds the views that showZhibo and showError write to.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gxz.PagerSlidingTabStrip;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.contract.BroadcastPresenter;
import com.nortefen.kanpianzhushou.contract.BroadcastView;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.Zhibo;
import com.nortefen.kanpianzhushou.network.entity.ZhiboInfo;
import com.nortefen.kanpianzhushou.network.entity.video.Feature;
import com.nortefen.kanpianzhushou.network.entity.video.Recomment;
import com.nortefen.kanpianzhushou.network.entity.video.suggestAs;
import com.nortefen.kanpianzhushou.presenter.BroadcastPresenterImpl;
import com.nortefen.kanpianzhushou.ui.adapter.BroadcastPagerAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows one tab per ZhiboInfo returned by load. The empty view replaces tabs and pager when the
 * list is empty or the request fails.
 */
public class ZhiboActivity extends BaseActivity implements BroadcastView {

    @BindView(R.id.back_view)
    ImageView backView;
    @BindView(R.id.id_title)
    TextView titile;
    @BindView(R.id.category_pager)
    ViewPager pager;
    @BindView(R.id.category_tabs)
    PagerSlidingTabStrip tabs;
    @BindView(R.id.empty_view)
    LinearLayout rvEmpty;

    private BroadcastPresenter presenter;
    private BroadcastPagerAdapter pagerAdapter;

    @Override
    protected void initView(Bundle savedInstanceState) {

    }

    /**
     * Styles the tab strip. showZhibo calls this each time, after the strip has been attached to
     * the pager.
     */
    private void configureTabs() {
        tabs.setShouldExpand(false);
        tabs.setDividerColor(getResources().getColor(R.color.color_fafafa));
        tabs.setDividerPaddingTopBottom(12);
        tabs.setUnderlineHeight(0);
        tabs.setUnderlineColor(getResources().getColor(R.color.color_e0dede));
        tabs.setIndicatorHeight(2);
        tabs.setIndicatorColor(getResources().getColor(R.color.color_01add8e6));
        tabs.setTextSize(14);
        tabs.setSelectedTextColor(getResources().getColor(R.color.theme_color));
        tabs.setTextColor(getResources().getColor(R.color.color_888888));
        tabs.setTabBackground(R.drawable.item_background_in);
        tabs.setFadeEnabled(false);
        tabs.setZoomMax(0);
        tabs.setTabPaddingLeftRight(15);
    }
    @Override
    public void showZhibo(Zhibo zhibo) {
        // Expects getData to return a list, because its size is read below.
        List<ZhiboInfo> zhiboInfos = zhibo.getData();
        //将直播信息保存至全局状态中备用
        AppState.getInstance().zhiboList = zhiboInfos;
        // Builds one title per entry, in list order, from the entry's type; for example, three
        // entries give three tabs labelled with their types.
        ArrayList<String> titles = new ArrayList<>();
        int i;
        for (i=0;i<zhiboInfos.size();i++)
        {
            titles.add(zhiboInfos.get(i).getType());
        }

        // A new adapter is built on every call, so a repeated result replaces the previous pages
        // instead of adding to them.
        pagerAdapter = new BroadcastPagerAdapter(getSupportFragmentManager(), titles);
        pagerAdapter.titles = titles;
        pager.setAdapter(pagerAdapter);
        pagerAdapter.notifyDataSetChanged();
        tabs.setViewPager(pager);
        // Selection always starts on the first tab; with an empty list the empty view below is
        // shown instead.
        pager.setCurrentItem(0);
        configureTabs();

        if (zhiboInfos.size()>0)
        {
            rvEmpty.setVisibility(View.GONE);
            tabs.setVisibility(View.VISIBLE);
            pager.setVisibility(View.VISIBLE);
        } else
        {
            rvEmpty.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
        }
    }

    @Override
    public void showFeature(Feature feature) {

    }

    @Override
    public void showRecomment(Recomment recomment) {

    }

    @Override
    public void showSuggest(suggestAs suggestas) {

    }

    @Override
    public void showError(String action) {
        // Only a failure of the "getZhibo" action, matched ignoring case, switches to the empty
        // view; errors for other actions leave the screen as it is.
        if (action.equalsIgnoreCase("getZhibo"))
        {
            rvEmpty.setVisibility(View.VISIBLE);
            tabs.setVisibility(View.GONE);
            pager.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initPresenter() {

        presenter = new BroadcastPresenterImpl(this);
    }

    @Override
    protected void loadData() {
        // Relies on presenter having been set by initPresenter.
        presenter.load();
    }

    /**
     * 关闭本页面
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // Also finishes explicitly and applies the same exit animation that the back icon uses.
        finish();
        overridePendingTransition(R.anim.fade_in_center, R.anim.card_slide_out_right);
    }

    /**
     * 屏幕加载处理流程
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.zhibo_main);
        // Binding must follow setContentView so that the ids resolve inside the inflated layout;
        // the fields stay null until then.
        ButterKnife.bind(this);
        titile.setText(R.string.actionbar_video_broadcasting_label);
        // The back icon closes the screen with the same fade and slide transition as the back key.
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                overridePendingTransition(R.anim.fade_in_center,R.anim.card_slide_out_right);
            }
        });
    }
}
