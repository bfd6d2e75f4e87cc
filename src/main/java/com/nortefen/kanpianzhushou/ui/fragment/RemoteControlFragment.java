/*
 * Hosts the remote-control wheel view. initView binds it through ButterKnife and registers this
 * fragment as its click listener, and onDestroyView releases that binding.
 */
package com.nortefen.kanpianzhushou.ui.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.customView.ControlerView;
import com.nortefen.kanpianzhushou.ui.base.BaseFragment;

public class RemoteControlFragment extends BaseFragment implements ControlerView.OnWheelClickListener {
    @BindView(R.id.controler_view)
    ControlerView controlerView;
    private Unbinder unbinder;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        unbinder = ButterKnife.bind(this, rootView);
        controlerView.setWheelClickListener(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_remote_controler;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void clearData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the reference to the wheel view bound in initView.
        unbinder.unbind();
    }

    @Override
    public void onWheelClick(int direction) {
        // Every direction falls to the default case, so a wheel click has no effect here.
        switch (direction){
            default:
                break;
        }

    }
}
