/*
 * Stores shopping-cart goods as rows of the SQLite table Good, mapping each Good_DataBase field to
 * a column of the same name through a DataBaseHelper. Every method opens its own database handle
 * from the helper and closes it before returning, so no connection is held between calls and the
 * methods can be called in any order. Rows are keyed by the integer id column, which insert
 * returns and which update and delete use. The goodid column is separate text, used for lookups
 * and bulk deletes. Every column except id is written and read back as a string.
 */
package com.mirerio.hei.tool;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mirerio.hei.data.shopping_cart.Good_DataBase;

import java.util.ArrayList;

public class DataBaseUtil {

    /**
     * The one helper, created with the context; each call asks it for a fresh readable or writable
     * handle.
     */
    private DataBaseHelper dbHelper;

    public DataBaseUtil(Context context) {
        dbHelper = new DataBaseHelper(context);
    }

    /**
     * Copies the twelve data fields into ContentValues and leaves id out, so the database assigns
     * it. SQLiteDatabase.insert reports failure as -1 rather than throwing, so callers should read
     * -1 as "not saved". The long row id is narrowed to int.
     */
    public int insert(Good_DataBase good_DataBase){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("userid", good_DataBase.userid);
        values.put("shopid",good_DataBase.shopid );
        values.put("shopname",good_DataBase.shopname );
        values.put("goodid",good_DataBase.goodid );
        values.put("goodimagepath",good_DataBase.goodimagepath );
        values.put("goodname", good_DataBase.goodname);
        values.put("goodproductdetailed",good_DataBase.goodproductdetailed );
        values.put("goodprice",good_DataBase.goodprice );
        values.put("goodoriginalprice",good_DataBase.goodoriginalprice );
        values.put("goodcount", good_DataBase.goodcount);
        values.put("type",good_DataBase.type);
        values.put("goodcommissionerprice", good_DataBase.goodcommissionerprice);
        long insertReturnID = db.insert("Good", null, values);
        db.close();
        return (int)insertReturnID;
    }

    /**
     * Removes only the row whose generated id matches; the id is bound as a string argument rather
     * than joined into the SQL.
     */
    public void delete(int id){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("Good","id=?",new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Deletes every row with this goodid, so if the same good was inserted twice, both rows go.
     */
    public void deleteByGoodId(String id){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.delete("Good","goodid=?",new String[]{String.valueOf(id)});
        db.close();
    }

    /**
     * Overwrites all twelve data columns of the row whose id equals good_DataBase.id. The object
     * must therefore carry an id from a read or from insert; an id that matches no row changes
     * nothing.
     */
    public void update(Good_DataBase good_DataBase){
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();

        values.put("userid", good_DataBase.userid);
        values.put("shopid",good_DataBase.shopid );
        values.put("shopname",good_DataBase.shopname );
        values.put("goodid",good_DataBase.goodid );
        values.put("goodimagepath",good_DataBase.goodimagepath );
        values.put("goodname",good_DataBase.goodname );
        values.put("goodproductdetailed",good_DataBase.goodproductdetailed );
        values.put("goodprice",good_DataBase.goodprice );
        values.put("goodoriginalprice",good_DataBase.goodoriginalprice );
        values.put("goodcount",good_DataBase.goodcount );
        values.put("type",good_DataBase.type);
        values.put("goodcommissionerprice", good_DataBase.goodcommissionerprice);

        db.update("Good",values,"id=?",new String[]{String.valueOf(good_DataBase.id)});
        db.close();
    }

    /**
     * Reads the whole table with no filter or order and builds one new object per row; an empty
     * table gives an empty list, never null.
     */
    public ArrayList<Good_DataBase> getGood_DataBaseObjectList(){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selectQuery="SELECT id,userid,shopid,shopname,goodid,goodimagepath,goodname,goodproductdetailed," +
                "goodprice,goodoriginalprice,goodcount,type,goodcommissionerprice FROM Good";
        ArrayList<Good_DataBase> good_DataBaseObjectList = new ArrayList<>();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // moveToFirst returns false for an empty result, which skips the do-while so the body
        // never reads from an empty cursor.
        if (cursor.moveToFirst()) {
            do {
                Good_DataBase good_DataBase = new Good_DataBase();
                good_DataBase.id= cursor.getInt(cursor.getColumnIndex("id"));
                good_DataBase.userid=cursor.getString(cursor.getColumnIndex("userid"));
                good_DataBase.shopid=cursor.getString(cursor.getColumnIndex("shopid"));
                good_DataBase.shopname=cursor.getString(cursor.getColumnIndex("shopname"));
                good_DataBase.goodid=cursor.getString(cursor.getColumnIndex("goodid"));
                good_DataBase.goodimagepath=cursor.getString(cursor.getColumnIndex("goodimagepath"));
                good_DataBase.goodname=cursor.getString(cursor.getColumnIndex("goodname"));
                good_DataBase.goodproductdetailed=cursor.getString(cursor.getColumnIndex("goodproductdetailed"));
                good_DataBase.goodprice=cursor.getString(cursor.getColumnIndex("goodprice"));
                good_DataBase.goodoriginalprice=cursor.getString(cursor.getColumnIndex("goodoriginalprice"));
                good_DataBase.goodcount=cursor.getString(cursor.getColumnIndex("goodcount"));
                good_DataBase.type=cursor.getString(cursor.getColumnIndex("type"));
                good_DataBase.goodcommissionerprice=cursor.getString(cursor.getColumnIndex("goodcommissionerprice"));
                good_DataBaseObjectList.add(good_DataBase);
            } while (cursor.moveToNext());
        }
        // The cursor is closed before the database so the query's resources are released first.
        cursor.close();
        db.close();
        return good_DataBaseObjectList;
    }

    /**
     * Returns a new object even when nothing matches, with its fields left at their defaults, so a
     * null check cannot detect a miss. When several rows share the goodid, each pass overwrites
     * the same object, so the last row read wins.
     */
    public Good_DataBase getGoodByGoodID(String goodID){
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String selectQuery="SELECT id,userid,shopid,shopname,goodid,goodimagepath,goodname,goodproductdetailed," +
                "goodprice,goodoriginalprice,goodcount,type,goodcommissionerprice FROM Good WHERE goodid=?";
        Good_DataBase good_DataBase = new Good_DataBase();
        Cursor cursor = db.rawQuery(selectQuery, new String[]{String.valueOf(goodID)});
        if (cursor.moveToFirst()) {
            do {
                good_DataBase.id= cursor.getInt(cursor.getColumnIndex("id"));
                good_DataBase.userid=cursor.getString(cursor.getColumnIndex("userid"));
                good_DataBase.shopid=cursor.getString(cursor.getColumnIndex("shopid"));
                good_DataBase.shopname=cursor.getString(cursor.getColumnIndex("shopname"));
                good_DataBase.goodid=cursor.getString(cursor.getColumnIndex("goodid"));
                good_DataBase.goodimagepath=cursor.getString(cursor.getColumnIndex("goodimagepath"));
                good_DataBase.goodname=cursor.getString(cursor.getColumnIndex("goodname"));
                good_DataBase.goodproductdetailed=cursor.getString(cursor.getColumnIndex("goodproductdetailed"));
                good_DataBase.goodprice=cursor.getString(cursor.getColumnIndex("goodprice"));
                good_DataBase.goodoriginalprice=cursor.getString(cursor.getColumnIndex("goodoriginalprice"));
                good_DataBase.goodcount=cursor.getString(cursor.getColumnIndex("goodcount"));
                good_DataBase.type=cursor.getString(cursor.getColumnIndex("type"));
                good_DataBase.goodcommissionerprice=cursor.getString(cursor.getColumnIndex("goodcommissionerprice"));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return good_DataBase;
    }


}
