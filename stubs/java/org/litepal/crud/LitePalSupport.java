// Stand-in for LitePal (not served): base class of the models, a row of the model's SQLite table.
package org.litepal.crud;

import android.database.sqlite.SQLiteDatabase;

import com.nortefen.kanpianzhushou.App;

import org.litepal.LitePal;
import org.litepal.crud.callback.UpdateOrDeleteCallback;

public class LitePalSupport {
    private long id; // 0 until saved; LitePal.findAll sets it

    public long getId() {
        return id;
    }

    /** Inserts the row, or updates it when it was saved before. */
    public boolean save() {
        if (id > 0) return update(id) > 0;
        SQLiteDatabase db = LitePal.open(getClass());
        try {
            id = db.insert(LitePal.table(getClass()), null, LitePal.values(this));
            return id > 0;
        } finally {
            db.close();
        }
    }

    /** Writes this model's values into the row with that id. */
    public int update(long id) {
        SQLiteDatabase db = LitePal.open(getClass());
        try {
            return db.update(LitePal.table(getClass()), LitePal.values(this), "id = ?",
                    new String[]{String.valueOf(id)});
        } finally {
            db.close();
        }
    }

    public int delete() {
        SQLiteDatabase db = LitePal.open(getClass());
        try {
            int n = db.delete(LitePal.table(getClass()), "id = ?", new String[]{String.valueOf(id)});
            id = 0;
            return n;
        } finally {
            db.close();
        }
    }

    public UpdateOrDeleteExecutor updateAsync(final long id) {
        return new UpdateOrDeleteExecutor(id);
    }

    public class UpdateOrDeleteExecutor {
        private final long rowId;

        UpdateOrDeleteExecutor(long rowId) {
            this.rowId = rowId;
        }

        /** Runs the update on a worker thread; the callback gets the row count on the main thread. */
        public void listen(final UpdateOrDeleteCallback callback) {
            new Thread(() -> {
                final int rows = update(rowId);
                App.post(() -> callback.onFinish(rows));
            }).start();
        }
    }
}
