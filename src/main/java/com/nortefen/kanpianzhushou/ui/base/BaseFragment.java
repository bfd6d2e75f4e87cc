package com.nortefen.kanpianzhushou.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * Base of the tab fragments: inflates getLayoutId(), then prepares the data before the views use
 * it, and loads once the views and the presenter exist.
 */
public abstract class BaseFragment extends Fragment {

    protected abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        initData();
        initView(view, savedInstanceState);
        createPresenter();
        loadData();
        refresh();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        clearData();
    }

    protected void initData() {
    }

    protected void initView(View view, Bundle savedInstanceState) {
    }

    protected void createPresenter() {
    }

    protected void loadData() {
    }

    protected void refresh() {
    }

    protected void clearData() {
    }
}
