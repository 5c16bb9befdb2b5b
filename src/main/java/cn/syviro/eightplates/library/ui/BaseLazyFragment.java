/*
 * Three callbacks can make the fragment visible: onResume, setUserVisibleHint(true) and
 * onHiddenChanged(false). All of them go through onVisible. onVisible runs initData once per
 * created view, and runs onRestart only when the fragment was paused or hidden in between.
 * onDestroyView resets the flags, so a recreated view loads its data again.
 */
package cn.syviro.eightplates.library.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

/**
 * Loads its data the first time it is shown to the user; later returns call onRestart.
 */
public abstract class BaseLazyFragment extends Fragment {

    private boolean mViewCreated;
    private boolean mDataLoaded;
    private boolean mWasHidden;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view goes to initView before the created flag is set, so no visibility path can
        // reach initData before the views exist.
        View view = inflater.inflate(getLayoutId(), container, false);
        initView(view);
        mViewCreated = true;
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint() && !isHidden()) {
            onVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pausing counts as hidden, so leaving the app and coming back calls onRestart from
        // onResume.
        mWasHidden = true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives before the fragment is resumed is left to onResume, which checks the
        // hint again.
        if (isVisibleToUser && isResumed()) {
            onVisible();
        } else if (!isVisibleToUser) {
            mWasHidden = true;
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            mWasHidden = true;
        } else if (isResumed()) {
            onVisible();
        }
    }

    private void onVisible() {
        if (!mViewCreated) return;
        if (!mDataLoaded) {
            mDataLoaded = true;
            mWasHidden = false;
            initData();
        } else if (mWasHidden) {
            mWasHidden = false;
            onRestart();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mViewCreated = false;
        mDataLoaded = false;
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initData();

    protected void onRestart() {
    }
}
