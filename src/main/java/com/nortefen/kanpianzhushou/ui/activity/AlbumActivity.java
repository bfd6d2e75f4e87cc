/*
 * Lists the media store's photos or videos as albums in a grid. queryAlbums runs once in onCreate
 * on the main thread, reading rows newest first and grouping each file under its parent folder.
 * The grid's adapter and its click handler share that one list, so a tapped position opens the
 * matching album in PhotoActivity. An empty result shows the empty view instead.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.network.entity.AlbumInfo;
import com.nortefen.kanpianzhushou.network.entity.PhotoInfo;
import com.nortefen.kanpianzhushou.ui.adapter.AlbumAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The phone's photos, or videos, grouped by folder into albums; an album opens PhotoActivity.
 */
public class AlbumActivity extends BaseActivity {

    public static void start(Activity activity, boolean isVideo) {
        activity.startActivity(new Intent(activity, AlbumActivity.class).putExtra("isVideo", isVideo));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_album);
        // A missing extra means photos.
        boolean isVideo = getIntent().getBooleanExtra("isVideo", false);
        ((TextView) findViewById(R.id.title)).setText(isVideo ? R.string.media_video : R.string.media_photo);
        findViewById(R.id.back).setOnClickListener(v -> finish());

        final List<AlbumInfo> albums = queryAlbums(getContentResolver(), isVideo);
        GridView grid = findViewById(R.id.album_grid);
        grid.setEmptyView(findViewById(R.id.album_empty));
        AlbumAdapter adapter = new AlbumAdapter(this);
        grid.setAdapter(adapter);
        adapter.setAlbums(albums);
        grid.setOnItemClickListener((parent, view, position, id) -> PhotoActivity.start(this, albums.get(position)));
    }

    /**
     * The store's images (or videos), newest first, one album per folder in the order the folders
     * are first met. Hidden folders (".thumbnails" and the like) are no albums.
     */
    private static List<AlbumInfo> queryAlbums(ContentResolver cr, boolean isVideo) {
        Uri base = isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        Map<Long, String> thumbs = new HashMap<>();
        // Only images get thumbnails here, so every video's thumbnailPath is null.
        if (!isVideo) {
            try (Cursor c = cr.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI, new String[]{
                    MediaStore.Images.Thumbnails.IMAGE_ID, MediaStore.Images.Thumbnails.DATA}, null, null, null)) {
                while (c != null && c.moveToNext()) {
                    // Rows without an image id are skipped; a later row for the same id overwrites
                    // the earlier path.
                    if (!c.isNull(0)) thumbs.put(c.getLong(0), c.getString(1));
                }
            }
        }
        // Insertion order is kept, so albums appear in the order their newest file is met: newest
        // files in Camera, then Screenshots, then Camera again give Camera first, then
        // Screenshots.
        Map<String, AlbumInfo> albums = new LinkedHashMap<>();
        try (Cursor c = cr.query(base, new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA},
                MediaStore.MediaColumns.MIME_TYPE + " LIKE ?", new String[]{isVideo ? "video/%" : "image/%"},
                MediaStore.MediaColumns.DATE_ADDED + " DESC, " + MediaStore.MediaColumns._ID + " DESC")) {
            while (c != null && c.moveToNext()) {
                long id = c.getLong(0);
                String path = c.getString(1);
                File folder = path == null ? null : new File(path).getParentFile();
                // A null path, a path with no parent folder, or a folder whose name starts with a
                // dot is skipped.
                if (folder == null || folder.getName().startsWith(".")) continue;
                // Keyed by full folder path, so /a/Camera and /b/Camera become two albums that
                // both show the name Camera.
                AlbumInfo album = albums.get(folder.getPath());
                if (album == null) {
                    album = new AlbumInfo(folder.getName());
                    albums.put(folder.getPath(), album);
                }
                // thumbs.get gives null when the store has no thumbnail for this id.
                album.getPhotoList().add(new PhotoInfo(path, Uri.fromFile(new File(path)).toString(),
                        thumbs.get(id), isVideo));
            }
        }
        return new ArrayList<>(albums.values());
    }
}
