package com.mirerio.hei.tool;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.mirerio.hei.data.shopping_cart.Good_DataBase;

/**
 * 购物车数据库：一张 Good 表，列名取自 Good_DataBase 的 KEY_ 常量
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private static final String DATABASE_NAME = "shopping_cart.db";

    public DataBaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE " + Good_DataBase.TABLE + "("
                + Good_DataBase.KEY_ID + " INTEGER PRIMARY KEY AUTOINCREMENT,"
                + Good_DataBase.KEY_userID + " TEXT,"
                + Good_DataBase.KEY_shopID + " TEXT,"
                + Good_DataBase.KEY_shopName + " TEXT,"
                + Good_DataBase.KEY_goodID + " TEXT,"
                + Good_DataBase.KEY_goodImagePath + " TEXT,"
                + Good_DataBase.KEY_goodName + " TEXT,"
                + Good_DataBase.KEY_goodProductdetailed + " TEXT,"
                + Good_DataBase.KEY_goodPrice + " TEXT,"
                + Good_DataBase.KEY_goodOriginalPrice + " TEXT,"
                + Good_DataBase.KEY_goodCount + " TEXT,"
                + Good_DataBase.KEY_type + " TEXT,"
                + Good_DataBase.KEY_goodCommissionerPrice + " TEXT)";
        db.execSQL(createTable);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + Good_DataBase.TABLE);
        onCreate(db);
    }
}
