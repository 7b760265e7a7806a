/*
 * Copies a SQLite database bundled in the app assets into the app data directory, then opens that
 * copy read-only for raw queries. The SQLiteOpenHelper callbacks are empty, so the tables come
 * only from the copied file. Callers must run copyDB before openDB, and openDB before any query or
 * closeDB, because mdata stays null until openDB assigns it.
 */
package com.jallerio.drawsuperheros.Database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jallerio.drawsuperheros.common.Shared;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class Helper extends SQLiteOpenHelper {

    private  Context mContext;
    private final String DB_path;
    private SQLiteDatabase mdata;
    public Helper(Context context) {
        super(context, Shared.DB_Name, null, 1);
        this.mContext=context;
        // Ends with "/" so that appending Shared.DB_Name gives the full file path used by both
        // copyDB and openDB.
        DB_path=context.getApplicationInfo().dataDir+"/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    public void copyDB(){
        try {
            InputStream myinput=mContext.getAssets().open(Shared.DB_Name);
            String outfilename=DB_path+Shared.DB_Name;
            OutputStream myoutput=new FileOutputStream(outfilename);
            byte[] buffer=new byte[1024];
            int length=0;
            // read returns -1 at end of stream, so the loop stops there; each pass writes only the
            // bytes actually read.
            while ((length=myinput.read(buffer))>0){
                myoutput.write(buffer,0,length);
            }
            myoutput.flush();
            myoutput.close();
            myinput.close();
        }catch (Exception e){}
    }
    public void openDB(){
        String path=DB_path+Shared.DB_Name;
        // Opened read-only, so any write through mdata fails.
        mdata=SQLiteDatabase.openDatabase(path,null,SQLiteDatabase.OPEN_READONLY);
    }
    public void closeDB(){
        mdata.close();
    }


    /**
     * The int is converted to a string and bound to the single "?" placeholder the SQL must
     * contain.
     */
    public Cursor queryargs(String sql,int type){
        return mdata.rawQuery(sql,new String[]{String.valueOf(type)});
    }
    public Cursor simplequery(String sql){
        return mdata.rawQuery(sql,null);
    }

}
