/*
 * Bottom popup that shows a list of strings in a vertical RecyclerView through VideoListAdapter.
 * Its views are looked up in onCreate, after the layout from getImplLayoutId has been inflated.
 * One button opens a local web page about casting, titled from a string resource. Tapping a second
 * view closes the popup.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.ui.adapter.VideoListAdapter;
import com.lxj.xpopup.core.BottomPopupView;

import java.util.ArrayList;

public class VideoListPop extends BottomPopupView {
    private VideoListAdapter adapter;
    private RecyclerView recyclerView;
    /**
     * continuePush is not stored, so this constructor builds the same popup as the one-argument
     * one.
     */
    public VideoListPop(Context context, boolean continuePush) {
        super(context);
    }

    public VideoListPop(Context context) {
        super(context);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.P5;
    }

    private void openCastHelp(View v) {
        LocalWebViewActivity.J0(getContext(),"https://www.cast-helper.example/touping/casthelp.html?showme=ds",getContext().getString(R.string.m));
        // Dismisses after launching the page so the popup does not stay open behind it.
        dismiss();
    }
    private void onCloseClick(View v) {
        dismiss();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView=findViewById(R.id.R6);
        View progress = findViewById(R.id.z7);
        View castBt = findViewById(R.id.A7);

        castBt.setOnClickListener(v -> {
            openCastHelp(v);
        });

        // The adapter receives this list empty, so no rows are filled in by this code.
        ArrayList<String> data=new ArrayList<>();
        adapter = new VideoListAdapter(getContext(), data);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Both handlers are empty, so tapping or long-pressing a row does nothing here.
        adapter.setOnItemClickListener(new VideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });
        progress.setOnClickListener(v -> {
            onCloseClick(v);
        });
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }
}
