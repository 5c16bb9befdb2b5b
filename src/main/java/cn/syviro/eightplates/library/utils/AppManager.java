/*
 * Activities push themselves onto one shared stack and remove themselves from it, and
 * finishActivity walks the stack to close matches. The single instance is created on the first
 * getAppManager call.
 */
package cn.syviro.eightplates.library.utils;

import android.app.Activity;

import java.util.Iterator;
import java.util.Stack;

/**
 * Stack of the live activities, so one screen can close another by class.
 */
public class AppManager {

    private static AppManager instance;
    private final Stack<Activity> activityStack = new Stack<>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        if (instance == null) {
            instance = new AppManager();
        }
        return instance;
    }

    public void addActivity(Activity activity) {
        activityStack.add(activity);
    }

    public void removeActivity(Activity activity) {
        activityStack.remove(activity);
    }

    /**
     * Finishes and drops every stacked activity of the given class.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activityStack.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            // The class must match exactly, so subclasses of cls are left alone. Removing through
            // the iterator avoids a ConcurrentModificationException during the walk.
            if (activity.getClass().equals(cls)) {
                iterator.remove();
                activity.finish();
            }
        }
    }
}
