/*
 * Adds a fragment to a container view with a single transaction. There are overloads for the
 * androidx FragmentManager and for the framework android.app.FragmentManager. The instance
 * overloads always add the given fragment. The Class overloads first look for a fragment already
 * attached to the container and create and add a new one only when none is found. Either way they
 * return the fragment occupying the container, so repeated calls, such as after a configuration
 * change, do not stack duplicates.
 */
package cn.syviro.eightplates.library.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.internal.$Gson$Preconditions;

public class ActivityUtils {

    public static void addFragmentToActivity(FragmentManager fragmentManager,
                                             Fragment fragment, int frameId) {
        // Null arguments fail here with the Gson precondition's exception, before any transaction
        // is opened.
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // add does not remove a fragment already in the container, so calling this twice for the
        // same frameId layers two fragments there.
        transaction.add(frameId, fragment);
        // commit only schedules the transaction, so findFragmentById may not see this fragment
        // until the pending transactions have run.
        transaction.commit();
    }

    public static <T extends Fragment> T addFragmentToActivity(FragmentManager fragmentManager,
                                                               Class<T> tClass, Integer frameId) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(tClass);
        $Gson$Preconditions.checkNotNull(frameId);

        // The cast is unchecked. A fragment of another class in the same container is returned
        // as-is rather than replaced.
        T fragment = (T) fragmentManager.findFragmentById(frameId);
        if (fragment == null) {
            try {
                // newInstance needs an accessible no-argument constructor. If it fails, the stack
                // trace is printed and null is returned with nothing added.
                fragment = tClass.newInstance();
                FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(frameId, fragment);
                transaction.commit();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        // Either the existing fragment, the newly added one, or null when instantiation failed.
        return fragment;
    }

    public static void addFragmentToActivity(android.app.FragmentManager fragmentManager,
                                             android.app.Fragment fragment, int frameId) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(fragment);
        // Same as the androidx overload, but it uses the framework fragment transaction types.
        android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(frameId, fragment);
        transaction.commit();
    }

    public static <T extends android.app.Fragment> T addFragmentToActivity(android.app.FragmentManager fragmentManager,
                                                               Class<T> tClass, Integer frameId) {
        $Gson$Preconditions.checkNotNull(fragmentManager);
        $Gson$Preconditions.checkNotNull(tClass);
        $Gson$Preconditions.checkNotNull(frameId);

        // Same lookup-then-create flow as the androidx overload, with the same unchecked cast and
        // the same null result when instantiation fails.
        T fragment = (T) fragmentManager.findFragmentById(frameId);
        if (fragment == null) {
            try {
                fragment = tClass.newInstance();
                android.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
                transaction.add(frameId, fragment);
                transaction.commit();
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        return fragment;
    }
}
