package com.nortefen.kanpianzhushou.ui.fragment;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.sdk.android.feedback.impl.FeedbackAPI;
import com.nortefen.kanpianzhushou.App;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.RetrofitFactory;
import com.nortefen.kanpianzhushou.network.entity.AboutItem;
import com.nortefen.kanpianzhushou.ui.activity.AlbumActivity;
import com.nortefen.kanpianzhushou.ui.activity.CustomWebViewActivity;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;
import com.nortefen.kanpianzhushou.ui.activity.MusicActivity;
import com.nortefen.kanpianzhushou.ui.activity.SettingsActivity;
import com.nortefen.kanpianzhushou.ui.adapter.AboutAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseFragment;
import com.nortefen.kanpianzhushou.dlna.service.manager.AppState;
import com.nortefen.kanpianzhushou.util.ToastUtil;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AboutFragment extends BaseFragment {

    @BindView(R.id.device_list)
    RecyclerView recyclerView;
    @BindView(R.id.album_photo)
    LinearLayout albumPhoto;
    @BindView(R.id.album_photo_text)
    LinearLayout albumPhoto_text;
    @BindView(R.id.btn_video)
    ImageButton videoBtn;
    @BindView(R.id.btn_photo)
    ImageButton photoBtn;
    @BindView(R.id.btn_music)
    ImageButton musicBtn;
    @BindView(R.id.tv_video)
    TextView videoText;
    @BindView(R.id.tv_photo)
    TextView photoText;
    @BindView(R.id.tv_music)
    TextView musicText;
    @BindView(R.id.sep_line)
    View sepLine;
    @BindView(R.id.sep_view)
    View sepView;

    private Unbinder unbinder;
    /**
     * Rows of the about list in display order. The click handler in initView maps positions 0 to 4
     * onto this order, so adding, removing or reordering rows means changing its switch too.
     */
    private ArrayList<AboutItem> items;
    private AboutAdapter adapter;

    /**
     * Board opened by the share row. It is built once in initView and closed on configuration
     * change, while each actual share is a separate ShareAction built per platform pick.
     */
    private ShareAction shareBoard;
    /**
     * One listener instance is reused for every share started from the board.
     */
    private UMShareListener shareListener;

    @Override
    protected int getLayoutId() {
        return R.layout.about_fragment;
    }

    @Override
    protected void createPresenter() {
    }

    @Override
    protected void loadData() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Must run before the listener setup below, because it fills the @BindView fields. The
        // returned Unbinder is released in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // A button and its text label always share one action. Video passes true and photo passes
        // false to AlbumActivity.start, and music passes false to MusicActivity.start.
        videoBtn.setOnClickListener(v -> AlbumActivity.start(getActivity(), true));

        videoText.setOnClickListener(v -> AlbumActivity.start(getActivity(), true));

        photoBtn.setOnClickListener(v -> AlbumActivity.start(getActivity(), false));

        photoText.setOnClickListener(v -> AlbumActivity.start(getActivity(), false));

        musicBtn.setOnClickListener(v -> MusicActivity.start(getActivity(), false));

        musicText.setOnClickListener(v -> MusicActivity.start(getActivity(), false));

        // The host must be a MainActivity, or this cast throws ClassCastException.
        MainActivity mainActivity = (MainActivity) getActivity();
        shareListener = new ShareListener(mainActivity);
        shareBoard = new ShareAction(getActivity());
        // None of these four platforms is in ShareListener's exclusion lists, so every share from
        // this board gets a success, failure or cancel toast.
        shareBoard.setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE);
        shareBoard.setShareboardclickCallback(new ShareBoardlistener() {
            @Override
            public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                // Each pick builds a fresh web-page share from RetrofitFactory.shareUrl, with the
                // app name as title, the product description and the share thumbnail. It targets
                // the picked platform and reports to shareListener.
                UMWeb web = new UMWeb(RetrofitFactory.shareUrl);
                web.setDescription(getString(R.string.product_des));
                web.setTitle(getString(R.string.app_name));
                web.setThumb(new UMImage(getActivity(), R.mipmap.umeng_share));
                ShareAction shareAction = new ShareAction(getActivity());
                shareAction.withMedia(web);
                shareAction.setPlatform(share_media);
                shareAction.setCallback(shareListener);
                shareAction.share();
            }
        });

        //RecyclerView相关设置
        final LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Tells RecyclerView its own size does not depend on the adapter contents.
        recyclerView.setHasFixedSize(true);

        items = new ArrayList<>();
        AboutItem item1 = new AboutItem();
        item1.setResourceId(R.drawable.ic_help);
        item1.setName(getString(R.string.cast_help));
        items.add(item1);

        AboutItem item2 = new AboutItem();
        item2.setResourceId(R.drawable.ic_feedback);
        item2.setName(getString(R.string.cast_feedback));
        items.add(item2);

        AboutItem item3 = new AboutItem();
        item3.setName(getString(R.string.copyright));
        item3.setResourceId(R.drawable.ic_copyright);
        items.add(item3);

        AboutItem item4 = new AboutItem();
        item4.setResourceId(R.drawable.ic_share);
        item4.setName(getString(R.string.item_text_share));
        items.add(item4);

        AboutItem item5 = new AboutItem();
        item5.setResourceId(R.drawable.ic_settings);
        item5.setName(getString(R.string.item_text_setting));
        items.add(item5);

        adapter = new AboutAdapter(getActivity(), items);
        adapter.setOnDeviceListClick(new AboutAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                AboutItem item = items.get(position);
                String url;
                switch (position) {
                    case 0:
                        url = "https://www.cast-app.example/touping/casthelp.html";
                        CustomWebViewActivity.start(getActivity(), url, getString(R.string.cast_help), null);
                        break;
                    case 1:
                        FeedbackAPI.openFeedbackActivity();
                        break;
                    case 2:
                        url = "https://www.cast-app.example/touping/copyright.html";
                        CustomWebViewActivity.start(getActivity(), url, getString(R.string.copyright), null);
                        break;
                    case 3:
                        shareBoard.open();
                        break;
                    case 4:
                        SettingsActivity.start(getActivity(), false);
                        break;
                }
            }
        });
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Also forwards every result to the share library, so results returning from a platform's
        // screen reach it.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Closes the share board on any configuration change, such as rotation. The user has to
        // reopen it from the share row.
        shareBoard.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so a changed AppState.albumFlag takes effect when the user
        // returns. A value of "0" hides the album buttons, their labels and both separators, and
        // any other value shows all four.
        if (AppState.getInstance().albumFlag.equalsIgnoreCase("0")) {
            albumPhoto.setVisibility(View.GONE);
            albumPhoto_text.setVisibility(View.GONE);
            sepView.setVisibility(View.GONE);
            sepLine.setVisibility(View.GONE);
        } else {
            albumPhoto.setVisibility(View.VISIBLE);
            albumPhoto_text.setVisibility(View.VISIBLE);
            sepView.setVisibility(View.VISIBLE);
            sepLine.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding twice would throw, so this must pair with the single bind in initView. The
        // next line then frees the share library's state for the activity.
        unbinder.unbind();
        UMShareAPI.get(getActivity()).release();
    }

    /**
     * Turns share outcomes into toasts made of the platform's display name followed by a localized
     * suffix.
     */
    private static class ShareListener implements UMShareListener {

        private ShareListener(MainActivity mainActivity) {
            new WeakReference<>(mainActivity);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            // Matched by enum name, not by constant. A favorite save gets the collect-success text
            // instead of share-success.
            if (share_media.name().equals("WEIXIN_FAVORITE")) {
                ToastUtil.show(share_media.getName() + App.getContext().getString(R.string.share_collect_success));
            } else {
                // These platforms get no success toast. Since the board's four are not listed, a
                // WEIXIN share shows its name followed by the share-success string.
                if (share_media == SHARE_MEDIA.MORE ||
                        share_media == SHARE_MEDIA.SMS ||
                        share_media == SHARE_MEDIA.EMAIL ||
                        share_media == SHARE_MEDIA.FLICKR ||
                        share_media == SHARE_MEDIA.FOURSQUARE ||
                        share_media == SHARE_MEDIA.TUMBLR ||
                        share_media == SHARE_MEDIA.POCKET ||
                        share_media == SHARE_MEDIA.PINTEREST ||

                        share_media == SHARE_MEDIA.INSTAGRAM ||
                        share_media == SHARE_MEDIA.GOOGLEPLUS ||
                        share_media == SHARE_MEDIA.YNOTE ||
                        share_media == SHARE_MEDIA.EVERNOTE) {
                    return;
                }
                ToastUtil.show(share_media.getName() + App.getContext().getString(R.string.share_success));
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            // The same platform list as in onResult, inverted: a failure is toasted only for
            // platforms outside it.
            if (share_media != SHARE_MEDIA.MORE &&
                    share_media != SHARE_MEDIA.SMS &&
                    share_media != SHARE_MEDIA.EMAIL &&
                    share_media != SHARE_MEDIA.FLICKR &&
                    share_media != SHARE_MEDIA.FOURSQUARE &&
                    share_media != SHARE_MEDIA.TUMBLR &&
                    share_media != SHARE_MEDIA.POCKET &&
                    share_media != SHARE_MEDIA.PINTEREST &&

                    share_media != SHARE_MEDIA.INSTAGRAM &&
                    share_media != SHARE_MEDIA.GOOGLEPLUS &&
                    share_media != SHARE_MEDIA.YNOTE &&
                    share_media != SHARE_MEDIA.EVERNOTE) {
                ToastUtil.show(share_media.getName() + App.getContext().getString(R.string.share_fail));
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            // Cancel is toasted for every platform, with no exclusion list.
            ToastUtil.show(share_media.getName() + App.getContext().getString(R.string.share_cancel));
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    }
}
