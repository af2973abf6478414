package com.ixvelor.fufuapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the tab fragments: inflates layoutRes, binds the views, builds the presenter and calls
 * initView.
 */
public abstract class BaseFragment<P> extends Fragment {
    protected P mPresenter;
    private Unbinder mUnbinder;

    protected abstract int layoutRes();

    protected abstract P createPresenter();

    protected abstract void initView();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        initView();
        return view;
    }

    // Unbound here, not in onDestroyView: subclasses still use their views after super.onDestroyView().
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
