package com.ixvelor.fufuapp.base;

/**
 * Holds the view a presenter reports to.
 */
public class BasePresenter<V> {
    private V mView;

    public BasePresenter() {
    }

    public void attachView(V view) {
        mView = view;
    }

    public V getView() {
        return mView;
    }
}
