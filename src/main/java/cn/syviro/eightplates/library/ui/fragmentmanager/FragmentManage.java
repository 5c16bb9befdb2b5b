/*
 * Keeps fragments by key. On selected, one transaction hides the current fragment and adds or
 * shows the chosen one. The added set means each fragment is added to the container once, tagged
 * with its key; later selections only show it again.
 */
package cn.syviro.eightplates.library.ui.fragmentmanager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Shows the fragment put under the selected key in the container and hides the one shown before.
 */
public class FragmentManage implements ISelected {

    private final int containerViewId;
    private final FragmentManager fragmentManager;
    private final Map<String, Fragment> fragments = new HashMap<>();
    private final Set<String> added = new HashSet<>();
    private String currentKey;

    public FragmentManage(int containerViewId, FragmentManager fragmentManager) {
        this.containerViewId = containerViewId;
        this.fragmentManager = fragmentManager;
    }

    public void put(String key, Fragment fragment) {
        fragments.put(key, fragment);
    }

    @Override
    public void selected(String key) {
        Fragment fragment = fragments.get(key);
        // An unknown key, or the key already shown, does nothing.
        if (fragment == null || key.equals(currentKey)) return;
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        Fragment current = currentKey == null ? null : fragments.get(currentKey);
        if (current != null) {
            transaction.hide(current);
        }
        if (added.add(key)) {
            transaction.add(containerViewId, fragment, key);
        } else {
            transaction.show(fragment);
        }
        // The commit goes through even after the host has saved its state, at the risk of the
        // change being lost on restore.
        transaction.commitAllowingStateLoss();
        currentKey = key;
    }
}
