/*
 * Presenter for the recording screen; it only attaches its view when constructed.
 */
package com.ixvelor.fufuapp.features.record;

import com.ixvelor.fufuapp.base.BasePresenter;

public class RecordPresenter extends BasePresenter<RecordView> {

    RecordPresenter(RecordView view) {
        super();
        attachView(view);
    }
}
