/*
 * Shows one group of live channels from the shared app state and plays a channel when its row is
 * tapped. onCreateView uses the int argument "position" to pick a group from AppState's zhiboList.
 * It hands that group's channels to a ChannelAdapter and installs a click listener. The listener
 * uses the TBS in-app player when the shared flag allows it and the device supports it. Otherwise
 * it pushes the URL to the connected DLNA device, or failing that asks the host MainActivity to
 * show its push popup. The ButterKnife binding made in onCreateView is released in onDestroyView.
 */
package com.nortefen.kanpianzhushou.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.cast.control.callback.PlayResultListener;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaDevice;
import com.nortefen.kanpianzhushou.dlna.entity.DlnaResult;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.network.entity.Pindao;
import com.nortefen.kanpianzhushou.network.entity.ZhiboInfo;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;
import com.nortefen.kanpianzhushou.ui.adapter.ChannelAdapter;
import com.nortefen.kanpianzhushou.util.ToastUtil;
import com.tencent.smtt.sdk.TbsVideo;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

public class FragmentContent extends Fragment {
    @BindView(R.id.recycle_view)
    RecyclerView recyclerView;
    private ChannelAdapter adapter;
    private Unbinder unbinder;
    /**
     * Channels of the chosen group; the click listener reads it to turn a tapped row index back
     * into its URL.
     */
    public List<Pindao> channels;

    /**
     * Stores the bundle as the fragment's arguments; onCreateView expects an int under "position"
     * and gets 0 when the key is absent.
     */
    public static Fragment newInstance(Bundle bundle) {
        Fragment fragment=new FragmentContent();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_content,container,false);
        unbinder = ButterKnife.bind(this, view);
        LinearLayoutManager linearLayoutManager=new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        int position = getArguments().getInt("position");
        List<ZhiboInfo> zhiboList = AppState.getInstance().zhiboList;
        // The list is built only when the index points inside zhiboList: with 3 groups, position 3
        // fails the check, and an empty list fails it too, so the RecyclerView gets no adapter and
        // shows nothing.
        if(zhiboList.size()>0 && position<zhiboList.size()){
            channels = zhiboList.get(position).getPindao();
            adapter = new ChannelAdapter(getActivity(), channels);
            // Inside this listener, position is the tapped row, which hides the group index read
            // above.
            adapter.setOnDeviceListClick(new ChannelAdapter.OnDeviceListClickListener() {
                @Override
                public void onDeviceListClick(View owner, int position) {
                    String url = channels.get(position).getUrl();
                    // Rows whose URL is null or empty are ignored with no feedback.
                    if(url==null || url.length()<=0) return;
                    DlnaDevice dlnaDevice = (DlnaDevice)AppState.getInstance().getCurrentDevice();
                    // The order of checks sets the priority: the local TBS player wins over
                    // casting even when a DLNA device is connected.
                    if(AppState.getInstance().useTbsPlayer && TbsVideo.canUseTbsPlayer(getActivity())){
                        TbsVideo.openVideo(getActivity(),url);
                    }else if(dlnaDevice != null && dlnaDevice.isConnected()){
                            if(url != null && url.length()>0){
                                // The result may come after the fragment has left its activity,
                                // so the callbacks use the activity of the click.
                                final FragmentActivity activity = getActivity();
                                // The result comes back through the listener, and both callbacks
                                // post their analytics event and toast through runOnUiThread, so
                                // that UI work runs on the main thread whatever thread delivers
                                // the result.
                                AppState.getInstance().pushVideo(url, 0, new PlayResultListener() {
                                    @Override
                                    public void onSuccess(DlnaResult result) {
                                        // The DLNA service is stopped before it is started, so the
                                        // pair acts as a restart using the activity captured at
                                        // click time.
                                        AppState.getInstance().stopDlna(activity);
                                        AppState.getInstance().startDlna(activity);
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MobclickAgent.onEvent(activity, "click_pushtv_browser_play_success");
                                                ToastUtil.show(activity.getString(R.string.push_success));
                                            }
                                        });
                                    }

                                    @Override
                                    public void onFail(DlnaResult result) {
                                        activity.runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                MobclickAgent.onEvent(activity, "click_pushtv_browser_play_fail");
                                                ToastUtil.show(activity.getString(R.string.push_failed));
                                            }
                                        });
                                    }
                                });
                            }else{
                                MobclickAgent.onEvent(getActivity(), "click_pushtv_browser_play_fail_url");
                                ToastUtil.show(getString(R.string.parse_url_failed));
                            }
                        }else {
                        // With no usable player and no connected device, the event is logged and
                        // the host is cast to MainActivity, so this branch requires the fragment
                        // to be hosted by MainActivity.
                        MobclickAgent.onEvent(getActivity(), "click_pushtv_browser_bottom");
                        ((MainActivity)getActivity()).showPushPopup();
                    }

                }
            });
            recyclerView.setAdapter(adapter);
            adapter.notifyDataSetChanged();
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is assigned in onCreateView, so this depends on that method having run for the
        // current view.
        unbinder.unbind();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
