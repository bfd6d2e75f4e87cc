package com.nortefen.kanpianzhushou.widget;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.widget.ImageView;

import com.nortefen.kanpianzhushou.R;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

/**
 * Puts a loaded picture into an image view. The view keeps its latest target (Picasso holds
 * targets weakly), and a target that is no longer the view's latest (a recycled row) is ignored.
 * When the picture cannot be loaded, a frame of the file at imagePath is tried (a video), and
 * the placeholder of a missing cover is shown when there is none.
 */
public class ImageViewTarget implements Target {
    private final ImageView imageView;
    private final String imagePath;

    public ImageViewTarget(ImageView imageView, String imagePath) {
        this.imageView = imageView;
        this.imagePath = imagePath;
        imageView.setTag(R.id.image_target, this);
    }

    private boolean isCurrent() {
        return imageView.getTag(R.id.image_target) == this;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        if (isCurrent()) imageView.setImageBitmap(bitmap);
    }

    @Override
    public void onBitmapFailed(Drawable errorDrawable) {
        if (!isCurrent()) return;
        Bitmap frame = imagePath == null ? null
                : ThumbnailUtils.createVideoThumbnail(imagePath, MediaStore.Video.Thumbnails.MINI_KIND);
        if (frame != null) imageView.setImageBitmap(frame);
        else imageView.setImageResource(R.drawable.default_thumb_300);
    }

    @Override
    public void onPrepareLoad(Drawable placeHolderDrawable) {
        if (isCurrent()) imageView.setImageDrawable(placeHolderDrawable);
    }
}
