package com.nortefen.kanpianzhushou.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's screens. Each subclass overrides the hooks it needs; they run in onCreate in
 * this order, after the fragments are made and before the listeners are set.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initFragments();
        onActivityCreate(savedInstanceState);
        initView();
        initView(savedInstanceState);
        initViews(savedInstanceState);
        initData();
        initData(savedInstanceState);
        initPresenter();
        loadData();
        initListener();
        initListeners();
        initEvents();
    }

    protected void initFragments() {
    }

    protected void onActivityCreate(Bundle savedInstanceState) {
    }

    protected void initView() {
    }

    protected void initView(Bundle savedInstanceState) {
    }

    protected void initViews(Bundle savedInstanceState) {
    }

    protected void initData() {
    }

    protected void initData(Bundle savedInstanceState) {
    }

    protected void initPresenter() {
    }

    protected void loadData() {
    }

    protected void initListener() {
    }

    protected void initListeners() {
    }

    protected void initEvents() {
    }
}
