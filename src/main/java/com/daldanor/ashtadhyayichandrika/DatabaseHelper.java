/*
 * Gives read-only access to an SQLite database that ships in the app's assets. The constructor
 * checks for a copy in the app's database directory whose user_version is at least 4, replaces a
 * missing or older copy by streaming the asset over it, and then opens it read-only into the
 * shared database field. Every query method uses that field, so the constructor must finish before
 * any query runs. Each query builds its SQL against the words or ganpath table and returns a
 * cursor already moved to its first row.
 */
package com.daldanor.ashtadhyayichandrika;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

class DatabaseHelper extends SQLiteOpenHelper {
    /**
     * The one handle every query reads from; databaseExists opens and closes it, and openDatabase
     * leaves it open read-only.
     */
    private SQLiteDatabase database;
    private Context context;
    /**
     * Directory with a trailing slash, so appending the file name gives the full path.
     */
    private String databasePath;
    
    /**
     * Returns false when the file is missing, can't be opened or its user_version is below 4,
     * which triggers a fresh copy.
     */
    private boolean databaseExists()
    {
        boolean flag = false;
        try
        {
            String path = databasePath + "chandrika.db";
            File f = new File(path);
            flag = f.exists();
            if (flag)
            {
                // Opened only to read user_version, and closed on both branches below, so no
                // handle stays open after the check.
                database = SQLiteDatabase.openDatabase(path, null,SQLiteDatabase.OPEN_READONLY);
                // An outdated copy is treated as missing so that it gets replaced
                if(database.getVersion() < 4)
                {
                    database.close();
                    flag = false;
                }
                else database.close();
            }
        }
        catch(SQLiteException sqlexpt)
        {
            // A file that SQLite cannot open also counts as missing, so the constructor overwrites
            // it.
            sqlexpt.printStackTrace();
            flag = false;
        }
        return flag;
    }
    
    private void copyDatabaseFromAssets() throws IOException
    {
        InputStream myInput = context.getAssets().open("chandrika.db");
        String path = databasePath + "chandrika.db";
        System.out.println(path);
        // FileOutputStream truncates an existing file, so a stale copy is fully replaced rather
        // than partly overwritten.
        OutputStream myOutput = new FileOutputStream(path);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each pass writes only the bytes
        // actually read.
        while((length = myInput.read(buffer)) > 0)
        {
            myOutput.write(buffer,0,length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
        System.out.println("Copied Database");
    }
    
    private void openDatabase()
    {
        String myPath = databasePath + "chandrika.db";
        System.out.println("MyPath:" + myPath);
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        System.out.println("Version:" + database.getVersion());
    }
    
    @Override
    public synchronized void close() {
        // Closes the query handle first, then whatever the superclass holds open.
        if(database != null) database.close();
        super.close();
    }
    
    @Override
    public void onCreate(SQLiteDatabase sQLiteDatabase) {}
    
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {}

    Cursor getAlphabeticalEntry(int alpha)
    {
        // The int is concatenated into the SQL; with no matching row, moveToFirst leaves the
        // cursor after last, which the callers' isAfterLast loops treat as empty.
        Cursor cursor = database.rawQuery("SELECT * FROM words WHERE alpha=" + alpha + ";", null);
        cursor.moveToFirst();
        return cursor;
    }

    Cursor getNumericalEntry(int sutra)
    {
        Cursor cursor = database.rawQuery("SELECT * FROM words WHERE sutra=" + sutra + ";", null);
        cursor.moveToFirst();
        return cursor;
    }
    
    Cursor getGanapathaEntry(int id)
    {
    	Cursor cursor = database.rawQuery("SELECT * FROM ganpath WHERE sutra=" + id + ";", null);
        cursor.moveToFirst();
        return cursor;
    }
    
    Cursor queryWordsOrderedByAlpha()
    {
        // Column order id, name, alpha matters: SplashActivity parses column 2 as an array index.
        Cursor cursor = database.rawQuery("SELECT id,name,alpha FROM words ORDER BY alpha;", null);
        cursor.moveToFirst();
        return cursor;
    }
    
    Cursor queryWordsOrderedBySutra()
    {
        Cursor c = database.rawQuery("SELECT id,name,sutra FROM words ORDER BY sutra;", null);
        c.moveToFirst();
        return c;
    }
    
    Cursor queryGanpathOrdered()
    {
    	Cursor c = database.rawQuery("SELECT * FROM ganpath order by sutra;", null);
        c.moveToFirst();
        return c;
    }
    
    DatabaseHelper(Context context) {
        // The version passed here matches the threshold of 4 in databaseExists.
        super(context, "chandrika.db", null, 4);
        this.context = context;
        // getDatabasePath gives the path the helper itself uses, so the helper and the asset copy
        // target the same file.
        databasePath = context.getDatabasePath("chandrika.db").getParent() + "/";
        boolean flag = databaseExists();
        try {
            if(flag) System.out.println("Database exists");
            else
            {
                System.out.println("Database doesn't exist");
                // Run before the copy so the helper creates the file and its directory; it is then
                // closed and overwritten by the asset.
                this.getReadableDatabase();
                this.close();
                copyDatabaseFromAssets();
            }
            openDatabase();
        }catch (Exception e) {
            // A failure is only printed, leaving database null or closed, so later query calls
            // fail.
            e.printStackTrace();
        }
    }
}
