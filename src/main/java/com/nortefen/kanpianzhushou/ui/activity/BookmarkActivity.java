/*
 * Shows the Bookmark rows stored with LitePal in a grid. The user can open one in
 * CustomWebViewActivity, edit its title and URL in a dialog, delete it, or delete them all.
 * onCreate binds the views, then initList loads every row once, sorts the rows by descending id
 * into the bookmarks list and wires the adapter callbacks. Each later change edits that list and
 * then calls refreshView, which switches between the grid and the empty placeholder and notifies
 * the adapter. Edit mode is a flag held here and copied into adapter.editMode each time it
 * changes.
 */
package com.nortefen.kanpianzhushou.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.nortefen.kanpianzhushou.R;
import com.nortefen.kanpianzhushou.model.Bookmark;
import com.nortefen.kanpianzhushou.common.StringUtils;
import com.nortefen.kanpianzhushou.common.TimeUtils;
import com.nortefen.kanpianzhushou.ui.adapter.BookmarkViewAdapter;
import com.nortefen.kanpianzhushou.ui.base.BaseActivity;
import com.nortefen.kanpianzhushou.ui.download.DownloadUtils;
import com.nortefen.kanpianzhushou.util.ToastUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class BookmarkActivity extends BaseActivity {
    @BindView(R.id.a1)
    ImageView backView;
    @BindView(R.id.Ve)
    TextView titile;
    @BindView(R.id.Pe)
    TextView editTextView;
    @BindView(R.id.Nb)
    GridView mRecyclerView;
    @BindView(R.id.P6)
    RelativeLayout rvEmpty;
    @BindView(R.id.N7)
    ImageView history_img;
    @BindView(R.id.Gf)
    TextView history_title;
    @BindView(R.id.Ff)
    TextView history_refresh;
    @BindView(R.id.Oe)
    TextView history_delete_all;


    /**
     * True while the grid should show per-item edit and delete controls; each time it flips it is
     * written into adapter.editMode.
     */
    private boolean isEditing = false;
    private boolean isHistory;

    /**
     * Single in-memory list of bookmarks; adds, removes and clears all happen here and are
     * followed by refreshView, which notifies the adapter that was built over this list.
     */
    private List<Bookmark> bookmarks = new ArrayList<>();
    /**
     * Created in initList; refreshView dereferences it, so refreshView must not run before
     * initList.
     */
    public BookmarkViewAdapter adapter;


    @Override
    protected void initViews(Bundle savedInstanceState) {

    }

    @Override
    protected void initListeners() {

    }

    //开启页面动画
    public static void start(Context context) {
        // The context must be an Activity, because it is cast for the transition call after
        // startActivity; any other context throws ClassCastException after the launch has already
        // been requested.
        Intent intent = new Intent(context, BookmarkActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.U, R.anim.S);
    }

    @Override
    protected void initData() {

    }

    public int getColorById(int id) {
        return ContextCompat.getColor(getApplication(), id);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
        // Uses the same exit animation pair as the back arrow's click handler.
        overridePendingTransition(R.anim.T, R.anim.Z);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.W);
        ButterKnife.bind(this);
        isHistory = getIntent().getBooleanExtra("isHistory", false);//获取上一个页面传来的值
        // Must come before refreshView below, since refreshView calls adapter.notifyDataSetChanged
        // and the adapter only exists after initList.
        initList();
        titile.setText(R.string.f);
        history_img.setImageResource(R.mipmap.A0);
        refreshView();
        backView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finish();
                overridePendingTransition(R.anim.T, R.anim.Z);
            }
        });
        history_delete_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With nothing to delete, a toast is shown instead of the confirmation dialog.
                if (bookmarks.size() <= 0) {
                    ToastUtil.show(getString(R.string.k1));
                    return;
                }
                showClearAllDialog();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-syncs the grid and placeholder whenever the screen comes back to the front, for
        // example after CustomWebViewActivity closes. On first launch this repeats the call made
        // in onCreate.
        refreshView();
    }

    /**
     * 展示删除全部
     */
    private void showClearAllDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.w);
        View dialogView = LayoutInflater.from(this).inflate(R.layout.z0, null);
        TextView tvMessage = dialogView.findViewById(R.id.l3);
        Button btnConfirm = dialogView.findViewById(R.id.j3);
        Button btnCancel = dialogView.findViewById(R.id.i3);
        tvMessage.setText(R.string.x0);
        AlertDialog dialog = builder.create();
        dialog.show();
        // 自定義取消按鈕的文字顏色
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);
        // Replaces the whole window content with the inflated layout, so the confirm and cancel
        // buttons wired below are the ones the user sees.
        dialog.getWindow().setContentView(dialogView);
        // Touching outside does not close the dialog; only the buttons do, plus any default
        // back-key cancel.
        dialog.setCanceledOnTouchOutside(false);

        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Deletes every Bookmark row in the database, then empties the in-memory list so
                // the grid and placeholder match without re-querying.
                LitePal.deleteAll(Bookmark.class);
                bookmarks.clear();
                refreshView();
            }
        });

        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    private void initList() {
        editTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                isEditing = !isEditing;
                if (isEditing) {
                    // With no bookmarks, a toast is shown and the method returns before the label,
                    // adapter.editMode or the grid is touched.
                    if (bookmarks.size() <= 0) {
                        ToastUtil.show(getString(R.string.k1));
                        return;
                    }
                    editTextView.setText(R.string.R0);
                } else {
                    editTextView.setText(R.string.G6);
                }
                // The adapter only sees the new mode when refreshView triggers
                // notifyDataSetChanged on the next line.
                adapter.editMode = isEditing;
                refreshView();
            }
        });

        // A failed query is only logged; list then stays null and is checked before any use.
        List<Bookmark> list = null;
        try {
            list = LitePal.findAll(Bookmark.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!DownloadUtils.ListUtils.isEmpty(list)) {
            bookmarks.addAll(list);
            // Newest first by id. For ids 3, 7, 5 the comparator returns right minus left, a
            // positive value when right is larger, so the order becomes 7, 5, 3.
            Collections.sort(bookmarks, (left, right) -> (int) (right.getId() - left.getId()));
        }

        adapter = new BookmarkViewAdapter(this, bookmarks, 0);
        adapter.setOnDeviceListClick(new BookmarkViewAdapter.OnBookmarkClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes this list directly, so the list order must stay the same as the
                // adapter's.
                Bookmark bookmark = bookmarks.get(position);
                if (null != bookmark) {
                    CustomWebViewActivity.start(BookmarkActivity.this, bookmark.getUrl(), null, null);
                }
            }

            @Override
            public void onEditClick(View view, int position) {
                Bookmark bookmark = bookmarks.get(position);
                if (bookmark != null) {
                    editTextView.setText(R.string.G6);
                    isEditing = !isEditing;
                    adapter.editMode = isEditing;
                    showEditDialog(bookmark);
                }
            }

            @Override
            public void onDeleteClick(View view, int position) {
                Bookmark bookmark = bookmarks.get(position);
                if (bookmark != null) {
                    // The row is deleted from the database first, then removed from the list at
                    // the same position so that list indexes stay aligned with the grid.
                    bookmark.delete();
                    bookmarks.remove(position);
                    refreshView();
                }
            }
        });
        mRecyclerView.setAdapter(adapter);
    }

    private void showEditDialog(Bookmark bookmark) {

        String title = bookmark.getTitle();
        String url = bookmark.getUrl();
        // A bookmark missing either its title or its URL is not editable; only a toast is shown.
        if (StringUtils.isEmpty(title) || StringUtils.isEmpty(url)) {
            ToastUtil.show(getString(R.string.Q0));
            return;
        }
        
        View view = LayoutInflater.from(this).inflate(R.layout.e4, null, false);
        EditText title_edit = view.findViewById(R.id.H3);
        EditText url_edit = view.findViewById(R.id.I3);

        // 设置当前值
        title_edit.setText(title);
        url_edit.setText(url);

        androidx.appcompat.app.AlertDialog alertDialog = new androidx.appcompat.app.AlertDialog.Builder(this)
                .setTitle("编辑书签")
                .setView(view)
                .setCancelable(true)
                .setPositiveButton("保存", null)
                .setNegativeButton("取消", (dialog, which) -> dialog.dismiss())
                .create();

        alertDialog.show();
        // Set after show, so that an emptied field keeps the dialog and its edits open.
        alertDialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(v ->
                saveBookmark(title_edit, url_edit, bookmark, alertDialog, DialogInterface.BUTTON_POSITIVE));
        alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(Color.GRAY);

    }

    /**
     * 保存
     */
    private void saveBookmark(EditText title_edit, EditText url_edit, Bookmark bookmark, DialogInterface dialog, int which) {
        String title = title_edit.getText().toString();
        String url = url_edit.getText().toString();

        // Re-reads both fields at save time, so clearing either one is reported with the same
        // message as the check in showEditDialog.
        if (TextUtils.isEmpty(title) || TextUtils.isEmpty(url)) {
            ToastUtil.show(getString(R.string.Q0));
        } else {
            bookmark.setTitle(title);
            bookmark.setUrl(url);
            // Saving also stamps the bookmark with the current time, formatted by TimeUtils.
            bookmark.setPushTime(TimeUtils.format(System.currentTimeMillis()));
            // Updates the row with the bookmark's own id. The object is the same instance held in
            // bookmarks, so refreshView shows the new values without reloading. Dismiss, refresh
            // and toast happen only once onFinish fires, whatever rowsAffected is.
            bookmark.updateAsync(bookmark.getId()).listen(new UpdateOrDeleteCallback() {
                @Override
                public void onFinish(int rowsAffected) {
                    dialog.dismiss();
                    refreshView();
                    ToastUtil.show(getString(R.string.T0));
                }
            });
        }
    }

    /**
     * The empty branch also blanks history_refresh and sets history_title to the empty-list text;
     * the non-empty branch leaves those two views unchanged.
     */
    private void refreshView() {

        if (bookmarks.size() <= 0) {
            rvEmpty.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            history_refresh.setText("");
            history_title.setText(R.string.k1);
        } else {
            mRecyclerView.setVisibility(View.VISIBLE);
            rvEmpty.setVisibility(View.GONE);
        }
        // Runs in both branches, so the adapter always redraws from the current list.
        adapter.notifyDataSetChanged();
    }


}
