/*
 * Robolectric tests for the photo, video and music screens reached from the main screen's about
 * tab, fed with rows written straight into the store. put inserts a row and, when asked, writes a
 * real PNG at the path the store gave that row, so the screens have a file to decode. fromAbout
 * launches MainActivity once per test, selects tab 3, and follows a button to the screen it
 * starts, and next builds whichever activity was started last. The tests cover folder albums and
 * their covers, the video pager and player, pushing a song to a mock TV, empty views, and the
 * phone's file server answering 200 or 404.
 */
package com.nortefen.kanpianzhushou.media;

import static com.nortefen.kanpianzhushou.TestSupport.idle;
import static com.nortefen.kanpianzhushou.TestSupport.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.dlna.service.DemoDeviceServer;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;
import com.nortefen.kanpianzhushou.ui.activity.PlayActivity;
import com.nortefen.kanpianzhushou.ui.activity.RemoteControlerActivity;

import org.fourthline.cling.mock.MockNetwork;
import org.fourthline.cling.mock.MockTv;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowVideoView;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.time.Duration;

import javax.imageio.ImageIO;

/** The phone's media store is Robolectric's MediaStore provider. */
@RunWith(RobolectricTestRunner.class)
public class MediaTest {
    private static final Uri IMAGES = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
    private static final Uri VIDEOS = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
    private static final Uri AUDIO = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
    /**
     * The test application's resolver, taken anew in setUp.
     */
    private ContentResolver cr;
    /**
     * Launched by a test's first fromAbout call and reused by later calls, so one test can open
     * several screens from the same about tab.
     */
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        TestSupport.reset();
        cr = RuntimeEnvironment.getApplication().getContentResolver();
    }

    /** Adds a row to the store; writes its file as a PNG of that size when png > 0. */
    private Uri put(Uri table, String dir, String name, String mime, int png, Object... kv) throws Exception {
        ContentValues v = new ContentValues();
        v.put("relative_path", dir);
        v.put("_display_name", name);
        v.put("mime_type", mime);
        // kv holds key and value pairs, and each value is stored as its String form; for example,
        // the long from ContentUris.parseId goes in as its decimal text. An odd count throws at
        // kv[i + 1].
        for (int i = 0; i < kv.length; i += 2) v.put((String) kv[i], String.valueOf(kv[i + 1]));
        Uri uri = cr.insert(table, v);
        // The image is png × png pixels, so its decoded bitmap width equals png, which width()
        // reads back later. mkdirs creates the row's folders, which may not exist yet.
        if (png > 0) ImageIO.write(new BufferedImage(png, png, BufferedImage.TYPE_INT_RGB), "png", mkdirs(path(uri)));
        return uri;
    }

    private static File mkdirs(String path) {
        File f = new File(path);
        // The result of mkdirs is not checked; the write that follows fails if the folder is still
        // missing.
        f.getParentFile().mkdirs();
        return f;
    }

    private String path(Uri uri) {
        // _data holds the file path the provider assigned to the row, and try-with-resources
        // closes the cursor.
        try (Cursor c = cr.query(uri, new String[]{"_data"}, null, null, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    /** Taps that button of MainActivity's about tab and opens the screen it starts. */
    private Activity fromAbout(int button) throws Exception {
        // Launches MainActivity and selects the about tab, index 3, only on a test's first call.
        if (main == null) {
            main = TestSupport.launchMain();
            ((TabLayout) main.findViewById(R.id.tab_layout)).getTabAt(3).select();
            idle();
        }
        main.findViewById(button).performClick();
        return next(main);
    }

    private static Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Turns the started component's class name into an Activity class, so the caller gets
        // whichever screen was started without naming it. asSubclass throws if that class isn't an
        // Activity.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, intent).setup().get();
        idle();
        return a;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static int width(View row, int id) {
        BitmapDrawable d = (BitmapDrawable) ((ImageView) row.findViewById(id)).getDrawable();
        // Returns 0 while the image view has no drawable yet, which lets waitFor poll until a
        // bitmap arrives.
        return d == null ? 0 : d.getBitmap().getWidth();
    }

    @Test
    public void photosGroupedByFolder() throws Exception {
        put(IMAGES, "DCIM/Camera", "a.png", "image/png", 0);
        put(IMAGES, "DCIM/Camera", "b.png", "image/png", 0);
        put(IMAGES, "Pictures/Trip", "c.png", "image/png", 0);
        // The audio row must not count toward the photo albums.
        put(AUDIO, "Music", "s.mp3", "audio/mpeg", 0);
        GridView grid = fromAbout(R.id.btn_photo).findViewById(R.id.album_grid);
        assertEquals(2, grid.getAdapter().getCount());
        // Each album is named by the last part of its folder with the image count in full-width
        // brackets, so Camera with two images reads Camera（2）.
        assertEquals("Trip（1）", text(grid.getChildAt(0), R.id.tv_album_name));
        assertEquals("Camera（2）", text(grid.getChildAt(1), R.id.tv_album_name));
    }

    @Test
    public void coverIsThumbnailOrImageIfThumbnailIsGone() throws Exception {
        Uri thumbs = MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI;
        // Image a (6 px) gets a thumbnail row with no file, and image b (8 px) gets a 3 px
        // thumbnail file. The grid lists B first with its 3 px thumbnail, then A, which falls back
        // to its own 6 px image.
        Uri a = put(IMAGES, "DCIM/A", "a.png", "image/png", 6);
        put(thumbs, "DCIM/.thumbnails", "ta.png", "image/png", 0, "image_id", ContentUris.parseId(a));
        Uri b = put(IMAGES, "DCIM/B", "b.png", "image/png", 8);
        put(thumbs, "DCIM/.thumbnails", "tb.png", "image/png", 3, "image_id", ContentUris.parseId(b));
        GridView grid = fromAbout(R.id.btn_photo).findViewById(R.id.album_grid);
        assertEquals(2, grid.getAdapter().getCount()); // the hidden thumbnail folder is no album
        waitFor(() -> { // Picasso delivers after a delay: run the clock
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            return width(grid.getChildAt(0), R.id.iv_album) > 0 && width(grid.getChildAt(1), R.id.iv_album) > 0;
        });
        assertEquals(3, width(grid.getChildAt(0), R.id.iv_album));
        assertEquals(6, width(grid.getChildAt(1), R.id.iv_album));
    }

    @Test
    public void videoPagesShowProgressAndPlay() throws Exception {
        // older is the path of the first-inserted video, the one the play intent must carry.
        String older = path(put(VIDEOS, "Movies/Clips", "a.mp4", "video/mp4", 0));
        put(VIDEOS, "Movies/Clips", "b.mp4", "video/mp4", 0);
        Activity albums = fromAbout(R.id.btn_video);
        GridView grid = albums.findViewById(R.id.album_grid);
        // Opens the first album, Clips, which holds both videos.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Activity photos = next(albums);
        ViewPager pager = photos.findViewById(R.id.viewpager);
        View root = photos.getWindow().getDecorView();
        assertEquals("Clips", text(root, R.id.title));
        // Progress reads position over total, counting from 1.
        assertEquals("1/2", text(root, R.id.progresstxt));
        pager.setCurrentItem(1);
        assertEquals("2/2", text(root, R.id.progresstxt));
        pager.getChildAt(1).performClick();
        Intent play = shadowOf(photos).getNextStartedActivity();
        assertEquals(PlayActivity.class.getName(), play.getComponent().getClassName());
        // The player receives the file path in the videoPath extra.
        assertEquals(older, play.getStringExtra("videoPath"));
    }

    private static void tap(View v) {
        // A down and an up at one point with no movement, delivered through dispatchTouchEvent as
        // a real touch would be.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void playerPlaysPausesAndCloses() {
        // PlayActivity reads the path to play from the videoPath extra.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayActivity.class).putExtra("videoPath", "/v.mp4");
        PlayActivity play = Robolectric.buildActivity(PlayActivity.class, intent).setup().get();
        View video = play.findViewById(R.id.videoView);
        View button = play.findViewById(R.id.img_play);
        ShadowVideoView shadow = Shadow.extract(video);
        assertEquals("/v.mp4", shadow.getVideoPath());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        tap(video);
        // Tapping the video brings up the play button.
        assertEquals(View.VISIBLE, button.getVisibility());
        tap(button);
        // The first tap on the button pauses the video, and the second resumes it and hides the
        // button again.
        assertEquals(ShadowVideoView.PAUSE, shadow.getCurrentVideoState());
        tap(button);
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
        assertEquals(View.GONE, button.getVisibility());
        play.findViewById(R.id.back).performClick();
        assertTrue(play.isFinishing());
    }

    private static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Null when no popup was shown or the latest one has been dismissed, so
        // assertNull(popup()) means the list closed.
        return p != null && p.isShowing() ? p : null;
    }

    @Test
    public void musicPushesToTheSelectedTv() throws Exception {
        // The cover's row id becomes the first song's album_id, so that song's picture is the 5 px
        // PNG. The second song has no album_id.
        Uri cover = put(IMAGES, "Pictures/Covers", "c.png", "image/png", 5);
        String song = path(put(AUDIO, "Music", "a.mp3", "audio/mpeg", 0, "album", "Blue", "artist", "Ann",
                "title", "A", "album_id", ContentUris.parseId(cover)));
        put(AUDIO, "Music", "b.mp3", "audio/mpeg", 0, "album", "Red", "artist", "Bo", "title", "B");
        // The TV is announced before the music screen opens, so it is already in the device list.
        MockTv tv = MockNetwork.announce("Living TV");
        Activity music = fromAbout(R.id.btn_music);
        // The progress bar going away marks the end of loading.
        waitFor(() -> music.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        GridView grid = music.findViewById(R.id.mRecyclerview);
        assertEquals("Blue", text(grid.getChildAt(0), R.id.tv_category));
        assertEquals("Ann", text(grid.getChildAt(0), R.id.tv_artist));
        assertEquals("Bo", text(grid.getChildAt(1), R.id.tv_artist));
        assertEquals(5, width(grid.getChildAt(0), R.id.iv_picture));

        // with no TV the tap opens the TV list; with the TV picked there, the tap plays the song on it
        grid.getChildAt(0).performClick();
        idle();
        // With no TV picked, the first tap on a song opens the device list as a popup.
        ViewGroup list = popup().getContentView().findViewById(R.id.deviceList);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Clicks only the row whose name is the TV's and leaves any other device alone.
            if (text(list.getChildAt(i), R.id.device_name).equals("Living TV")) list.getChildAt(i).performClick();
        }
        idle();
        assertNull(popup());
        grid.getChildAt(0).performClick();
        // Waits until the TV has been given a URI, since the push is not yet done when the click
        // returns.
        waitFor(() -> tv.getURI() != null);
        // The TV gets an http address ending in the song's path, so the phone serves the file
        // itself. The message shows the actual URI when the check fails.
        assertTrue(tv.getURI(), tv.getURI().startsWith("http://") && tv.getURI().endsWith(song));

        // The push-to-TV button opens the device popup again, and the remote button starts
        // RemoteControlerActivity.
        music.findViewById(R.id.pushtv).performClick();
        assertTrue(popup() != null);
        music.findViewById(R.id.remote_Btn).performClick();
        assertEquals(RemoteControlerActivity.class.getName(),
                shadowOf(music).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyStoreShowsEmptyViews() throws Exception {
        Activity albums = fromAbout(R.id.btn_video);
        assertEquals(View.VISIBLE, albums.findViewById(R.id.album_empty).getVisibility());
        // The second fromAbout call reuses the same MainActivity and its about tab.
        Activity music = fromAbout(R.id.btn_music);
        waitFor(() -> music.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, music.findViewById(R.id.empty_layout).getVisibility());
        // An empty store shows the empty layout with the media_music_empty title.
        assertEquals(music.getString(R.string.media_music_empty), text(music.getWindow().getDecorView(), R.id.empty_title));
    }

    @Test
    public void phoneServesThePushedFileOr404() throws Exception {
        TestSupport.launchMain();
        // The space in the name means the URL carries a character that must be escaped.
        File song = new File(RuntimeEnvironment.getApplication().getCacheDir(), "a b.mp3");
        Files.write(song.toPath(), new byte[]{1, 2, 3});
        String url = DemoDeviceServer.fileUrl(song.getPath());
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, c.getResponseCode());
        // The .mp3 file is served as audio/mpeg, with a length of 3 and the same three bytes.
        assertEquals("audio/mpeg", c.getContentType());
        assertEquals(3, c.getContentLength());
        assertArrayEquals(new byte[]{1, 2, 3}, c.getInputStream().readAllBytes());
        song.delete();
        // Once the file is deleted the same URL answers 404, so the file is looked up again on
        // each request.
        assertEquals(404, ((HttpURLConnection) new URL(url).openConnection()).getResponseCode());
    }
}
