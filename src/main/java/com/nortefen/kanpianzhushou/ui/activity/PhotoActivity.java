/*
 * Shows the photos of the AlbumInfo passed in the "album" extra as swipeable pages, one inflated
 * view per PhotoInfo, with a counter of the current page. start puts the album into the Intent,
 * and onCreate reads it back and keeps its photo list in photos before attaching a
 * PhotoPagerAdapter to the pager. The adapter and showProgress both read that one list. Each page
 * loads its image through ImageLoader into an ImageViewTarget. A page whose photo is a video gets
 * a visible play mark and opens PlayActivity with the photo's path as "videoPath".
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.AlbumInfo;
import com.nortefen.kanpianzhushou.network.entity.PhotoInfo;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;
import com.nortefen.kanpianzhushou.util.ImageLoader;
import com.nortefen.kanpianzhushou.util.ImageUtil;
import com.nortefen.kanpianzhushou.widget.ImageViewTarget;
import com.nortefen.kanpianzhushou.widget.ViewPagerFixed;

import java.util.List;

/**
 * One album's photos and videos, a page each, with the album name and "n/total"; a video page
 * plays in PlayActivity when tapped.
 */
public class PhotoActivity extends BaseActivity {
    @BindView(R.id.viewpager)
    ViewPagerFixed mViewPager;
    @BindView(R.id.back)
    ImageView backView;
    @BindView(R.id.title)
    TextView titile;
    @BindView(R.id.progresstxt)
    TextView progressText;

    /**
     * Set once in onCreate from the album; the page count and the counter's total both come from
     * this list.
     */
    private List<PhotoInfo> photos;

    public static void start(Context context, AlbumInfo album) {
        // The album travels as a Serializable extra, so AlbumInfo must be serializable; onCreate
        // casts it back under the same "album" key.
        context.startActivity(new Intent(context, PhotoActivity.class).putExtra("album", album));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo);
        ButterKnife.bind(this);
        AlbumInfo album = (AlbumInfo) getIntent().getSerializableExtra("album");
        // Must be set before setAdapter below, because the adapter's getCount reads photos as soon
        // as it is attached.
        photos = album.getPhotoList();
        titile.setText(album.getAlbumName());
        backView.setOnClickListener(v -> finish());
        mViewPager.setAdapter(new PhotoPagerAdapter());
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showProgress(position);
            }
        });
        // onPageSelected does not fire for the first page, so the counter is set here; with 5
        // photos it reads 1/5.
        showProgress(0);
    }

    private void showProgress(int position) {
        // Positions are zero-based, so the page at index 2 of 5 shows 3/5.
        progressText.setText((position + 1) + "/" + photos.size());
    }

    private class PhotoPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return photos.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Pages are keyed by the view itself, because instantiateItem returns the inflated
            // page as its key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            final PhotoInfo photo = photos.get(position);
            // attachToRoot is false because the page is added to the container explicitly below.
            View page = LayoutInflater.from(container.getContext()).inflate(R.layout.photo_page, container, false);
            ImageView image = page.findViewById(R.id.photo_image);
            // The Uri is built from both the photo's URI and its path, and the target also gets
            // the path.
            ImageLoader.load(ImageUtil.buildUri(photo.getImageURI(), photo.getImagePath()),
                    new ImageViewTarget(image, photo.getImagePath()));
            if (photo.isVideo()) {
                page.findViewById(R.id.photo_play).setVisibility(View.VISIBLE);
                page.setOnClickListener(v -> startActivity(new Intent(PhotoActivity.this, PlayActivity.class)
                        .putExtra("videoPath", photo.getImagePath())));
            }
            // PagerAdapter requires instantiateItem to add its own view to the container;
            // destroyItem removes that same view.
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
