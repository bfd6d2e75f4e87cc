/*
 * Takes search words and an engine chosen in the spinner, and opens the result in
 * CustomWebViewActivity. onActivityCreate fills the box from the "words" extra and uses
 * AppDataManager's recommend text as the hint when there is one. It lists the engine names in the
 * spinner in the same order as engines, and shows an address row only when a "url" extra is given.
 * search turns the words into a target address, records a category entry in AppState's history,
 * opens the page and finishes. The list below the box is a SearchItemAdapter over AppState's hot
 * and history lists and is refreshed on each resume.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.common.StringUtils;
import com.nortefen.kanpianzhushou.customView.CustomSearchView;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.video.SearchEngineInfo;
import com.nortefen.kanpianzhushou.network.entity.video.category;
import com.nortefen.kanpianzhushou.ui.adapter.SearchItemAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;
import com.nortefen.kanpianzhushou.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

/**
 * The search screen: words and a search engine open a page in the app's web page; the words join
 * the search history. Below the box, the history and hot sections as on the search tab.
 */
public class SearchResultActivity extends BaseActivity {
    /** An http(s) address, or a bare dotted host with an optional port and path. */
    private static final Pattern ADDRESS = Pattern.compile(
            "(?i)https?://\\S+|([a-z0-9-]+\\.)+[a-z]{2,}(:\\d+)?(/\\S*)?");

    @BindView(R.id.search_view)
    CustomSearchView searchView;
    @BindView(R.id.item_back_btn)
    Button itemBtn;
    @BindView(R.id.item_search_btn)
    Button itemSearchBtn;
    @BindView(R.id.content_list)
    RecyclerView recyclerView;
    @BindView(R.id.select_view)
    RelativeLayout copyView;
    @BindView(R.id.spinner)
    Spinner spinner;
    @BindView(R.id.search_url_view)
    TextView searchUrlView;

    private SearchItemAdapter adapter;
    /**
     * Same list and order as the spinner entries; search indexes it with the spinner's selected
     * position.
     */
    private List<SearchEngineInfo> engines;

    /**
     * words fill the search box; url, when not empty, is shown in the copy view and opens on a tap.
     */
    public static void start(Context context, String words, String url) {
        Intent intent = new Intent(context, SearchResultActivity.class);
        intent.putExtra("words", words);
        intent.putExtra("url", url);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onActivityCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_search_result);
        ButterKnife.bind(this);
        AppDataManager data = AppDataManager.getInstance();
        searchView.setText(getIntent().getStringExtra("words"));
        // Shows the recommend text as the hint when AppDataManager has one, else the default hint
        // string.
        searchView.setHint(StringUtils.isEmpty(data.searchRecommend) ? getString(R.string.search_hint) : data.searchRecommend);

        engines = data.searchEngines;
        List<String> names = new ArrayList<>();
        // Names are added in list order, so spinner position i maps to engines.get(i).
        for (SearchEngineInfo engine : engines) names.add(engine.getName());
        ArrayAdapter<String> engineAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        engineAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(engineAdapter);

        final String url = getIntent().getStringExtra("url");
        if (StringUtils.isEmpty(url)) {
            // With no url the address row is hidden and gets no listener.
            copyView.setVisibility(View.GONE);
        } else {
            searchUrlView.setText(url);
            // A tap sends url through search like typed words, so an address opens as it is and
            // any other text goes through the engine.
            copyView.setOnClickListener(v -> search(url));
        }

        // The adapter is given AppState's own hot and history lists, so refresh in onResume shows
        // changes made to them elsewhere.
        adapter = new SearchItemAdapter(this, AppState.getInstance().hotList, AppState.getInstance().historyList);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        itemBtn.setOnClickListener(v -> finish());
        itemSearchBtn.setOnClickListener(v -> search(searchView.getText()));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adapter.refresh();
    }

    /**
     * Opens an address as it is, other words through the selected engine, and adds them to the
     * search history.
     */
    void search(String words) {
        // Empty words stop here with a toast, and no history entry is written.
        if (StringUtils.isEmpty(words)) {
            ToastUtil.show(getString(R.string.search_words_empty));
            return;
        }
        String target;
        String alias = "";
        if (ADDRESS.matcher(words).matches()) {
            target = words.matches("(?i)https?://.*") ? words : "http://" + words;
        } else {
            int i = spinner.getSelectedItemPosition();
            // The position is -1 when nothing is selected, for example with an empty engine list;
            // this and any index beyond the list stop with a toast.
            if (i < 0 || i >= engines.size()) {
                ToastUtil.show(getString(R.string.search_no_engine));
                return;
            }
            SearchEngineInfo engine = engines.get(i);
            // The engine URL is a prefix with the encoded words appended: "a b" is added as
            // "a%20b".
            target = engine.getUrl() + Uri.encode(words);
            alias = engine.getName();
        }
        // Address searches are stored with an empty alias; engine searches carry the engine's
        // name.
        AppState.getInstance().addHistory(new category(words, target, alias));
        CustomWebViewActivity.start(this, target, alias, "");
        // Finishing removes this screen, so Back from the page returns to the screen that opened
        // the search.
        finish();
    }
}
