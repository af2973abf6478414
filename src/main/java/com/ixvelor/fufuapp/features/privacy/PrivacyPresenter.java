/*
 * Presenter for the privacy screen; it only attaches its view when constructed.
 */
package com.ixvelor.fufuapp.features.privacy;

import com.ixvelor.fufuapp.base.BasePresenter;

public class PrivacyPresenter extends BasePresenter<PrivacyView> {
    PrivacyPresenter(PrivacyView view) {
        super();
        attachView(view);
    }
}
