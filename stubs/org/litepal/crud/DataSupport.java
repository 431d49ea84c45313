// Stand-in for LitePal's org.litepal.crud.DataSupport (not served): the base of the app's models.
// Each model class gets a table of its own (named after the class, a column per String or long
// field, an "id" primary key) in LitePal's database; rows are saved, found, updated and deleted
// through it.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {
    /** The row id once saved, 0 before. */
    private long baseObjId;

    /** Inserts the model when it is not saved yet, else updates its row. */
    public boolean save() {
        Class<?> modelClass = getClass();
        SQLiteDatabase db = database(modelClass);
        ContentValues values = new ContentValues();
        try {
            for (Field field : columns(modelClass)) {
                putValue(values, field.getName(), field.get(this));
            }
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
        if (baseObjId > 0) {
            db.update(modelClass.getSimpleName(), values, "id = ?", new String[]{String.valueOf(baseObjId)});
            return true;
        }
        long id = db.insert(modelClass.getSimpleName(), null, values);
        if (id == -1) {
            return false;
        }
        baseObjId = id;
        return true;
    }

    /** Deletes the model's row; returns the rows deleted. */
    public int delete() {
        if (baseObjId <= 0) {
            return 0;
        }
        int rows = database(getClass()).delete(getClass().getSimpleName(), "id = ?",
                new String[]{String.valueOf(baseObjId)});
        baseObjId = 0;
        return rows;
    }

    public static ClusterQuery where(String... conditions) {
        return new ClusterQuery().where(conditions);
    }

    public static ClusterQuery order(String column) {
        return new ClusterQuery().order(column);
    }

    public static ClusterQuery limit(int value) {
        return new ClusterQuery().limit(value);
    }

    /** Sets the given columns on every row matching conditions (all rows when none); returns the rows changed. */
    public static int updateAll(Class<?> modelClass, ContentValues values, String... conditions) {
        ClusterQuery query = where(conditions);
        return database(modelClass).update(modelClass.getSimpleName(), values, query.selection, query.selectionArgs);
    }

    /** Deletes every row matching conditions (all rows when none); returns the rows deleted. */
    public static int deleteAll(Class<?> modelClass, String... conditions) {
        ClusterQuery query = where(conditions);
        return database(modelClass).delete(modelClass.getSimpleName(), query.selection, query.selectionArgs);
    }

    static <T> List<T> query(Class<T> modelClass, ClusterQuery query) {
        List<T> result = new ArrayList<T>();
        Cursor cursor = database(modelClass).query(modelClass.getSimpleName(), null, query.selection,
                query.selectionArgs, null, null, query.orderBy, query.limit);
        try {
            Constructor<T> constructor = modelClass.getDeclaredConstructor();
            constructor.setAccessible(true);
            List<Field> columns = columns(modelClass);
            while (cursor.moveToNext()) {
                T model = constructor.newInstance();
                for (Field field : columns) {
                    int index = cursor.getColumnIndex(field.getName());
                    if (index >= 0 && !cursor.isNull(index)) {
                        field.set(model, readValue(cursor, index, field.getType()));
                    }
                }
                ((DataSupport) model).baseObjId = cursor.getLong(cursor.getColumnIndex("id"));
                result.add(model);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("cannot build " + modelClass.getName(), e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The database, with the model's table made if it is not there yet. */
    private static SQLiteDatabase database(Class<?> modelClass) {
        // Each class's table is made on its first use; LitePal instead makes the tables of the
        // classes listed in litepal.xml when the database is created.
        StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS ").append(modelClass.getSimpleName())
                .append(" (id INTEGER PRIMARY KEY AUTOINCREMENT");
        for (Field field : columns(modelClass)) {
            sql.append(", ").append(field.getName()).append(' ').append(sqlType(field.getType()));
        }
        sql.append(')');
        SQLiteDatabase db = LitePal.getDatabase();
        // An existing table is never altered, so a field added later gets no column and its insert
        // fails, making save return false; LitePal adds and drops columns when the litepal.xml
        // version rises.
        db.execSQL(sql.toString());
        return db;
    }

    /** The model's stored fields: those of its classes below DataSupport, not static. */
    private static List<Field> columns(Class<?> modelClass) {
        List<Field> fields = new ArrayList<Field>();
        for (Class<?> c = modelClass; c != null && c != DataSupport.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                int modifiers = field.getModifiers();
                if (Modifier.isStatic(modifiers) || sqlType(field.getType()) == null) {
                    continue;
                }
                field.setAccessible(true);
                fields.add(field);
            }
        }
        return fields;
    }

    /** The column type of a field: the app's models hold String and long fields. */
    private static String sqlType(Class<?> type) {
        // Only String and long fields are stored and other fields are skipped silently; LitePal
        // also maps int, boolean, float, double, Date and more.
        if (type == String.class) {
            return "TEXT";
        }
        if (type == long.class) {
            return "INTEGER";
        }
        return null;
    }

    private static void putValue(ContentValues values, String column, Object value) {
        if (value instanceof Long) {
            values.put(column, (Long) value);
        } else {
            values.put(column, (String) value);
        }
    }

    private static Object readValue(Cursor cursor, int index, Class<?> type) {
        return type == String.class ? cursor.getString(index) : (Object) cursor.getLong(index);
    }
}
