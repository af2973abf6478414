package com.ixvelor.fufuapp.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the map fragment: like BaseFragment, but initView gets the saved state for the map and
 * the subclass unbinds itself (unbindView) once its map is destroyed.
 */
public abstract class BaseMapFragment<P> extends Fragment {
    protected P mPresenter;
    private Unbinder mUnbinder;

    protected abstract int layoutRes();

    protected abstract P createPresenter();

    protected abstract void initView(Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(layoutRes(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        mPresenter = createPresenter();
        initView(savedInstanceState);
        return view;
    }

    protected void unbindView() {
        mUnbinder.unbind();
    }
}
