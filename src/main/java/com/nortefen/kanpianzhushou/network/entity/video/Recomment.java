/*
 * Holds the parsed getRecommend answer, which BroadcastPresenterImpl also stores in
 * AppDataManager: site and video entry lists, banners, search engines, hosts for script injection
 * and many single string settings. The getters hand back the held lists themselves, not copies, so
 * changes made through them change this object.
 */
package com.nortefen.kanpianzhushou.network.entity.video;

import com.nortefen.kanpianzhushou.network.entity.TopStory;

import java.util.ArrayList;
import java.util.List;

/** The getRecommend answer: the home tab's content and the switches it carries. */
public class Recomment {
    private List<category> website = new ArrayList<>();
    private List<TopStory> banner = new ArrayList<>();
    private List<category> videos = new ArrayList<>();
    /**
     * Unlike the three lists above, these two start null and stay null when the answer leaves them
     * out.
     */
    private List<SearchEngineInfo> searchEngine;
    private List<String> injectUrlScript;
    private String recommendTitle, searchRecommend, execScript, showDownload, jumpMarket, x5filter;
    private String shareUrl, showSearchBar, oldUser, webmd5, webpath;
    /**
     * The only string with a start value; all the other strings above start null.
     */
    private String showstyle = "0";

    public List<category> getwebsite() { return website; }
    public List<TopStory> getBanner() { return banner; }
    public List<category> getvideos() { return videos; }
    public List<SearchEngineInfo> getSearchEngine() { return searchEngine; }
    public List<String> getInjectUrlScript() { return injectUrlScript; }
    public String getRecommendTitle() { return recommendTitle; }
    public String getSearchRecommend() { return searchRecommend; }
    public String getExecScript() { return execScript; }
    public String getShowDownload() { return showDownload; }
    public String getJumpMarket() { return jumpMarket; }
    public String getX5filter() { return x5filter; }
    public String getShareUrl() { return shareUrl; }
    public String getShowSearchBar() { return showSearchBar; }
    public String getOldUser() { return oldUser; }
    public String getShowstyle() { return showstyle; }
    public String getWebmd5() { return webmd5; }
    public String getWebpath() { return webpath; }
}
