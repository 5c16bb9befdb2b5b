/*
 * greenDAO open helper whose upgrade hook does nothing, so a schema version change keeps the
 * existing tables and rows instead of the development helper's usual drop and recreate. New tables
 * or columns are therefore not created by the upgrade step.
 */
package cn.syviro.eightplates.userapp.data.local;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cn.syviro.eightplates.userapp.model.entity.DaoMaster;

import org.greenrobot.greendao.database.Database;

public class MyOpenHelper extends DaoMaster.DevOpenHelper {
    public MyOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
        super(context, name, factory);
    }

    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // 不调用父类实现，升级时保留已有的表
    }
}
