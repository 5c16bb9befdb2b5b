/*
 * Holds the greenDAO master and session for the app database "eight_plates.db" in static fields.
 * The master is built only while unset, either by init or on first demand. init replaces the
 * session on every call. getInstance returns the current session, building both objects from the
 * application context if init has not run.
 */
package cn.syviro.eightplates.userapp.data.local;

import android.content.Context;

import cn.syviro.eightplates.userapp.UserApp;
import cn.syviro.eightplates.userapp.model.entity.DaoMaster;
import cn.syviro.eightplates.userapp.model.entity.DaoSession;

public class Session {

    private static DaoMaster daoMaster;
    private static DaoSession daoSession;

    private Session() {
    }

    /**
     * Uses the application context so the database helper holds no reference to an activity.
     */
    public static void init(Context context) {
        if (daoMaster == null) {
            // MyOpenHelper keeps the stored tables and data when the schema version rises.
            DaoMaster.DevOpenHelper helper = new MyOpenHelper(context.getApplicationContext(), "eight_plates.db");
            daoMaster = new DaoMaster(helper.getWritableDb());
        }
        daoSession = daoMaster.newSession();
    }


    private static DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            DaoMaster.DevOpenHelper helper = new MyOpenHelper(UserApp.getAppContext(), "eight_plates.db");
            daoMaster = new DaoMaster(helper.getWritableDb());
        }
        return daoMaster;
    }

    private static DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }

    /**
     * Every caller shares this one session until init is called again and replaces it.
     */
    public static DaoSession getInstance() {
        if (daoSession == null) {
            daoSession = getDaoSession();
        }
        return daoSession;
    }
}
