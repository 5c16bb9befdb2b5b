/*
 * Fixes the titles of a two-page fragment pager to login and register.
 */
package cn.syviro.eightplates.userapp.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.Arrays;
import java.util.List;

/**
 * Pager of the login screen: page 0 is login, page 1 is register, titled for the tab strip.
 */
public class IconFragmentAdapter extends SimpleFragmentAdapter {

    /**
     * Titles go by index, so the fragments must be given in login, register order.
     */
    public IconFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments, Arrays.asList("登录", "注册"));
    }
}
