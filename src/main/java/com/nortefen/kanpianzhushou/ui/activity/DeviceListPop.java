/*
 * Popup that lists cast receivers found by CastManager so the user can pick one. J() builds the
 * list, registers deviceListener, starts a search and fills the adapter with the devices
 * CastManager already knows. Later onUpdateDevices callbacks replace the adapter's contents
 * through App.post. A pick is reported through OnItemSelectListener. onDetachedFromWindow stops
 * the search and unregisters the listener, pairing with J().
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.content.Context;
import android.view.View;

import androidx.annotation.j0;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hpplay.sdk.source.browse.api.LelinkServiceInfo;
import com.nortefen.kanpianzhushou.App;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.cast.CastListener;
import com.nortefen.kanpianzhushou.cast.CastManager;
import com.nortefen.kanpianzhushou.ui.adapter.DeviceListAdapter;
import com.lxj.xpopup.core.CenterPopupView;

import java.util.List;

public class DeviceListPop extends CenterPopupView {

    private RecyclerView recyclerView;

    private DeviceListAdapter adapter;

    private OnItemSelectListener itemSelectListener;

    /**
     * Only onUpdateDevices acts on the adapter; the other search and connection events are left
     * with empty bodies.
     */
    private final CastListener deviceListener = new CastListener() {

        @Override
        public void onStart() {

        }

        @Override
        public void onStop() {

        }

        @Override
        public void onStatusChange(LelinkServiceInfo pInfo, String state) {

        }

        @Override
        public void onSearchFinish() {

        }

        @Override
        public void onUpdateDevices(List<LelinkServiceInfo> pDevices) {
            // Hands the update to App.post instead of changing the adapter inside the callback
            // itself.
            App.post(() -> updateDevices(pDevices));
        }

        @Override
        public void onConnect(LelinkServiceInfo pInfo) {

        }

        private void updateDevices(List<LelinkServiceInfo> pDevices) {
            adapter.setDevices(pDevices);
        }
    };

    public DeviceListPop(@j0 @i.e.a.h_2 Context context) {
        super(context);
    }

    public DeviceListPop(@j0 @i.e.a.h_2 Context context, boolean continuePush) {
        super(context);
    }

    @Override
    protected void J() {
        super.J();
        recyclerView = findViewById(R.id.Z2);
        View vClose = findViewById(R.id.C3);
        findViewById(R.id.D3).setOnClickListener(this::openCastHelp);
        adapter = new DeviceListAdapter(getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        // Registering before startSearch means the device updates produced by this search reach
        // deviceListener.
        CastManager.getInstance().addListener(deviceListener);
        CastManager.getInstance().startSearch();
        adapter.setOnItemClickListener(new DeviceListAdapter.DeviceClickListener() {
            @Override
            public void onItemClick(int position, LelinkServiceInfo pInfo) {
                // A null device is ignored entirely. Otherwise the listener, if set, is told first
                // and then v() is called.
                if (pInfo != null) {
                    if (itemSelectListener != null) {
                        // The row at position 0 is reported with isPush true; every other row
                        // reports false.
                        itemSelectListener.onItemSelect(pInfo, position == 0);
                    }
                    v();
                }
            }
        });
        // Seeds the list with already known devices, so it is not empty while waiting for the
        // first update.
        adapter.setDevices(CastManager.getInstance().getDevices());
        vClose.setOnClickListener(this::dismissOnClick);
    }

    private void openCastHelp(View v) {
        // 投屏帮助
        LocalWebViewActivity.start(getContext(), "https://www.castapp.example/touping/casthelp.html", getContext().getString(R.string.m));

        v();
    }

    private void dismissOnClick(View v) {
        v();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.c3;
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Undoes the search start and listener registration from J(); without it the manager would
        // keep calling into this popup after it leaves the window.
        CastManager.getInstance().stopSearch();
        CastManager.getInstance().removeListener(deviceListener);
    }

    /**
     * May be set at any time before a click; if it stays null, a pick only calls v().
     */
    public void setOnItemSelectListener(OnItemSelectListener listener) {
        this.itemSelectListener = listener;
    }

    public interface OnItemSelectListener {
        void onItemSelect(LelinkServiceInfo pInfo, boolean isPush);
    }
}
