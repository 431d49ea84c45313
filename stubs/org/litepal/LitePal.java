// Stand-in for LitePal's org.litepal.LitePal (not served): keeps the application context and opens
// the app's SQLite database (a file in the context's databases folder) for org.litepal.crud.
package org.litepal;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class LitePal {
    private static final String DATABASE_NAME = "litepal.db";

    private static Context context;
    private static SQLiteOpenHelper helper;

    public static synchronized void initialize(Context appContext) {
        context = appContext;
        if (helper != null) {
            helper.close();
        }
        helper = null;
    }

    /** The open database; the model classes' tables are made by org.litepal.crud on use. */
    public static synchronized SQLiteDatabase getDatabase() {
        if (helper == null) {
            // Fixed name and version, empty create and upgrade; LitePal takes both from
            // litepal.xml and builds tables on open.
            helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, 1) {
                @Override
                public void onCreate(SQLiteDatabase db) {
                }

                @Override
                public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                }
            };
        }
        return helper.getWritableDatabase();
    }
}
