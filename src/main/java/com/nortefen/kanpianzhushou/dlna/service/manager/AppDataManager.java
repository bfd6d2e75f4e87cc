package com.nortefen.kanpianzhushou.dlna.service.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nortefen.kanpianzhushou.App;
import com.nortefen.kanpianzhushou.config.AppConfig;
import com.nortefen.kanpianzhushou.network.entity.HistoryItem;
import com.nortefen.kanpianzhushou.network.entity.TopStory;
import com.nortefen.kanpianzhushou.network.entity.video.Recomment;
import com.nortefen.kanpianzhushou.network.entity.video.SearchEngineInfo;
import com.nortefen.kanpianzhushou.network.entity.video.category;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The content the app's server sent and the browsing history. The history and the last
 * recommend answer are kept across starts (SharedPreferences "app_data", as JSON), so the home
 * tab can show the last content when the server cannot be reached.
 */
public class AppDataManager {
    private static AppDataManager instance;

    public String webFileDir;
    public String webFilePath;
    public boolean webReady;
    public String showStyle = "0";
    public List<HistoryItem> historyList = new ArrayList<>();
    public String searchRecommend;
    public List<SearchEngineInfo> searchEngines = new ArrayList<>();
    public List<String> injectUrlScripts = new ArrayList<>();
    public String execScript, showDownload, jumpMarket, x5filter;
    public List<category> websiteList = new ArrayList<>();
    public List<TopStory> bannerList = new ArrayList<>();
    public List<String> blockSites = new ArrayList<>();
    /** The last recommend answer (set by the presenter). */
    public Recomment recommend;

    private final SharedPreferences prefs;
    private final Gson gson = new Gson();

    public static synchronized AppDataManager getInstance() {
        if (instance == null) {
            instance = new AppDataManager();
        }
        return instance;
    }

    private AppDataManager() {
        Context context = App.getContext();
        webFileDir = new File(context.getFilesDir(), "web").getPath();
        webFilePath = new File(webFileDir, AppConfig.scriptFileName).getPath();
        prefs = context.getSharedPreferences("app_data", Context.MODE_PRIVATE);
        List<HistoryItem> history = gson.fromJson(prefs.getString("history", "[]"),
                new TypeToken<List<HistoryItem>>() {}.getType());
        historyList.addAll(history);
        recommend = gson.fromJson(prefs.getString("recommend", "null"), Recomment.class);
        if (recommend != null) {
            websiteList = recommend.getwebsite();
            bannerList = recommend.getBanner();
            showStyle = recommend.getShowstyle();
        }
    }

    /** Adds a page to the history, newest first, once per address. */
    public void addHistory(HistoryItem item) {
        for (HistoryItem h : new ArrayList<>(historyList)) {
            if (h.getTargetUrl() != null && h.getTargetUrl().equals(item.getTargetUrl())) {
                historyList.remove(h);
            }
        }
        historyList.add(0, item);
        saveHistory();
    }

    public void removeHistory(HistoryItem item) {
        historyList.remove(item);
        saveHistory();
    }

    private void saveHistory() {
        prefs.edit().putString("history", gson.toJson(historyList)).apply();
    }

    public void setBlockSites(List<String> sites) {
        blockSites = sites;
    }

    public void setWebsites(List<category> websites) {
        websiteList = websites;
    }

    public void setBanners(List<TopStory> banners) {
        bannerList = banners;
    }

    /** Keeps the recommend answer for the next start, and its videos as the search tab's hot list. */
    public void afterRecommendLoaded(Context context) {
        if (recommend == null) {
            return;
        }
        prefs.edit().putString("recommend", gson.toJson(recommend)).apply();
        AppState.getInstance().hotList = recommend.getvideos();
    }
}
