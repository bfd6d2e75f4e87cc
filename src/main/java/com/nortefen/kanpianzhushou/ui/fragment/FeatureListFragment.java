/*
 * Builds the app's home screen from a recommendation payload that the presenter delivers. initView
 * binds the views, wires the click handlers and schedules an update check five seconds later;
 * refresh asks the presenter for features and recommendations, and the presenter answers through
 * showFeature, showRecomment or showError. showRecomment fills the pagers and grid, copies server
 * settings into the AppDataManager singleton, switches sections by the show style and downloads
 * the web script only when its MD5 changed. When the recommendation request fails,
 * showCachedContent rebuilds the same sections from the lists the singleton kept. History rows
 * come from the singleton's history list and are re-read on every resume.
 */
package com.nortefen.kanpianzhushou.ui.fragment;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.allenliu.versionchecklib.core.http.HttpParams;
import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.RequestVersionBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.config.AppConfig;
import com.nortefen.kanpianzhushou.contract.BroadcastPresenter;
import com.nortefen.kanpianzhushou.contract.BroadcastView;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;
import com.nortefen.kanpianzhushou.network.RetrofitFactory;
import com.nortefen.kanpianzhushou.network.entity.HistoryItem;
import com.nortefen.kanpianzhushou.network.entity.TopStory;
import com.nortefen.kanpianzhushou.network.entity.Zhibo;
import com.nortefen.kanpianzhushou.network.entity.video.Feature;
import com.nortefen.kanpianzhushou.network.entity.video.Recomment;
import com.nortefen.kanpianzhushou.network.entity.video.SearchEngineInfo;
import com.nortefen.kanpianzhushou.network.entity.video.category;
import com.nortefen.kanpianzhushou.network.entity.video.suggestAs;
import com.nortefen.kanpianzhushou.presenter.BroadcastPresenterImpl;
import com.nortefen.kanpianzhushou.ui.activity.CustomWebViewActivity;
import com.nortefen.kanpianzhushou.ui.activity.HistoryActivity;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;
import com.nortefen.kanpianzhushou.ui.activity.SearchResultActivity;
import com.nortefen.kanpianzhushou.ui.adapter.HistoryViewAdapter;
import com.nortefen.kanpianzhushou.ui.adapter.TopStoriesAdapter;
import com.nortefen.kanpianzhushou.ui.adapter.VideoListViewAdapter;
import com.nortefen.kanpianzhushou.ui.adapter.WebsiteAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseFragment;
import com.nortefen.kanpianzhushou.util.DownloadUtil;
import com.nortefen.kanpianzhushou.util.ToastUtil;
import com.zanlabs.widget.infiniteviewpager.InfiniteViewPager;
import com.zanlabs.widget.infiniteviewpager.indicator.CirclePageIndicator;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Presenter callbacks arrive through BroadcastView. videoListAdapter is created in initData and
 * attached in initView, so initData has to run first or the adapter calls in initView get a null
 * adapter.
 */
public class FeatureListFragment extends BaseFragment implements BroadcastView {

    @BindView(R.id.shehe)
    LinearLayout shehe;

    @BindView(R.id.website)
    LinearLayout websiteLayout;

    @BindView(R.id.videoList)
    LinearLayout videoLayout;

    @BindView(R.id.searchBtn)
    Button searchBtn;

    @BindView(R.id.page_image)
    LinearLayout pageImageLayout;

    @BindView(R.id.view_pager)
    InfiniteViewPager mViewPager;

    @BindView(R.id.view_pager2)
    InfiniteViewPager mViewPager2;

    @BindView(R.id.indicator2)
    CirclePageIndicator mIndicator2;

    @BindView(R.id.empty)
    LinearLayout rvEmpty;

    @BindView(R.id.videoCategoryName)
    TextView videoCategoryName;

    @BindView(R.id.videoCategoryGirdView)
    GridView rvVideoList;

    @BindView(R.id.history)
    GridView rvHistory;

    @BindView(R.id.history_empty)
    LinearLayout historyEmpty;

    @BindView(R.id.sheheScrollview)
    ScrollView sheheScrollview;

    @BindView(R.id.toolbarEdit)
    TextView toolbarEdit;

    @BindView(R.id.loadingView)
    RelativeLayout loadingView;

    private VideoListViewAdapter videoListAdapter;
    private HistoryViewAdapter historyAdapter;
    private WebsiteAdapter websiteAdapter;

    private BroadcastPresenter presenter;
    private DownloadBuilder updateChecker;

    /**
     * One list instance is shared by the video adapter, which gets it in initData, and the grid
     * click handler, which indexes it by position, so both see the same rows.
     */
    private List<category> videos = new ArrayList<>();
    /**
     * This field is reassigned to the singleton's history list on each refresh, and the click
     * handlers read positions from whatever list it holds at that moment.
     */
    private List<HistoryItem> historyItems = new ArrayList<>();

    private Unbinder unbinder;

    /**
     * 本地文件md5一致时不再下载
     */
    private void downloadIfChanged(String webpath,String md5) {
        // If the script file exists and its MD5 equals the server value, ignoring case, the file
        // is marked ready and no download happens. A missing file, a null hash or a mismatch all
        // fall through to a fresh download.
        if(DownloadUtil.fileExists(AppDataManager.getInstance().webFilePath)) {
            String filemd5 = DownloadUtil.getFileMd5(new File(AppDataManager.getInstance().webFilePath));
            if ((filemd5 != null) && (filemd5.equalsIgnoreCase(md5))) {
                AppDataManager.getInstance().webReady = true;
                return;
            }
        }
        // The download goes to the same directory and file name that the check above hashed, and
        // the expected MD5 is passed along with it.
        DownloadUtil.downloadWithMd5(webpath,AppDataManager.getInstance().webFileDir,AppConfig.scriptFileName,md5);
    }
    /**
     * 检查App是否更新
     */
    private void checkAppUpdate() {
        // The check is posted 5000 ms later on a Handler bound to the calling thread's Looper, so
        // the request does not start while the screen is still setting up.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                HttpParams params = new HttpParams();
                // These query parameters identify the installed build, device, channel and country
                // to the update endpoint, and mark the check as automatic.
                params.put("v", RetrofitFactory.versionName);
                params.put("phonetype", RetrofitFactory.phonetype);
                params.put("channel", RetrofitFactory.channel);
                params.put("dev", RetrofitFactory.dev);
                params.put("countrycoude", RetrofitFactory.countrycode);
                params.put("updatetype", "auto");
                RequestVersionBuilder builder = AllenVersionChecker.getInstance().requestVersion();
                builder.setRequestParams(params);
                builder.setRequestUrl("https://www.update-host.example/touping/checkupdate.php");
                // The listener reads updateChecker to set the download URL. That only works
                // because the request result is assigned to this field before the response
                // callback runs.
                updateChecker = builder.request(new RequestVersionListener() {
                    @Nullable
                    @Override
                    public UIData onRequestVersionSuccess(String json) {
                        try {
                            JSONObject updateJson = new JSONObject(json);
                            String url = updateJson.getString("apkUrl");
                            String updateTips = updateJson.getString("updateTips");
                            String updateLog = updateJson.getString("changeLog");
                            String versionName = updateJson.getString("versionName");
                            String versionCode = updateJson.getString("versionCode");
                            String fullVersion = versionName+"."+versionCode;

                            // The server version is versionName and versionCode joined with a dot.
                            // For example "2.1" and "5" give "2.1.5", which against a local
                            // "2.1.4" compares as 1, so an update is offered.
                            if (compareVersion(fullVersion, RetrofitFactory.verUpdate) > 0) {
                                UIData updateInfo = UIData.create();
                                updateInfo.setTitle(updateTips);
                                updateInfo.setContent(updateLog);
                                updateInfo.setDownloadUrl(url);
                                updateChecker.setDownloadUrl(url);
                                // A missing key here or above throws JSONException. The catch
                                // turns that into a null result, so no dialog is shown.
                                String fileSize = updateJson.getString("filesize");
                                String updateTime = updateJson.getString("updateTime");
                                String verstr = getString(R.string.update_version) + versionName +
                                        getString(R.string.filesize) + fileSize +
                                        getString(R.string.update_time) + updateTime;
                                // The composed version, size and time text rides in the version
                                // bundle under "update_version". createUpdateDialog reads it back
                                // by that same key.
                                Bundle args = updateInfo.getVersionBundle();
                                args.putString("update_version",verstr);
                                return updateInfo;
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Null is returned when the server version is not newer or the JSON could
                        // not be parsed, and in that case no dialog appears.
                        return null;
                    }

                    @Override
                    public void onRequestVersionFailure(String s) {

                    }
                });
                // The mission runs only while the fragment is still attached, because getActivity
                // is null after detach. The cast assumes the host is a MainActivity.
                if(updateChecker != null) {
                    updateChecker.setCustomVersionDialogListener(createUpdateDialog());
                    updateChecker.d(true);
                    updateChecker.c(false);
                    updateChecker.b(false);
                    updateChecker.a(true);
                    MainActivity activity = (MainActivity) getActivity();
                    if(activity != null) {
                        updateChecker.executeMission(activity);
                    }
                }
            }
        },5000);
    }

    /**
     * The title view gets the update tips. The view with id update_version gets the change log.
     * The view with id update_time gets the combined version, size and time string built in
     * checkAppUpdate.
     */
    private CustomVersionDialogListener createUpdateDialog() {
        return (context, versionBundle) -> {
            Dialog dialog = new Dialog(context, R.style.TransparentDialog);
            dialog.setContentView(R.layout.version_dialog);
            TextView title = dialog.findViewById(R.id.title);
            title.setText(versionBundle.getTitle());
            TextView update_version = dialog.findViewById(R.id.update_version);
            update_version.setText(versionBundle.getContent());
            String vstr = versionBundle.getVersionBundle().getString("update_version");
            TextView update_time = dialog.findViewById(R.id.update_time);
            update_time.setText(vstr);
            return dialog;
        };
    }

    private void downloadCastScript() {
        // This downloads without any hash check, into the same directory and file name that
        // downloadIfChanged uses.
        DownloadUtil.download("https://www.script-host.example/touping/tpcast.js",AppDataManager.getInstance().webFileDir,AppConfig.scriptFileName);
    }

    private void refreshHistory() {
        // In show style "1" the history section is hidden, so the list and adapter are left
        // untouched.
        if (AppDataManager.getInstance().showStyle.equalsIgnoreCase("1")) {
            return;
        }
        historyItems = AppDataManager.getInstance().historyList;
        // An empty history shows the placeholder and hides both the grid and the "more" button.
        // Otherwise the reverse is shown.
        if (historyItems.size() == 0) {
            historyEmpty.setVisibility(View.VISIBLE);
            toolbarEdit.setVisibility(View.GONE);
            rvHistory.setVisibility(View.GONE);
        } else {
            toolbarEdit.setVisibility(View.VISIBLE);
            historyEmpty.setVisibility(View.GONE);
            rvHistory.setVisibility(View.VISIBLE);
        }

        // The adapter gets the same list reference as historyItems, so the click positions and the
        // displayed rows stay aligned.
        historyAdapter.items = historyItems;
        historyAdapter.notifyDataSetChanged();
    }
    /**
     * 比较App版本
     * @param lastVersion 服务器上的最新版本
     * @param localVersion App本地版本
     * @return 较新返回1，较旧返回-1，相同返回0
     */
    public int compareVersion(String lastVersion, String localVersion) {
        // Identical strings return 0 right away. Otherwise both strings are split on literal dots
        // and the numeric parts are compared pairwise; a part that is not a number throws
        // NumberFormatException.
        if(lastVersion.equals(localVersion)) {
            return 0;
        }
        String[] versionArr1 = lastVersion.split("\\.");
        String[] versionArr2 = localVersion.split("\\.");
        int minLen = Math.min(versionArr1.length, versionArr2.length);
        int diff = 0;
        int i = 0;
        // The loop stops at the first differing part. For "2.10" against "2.9", the first parts
        // are equal, then 10 minus 9 is 1, so the result is 1.
        while(i<minLen) {
            diff = Integer.parseInt(versionArr1[i]) - Integer.parseInt(versionArr2[i]);
            if (diff != 0) {
                break;
            }
            i++;
        }
        // When the shared prefix is equal, any non-zero extra part decides the result. "1.2.3"
        // against "1.2" gives 1, "1.2" against "1.2.3" gives -1, and "1.2.0" against "1.2" gives
        // 0.
        if(diff == 0) {
            for(int x=i; x<versionArr1.length; x++) {
                if(Integer.parseInt(versionArr1[x]) > 0) {
                    return 1;
                }
            }
            for(int y=i; y<versionArr2.length; y++) {
                if(Integer.parseInt(versionArr2[y]) > 0) {
                    return -1;
                }
            }
            return 0;
        } else {
            return diff > 0 ? 1 : -1;
        }
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Binding must come first, because every view field below is null until ButterKnife
        // assigns it.
        unbinder = ButterKnife.bind(this, view);
        rvVideoList.setAdapter(videoListAdapter);
        videoListAdapter.setOnDeviceListClick(new VideoListViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes the shared videos list that the adapter displays.
                category video = videos.get(position);
                if (video != null) {
                    CustomWebViewActivity.start(getContext(), video.gettargetUrl(), video.getAlias(),"");
                }
            }
        });
        historyItems = AppDataManager.getInstance().historyList;
        historyAdapter = new HistoryViewAdapter(getActivity(),historyItems,0);
        rvHistory.setAdapter(historyAdapter);
        historyAdapter.notifyDataSetChanged();
        historyAdapter.setOnDeviceListClick(new HistoryViewAdapter.ItemActionListener() {

            @Override
            public void onItemClick(View view, int position) {
                HistoryItem item = historyItems.get(position);
                if (item != null) {
                    CustomWebViewActivity.start(getContext(), item.getTargetUrl(), item.getAlias(), "");
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                HistoryItem item = historyItems.get(position);
                if (item != null) {
                    // The item is removed from the singleton's list, and refreshHistory then
                    // re-reads that list and redraws the grid and the empty state.
                    AppDataManager.getInstance().removeHistory(item);
                    refreshHistory();
                }
            }
        });
        toolbarEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.umeng.analytics.MobclickAgent.onEvent(getContext(),"click_history_more");
                HistoryActivity.start(FeatureListFragment.this.getContext(), true);
            }
        });

        searchBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                com.umeng.analytics.MobclickAgent.onEvent(getActivity(),"click_search");
                SearchResultActivity.start(getActivity(),"","");

            }
        });
        // Tapping the empty placeholder retries both presenter requests.
        rvEmpty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                refresh();
            }
        });
        checkAppUpdate();
    }

    @Override
    public void showZhibo(Zhibo zhibo) {
    }

    @Override
    public void showFeature(Feature feature) {
        // A null feature is ignored, so the block-site list the singleton already holds stays in
        // place.
        if(feature != null) {
            AppDataManager.getInstance().setBlockSites(feature.getBlockSitesList());
        }
    }

    @Override
    public void showRecomment(Recomment output) {
        // A successful response hides the placeholder and the spinner before the content is filled
        // in.
        rvEmpty.setVisibility(View.GONE);
        loadingView.setVisibility(View.GONE);
        sheheScrollview.setVisibility(View.VISIBLE);
        List<category> websites = output.getwebsite();
        websiteAdapter = new WebsiteAdapter(getActivity(),websites);
        mViewPager.setAdapter(websiteAdapter);
        // The websites and, further below, the banners are stored in the singleton so that
        // showCachedContent can rebuild from them when a later request fails.
        AppDataManager.getInstance().setWebsites(websites);
        String searchtips = output.getSearchRecommend();
        AppDataManager.getInstance().searchRecommend = searchtips;
        List<SearchEngineInfo> engines = output.getSearchEngine();
        // The optional settings below overwrite the singleton only when the server sends them, so
        // a missing field keeps the earlier value.
        if(engines != null) {
            AppDataManager.getInstance().searchEngines = engines;
        }

        List<String> injectJsScript = output.getInjectUrlScript();
        if(injectJsScript != null) {
            AppDataManager.getInstance().injectUrlScripts = injectJsScript;
        }
        List<TopStory> stories = output.getBanner();
        AppDataManager.getInstance().setBanners(stories);
        TopStoriesAdapter adapter = new TopStoriesAdapter(getActivity(),stories);
        mViewPager2.setAdapter(adapter);
        // The banner pager auto-scrolls with a 3000 interval, and the indicator is attached after
        // the adapter is set.
        mViewPager2.setAutoScrollTime(3000);
        mViewPager2.startAutoScroll();
        mIndicator2.setViewPager(mViewPager2);
        String category = output.getRecommendTitle();
        videoCategoryName.setText(category);
        List<category> videoList = output.getvideos();
        videos.addAll(videoList);
        videoListAdapter.items = videos;
        videoListAdapter.notifyDataSetChanged();
        String execScript = output.getExecScript();
        if(execScript != null) {
            AppDataManager.getInstance().execScript = execScript;
        }
        String showDownload = output.getShowDownload();
        if(showDownload != null) {
            AppDataManager.getInstance().showDownload = showDownload;
        }
        String jumpMarket = output.getJumpMarket();
        if(jumpMarket != null) {
            AppDataManager.getInstance().jumpMarket = jumpMarket;
        }
        String x5filter = output.getX5filter();
        if(x5filter != null) {
            AppDataManager.getInstance().x5filter = x5filter;
        }
        String shareurl = output.getShareUrl();
        // An empty share URL is treated the same as a missing one.
        if(shareurl != null && shareurl.length() > 0) {
            RetrofitFactory.shareUrl = shareurl;
        }
        String showsearchbar = output.getShowSearchBar();
        // Only an explicit "0", in any case, hides the search bar, and it does so through the host
        // MainActivity.
        if(showsearchbar != null && showsearchbar.equalsIgnoreCase("0")) {
            MainActivity mainActivity = (MainActivity)getActivity();
            mainActivity.setSearchVisible(false);
        }
        // Sections with no entries are hidden rather than shown empty.
        if(websites.size() == 0) {
            websiteLayout.setVisibility(View.GONE);
        } else {
            websiteLayout.setVisibility(View.VISIBLE);
        }
        if(stories.size() == 0) {
            pageImageLayout.setVisibility(View.GONE);
        } else {
            pageImageLayout.setVisibility(View.VISIBLE);
        }
        String olduser = output.getOldUser();
        if(olduser != null) {
            // The value is saved in the default shared preferences and also mirrored into
            // RetrofitFactory, so it is available right away and on later launches.
            PreferenceManager.getDefaultSharedPreferences(getActivity()).edit().putString("olduser", olduser).apply();
            RetrofitFactory.olduser = olduser;
        }
        String showstyle = output.getShowstyle();
        // The style is stored before refreshHistory runs, because that method reads it. Style "1"
        // shows the video grid; any other value shows the other section.
        AppDataManager.getInstance().showStyle = showstyle;
        if (showstyle.equalsIgnoreCase("1")) {
            shehe.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
        } else {
            shehe.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
        }
        refreshHistory();

        String md5 = output.getWebmd5();
        String webpath = output.getWebpath();
        // The script is downloaded only if its MD5 differs from the local copy.
        downloadIfChanged(webpath,md5);
        AppDataManager.getInstance().afterRecommendLoaded(getActivity());
    }

    @Override
    public void showSuggest(suggestAs output) {

    }

    @Override
    public void showError(String cmd) {
        // Only a failed "getRecommend" request, matched without regard to case, falls back to
        // cached content. Errors from other commands are ignored.
        if (cmd.equalsIgnoreCase("getRecommend")) {
            showCachedContent();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shehe;
    }

    @Override
    protected void initData() {
        if(getArguments() != null) {
            String from = getArguments().getString("from");
        }
        // The adapter is built over the shared videos list here, before initView attaches it to
        // the grid.
        videoListAdapter = new VideoListViewAdapter(getActivity(), videos,0);
        presenter = new BroadcastPresenterImpl(this);

    }

    @Override
    protected void refresh() {
        // Features are requested before recommendations. Each result arrives through its own
        // callback.
        presenter.requestFeature();
        presenter.requestRecommend();
    }

    /**
     * 使用已缓存的数据显示
     */
    public void showCachedContent() {
        loadingView.setVisibility(View.GONE);
        sheheScrollview.setVisibility(View.VISIBLE);
        List<category> websites = AppDataManager.getInstance().websiteList;
        websiteAdapter = new WebsiteAdapter(getActivity(),websites);
        mViewPager.setAdapter(websiteAdapter);
        List<TopStory> stories = AppDataManager.getInstance().bannerList;
        TopStoriesAdapter adapter = new TopStoriesAdapter(getActivity(),stories);
        mViewPager2.setAdapter(adapter);
        mViewPager2.setAutoScrollTime(3000);
        mViewPager2.startAutoScroll();
        mIndicator2.setViewPager(mViewPager2);

        if(websites.size() == 0) {
            websiteLayout.setVisibility(View.GONE);
        } else {
            websiteLayout.setVisibility(View.VISIBLE);
        }
        if(stories.size() == 0) {
            pageImageLayout.setVisibility(View.GONE);
        } else {
            pageImageLayout.setVisibility(View.VISIBLE);
        }

        if (AppDataManager.getInstance().showStyle.equalsIgnoreCase("1")) {
            shehe.setVisibility(View.GONE);
            videoLayout.setVisibility(View.VISIBLE);
        } else {
            shehe.setVisibility(View.VISIBLE);
            videoLayout.setVisibility(View.GONE);
        }
        // The web copy is marked ready and the script is downloaded again, this time without
        // comparing hashes.
        AppDataManager.getInstance().webReady = true;
        downloadCastScript();
        // With neither websites nor banners cached, the placeholder replaces the content and a
        // network-error toast is shown.
        if(stories.size()==0 && websites.size()==0) {
            rvEmpty.setVisibility(View.VISIBLE);
            sheheScrollview.setVisibility(View.GONE);
            ToastUtil.show(getString(R.string.network_error));
        } else {
            rvEmpty.setVisibility(View.GONE);
            sheheScrollview.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, so nothing may touch those views until
        // the next bind.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
        // History is re-read on each resume so that changes made on other screens appear here.
        refreshHistory();
    }
}
