// Stand-in for LitePal (not served): models kept in Android's SQLite, a table per model class.
package org.litepal;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.nortefen.kanpianzhushou.App;

import org.litepal.crud.LitePalSupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class LitePal {

    /** Every row of the model's table, in id order. */
    public static <T> List<T> findAll(Class<T> modelClass) {
        List<T> rows = new ArrayList<>();
        SQLiteDatabase db = open(modelClass);
        try (Cursor c = db.query(table(modelClass), null, null, null, null, null, "id")) {
            Field idField = LitePalSupport.class.getDeclaredField("id");
            idField.setAccessible(true);
            while (c.moveToNext()) {
                java.lang.reflect.Constructor<T> ctor = modelClass.getDeclaredConstructor();
                ctor.setAccessible(true);
                T row = ctor.newInstance();
                idField.setLong(row, c.getLong(c.getColumnIndexOrThrow("id")));
                for (Field f : columns(modelClass)) {
                    int i = c.getColumnIndexOrThrow(f.getName());
                    f.set(row, c.isNull(i) ? null : c.getString(i));
                }
                rows.add(row);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        } finally {
            db.close();
        }
        return rows;
    }

    /** Deletes all rows of the model's table. */
    public static int deleteAll(Class<?> modelClass) {
        SQLiteDatabase db = open(modelClass);
        try {
            return db.delete(table(modelClass), null, null);
        } finally {
            db.close();
        }
    }

    // Used by LitePalSupport.

    /** Opens the database and creates the model's table when it is not there yet. Close it after use. */
    public static SQLiteDatabase open(Class<?> modelClass) {
        SQLiteDatabase db = App.getContext().openOrCreateDatabase("litepal.db", Context.MODE_PRIVATE, null);
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + table(modelClass)
                + " (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field f : columns(modelClass)) {
            sql.append(", ").append(f.getName()).append(" TEXT");
        }
        db.execSQL(sql.append(')').toString());
        return db;
    }

    public static String table(Class<?> modelClass) {
        return modelClass.getSimpleName().toLowerCase();
    }

    /** The model's declared non-static String fields, made accessible. */
    public static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<>();
        for (Field f : modelClass.getDeclaredFields()) {
            if (Modifier.isStatic(f.getModifiers()) || f.isSynthetic() || f.getName().equalsIgnoreCase("id")
                    || f.getType() != String.class) continue;
            f.setAccessible(true);
            fields.add(f);
        }
        return fields;
    }

    /** The model's field values as SQL parameters. */
    public static ContentValues values(Object model) {
        ContentValues v = new ContentValues();
        try {
            for (Field f : columns(model.getClass())) {
                v.put(f.getName(), (String) f.get(model));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        return v;
    }
}
