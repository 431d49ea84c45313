// Stand-in for LitePal's org.litepal.LitePal (not served): keeps the application context and opens
// the app's SQLite database (a file in the context's databases folder) for org.litepal.crud.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashSet;
import java.util.Set;

public class LitePal {
    private static final String DATABASE_NAME = "litepal.db";

    private static Context context;
    private static SQLiteOpenHelper helper;
    /** Tables made since the database was opened (one per model class). */
    private static final Set<String> createdTables = new HashSet<String>();

    public static synchronized void initialize(Context appContext) {
        context = appContext.getApplicationContext() != null ? appContext.getApplicationContext() : appContext;
        if (helper != null) {
            helper.close();
        }
        helper = null;
        createdTables.clear();
    }

    /** The open database; a table is made with {@code createSql} the first time {@code table} is used. */
    public static synchronized SQLiteDatabase getDatabase(String table, String createSql) {
        if (helper == null) {
            if (context == null) {
                throw new IllegalStateException("LitePal.initialize(Context) was not called");
            }
            helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        SQLiteDatabase db = helper.getWritableDatabase();
        if (createdTables.add(table)) {
            db.execSQL(createSql);
        }
        return db;
    }
}
