/*
 * Shows AppDataManager's history list in a grid with an empty view. refresh points the adapter's
 * items at that list and redraws; it runs on every resume and after each edit toggle or delete, so
 * pages added while another screen was open show up on return. Tapping a row reopens its address
 * with its alias and no referer; in delete mode the row's button removes it from the history.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppDataManager;
import com.nortefen.kanpianzhushou.network.entity.HistoryItem;
import com.nortefen.kanpianzhushou.ui.adapter.HistoryViewAdapter;

/**
 * The browsing history (AppDataManager's list): a tap opens the address, and in edit mode each row
 * shows a delete button that removes it from the history.
 */
public class HistoryActivity extends AppCompatActivity {
    private HistoryViewAdapter adapter;
    private GridView grid;
    private View emptyView;
    private TextView editView;

    public static void start(Context context, boolean isHistory) {
        Intent intent = new Intent(context, HistoryActivity.class).putExtra("isHistory", isHistory);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the bookmark layout, setting its title and empty text to the history strings and
        // hiding one view.
        setContentView(R.layout.activity_bookmark);
        grid = findViewById(R.id.Nb);
        emptyView = findViewById(R.id.P6);
        editView = findViewById(R.id.Pe);
        ((TextView) findViewById(R.id.Ve)).setText(R.string.web_history);
        ((TextView) findViewById(R.id.Gf)).setText(R.string.web_history_empty);
        findViewById(R.id.Oe).setVisibility(View.GONE);
        findViewById(R.id.a1).setOnClickListener(v -> finish());

        adapter = new HistoryViewAdapter(this, AppDataManager.getInstance().historyList, 0);
        adapter.setOnDeviceListClick(new HistoryViewAdapter.ItemActionListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes adapter.items, the list the grid was drawn from.
                HistoryItem item = adapter.items.get(position);
                CustomWebViewActivity.start(HistoryActivity.this, item.getTargetUrl(), item.getAlias(), null);
            }

            @Override
            public void onDeleteClick(View view, int position) {
                // The grid is redrawn right after, so positions match the shortened list.
                AppDataManager.getInstance().removeHistory(adapter.items.get(position));
                refresh();
            }
        });
        grid.setAdapter(adapter);
        editView.setOnClickListener(v -> {
            // Flips delete mode; refresh then relabels the edit button and redraws the rows.
            adapter.showDelete = !adapter.showDelete;
            refresh();
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        refresh();
    }

    private void refresh() {
        adapter.items = AppDataManager.getInstance().historyList;
        // An empty history hides the grid and shows the empty view instead.
        boolean empty = adapter.items.isEmpty();
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        grid.setVisibility(empty ? View.GONE : View.VISIBLE);
        // The button shows one label in delete mode and the other outside it.
        editView.setText(adapter.showDelete ? R.string.R0 : R.string.G6);
        adapter.notifyDataSetChanged();
    }
}
