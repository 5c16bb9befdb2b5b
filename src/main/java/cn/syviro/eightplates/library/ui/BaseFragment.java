/*
 * Base fragment that forwards loading indicators to its hosting BaseActivity and hands out
 * ViewModels scoped to the fragment.
 */
package cn.syviro.eightplates.library.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import cn.syviro.eightplates.library.AppCacheManager;

public class BaseFragment extends Fragment {
    public BaseActivity mActivity;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a BaseActivity or this cast throws; until this runs, mActivity is null
        // and showLoading and hideLoading do nothing.
        mActivity = (BaseActivity) getActivity();
    }

    public void showLoading() {
        if (mActivity != null) {
            mActivity.showLoading();
        }
    }

    public void hideLoading() {
        if (mActivity != null) {
            mActivity.hideLoading();
        }
    }

    public <T extends ViewModel> T getViewModel(Class<T> modelClass) {
        // A new provider is made on each call, but it reads the fragment's own ViewModel store, so
        // repeated calls for one class return the same instance.
        return new ViewModelProvider(this, new ViewModelProvider.AndroidViewModelFactory(AppCacheManager.getApplication())).get(modelClass);
    }
}
