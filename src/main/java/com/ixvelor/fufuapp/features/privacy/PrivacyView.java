/*
 * Empty contract for the privacy screen's view, which PrivacyPresenter is bound to.
 */
package com.ixvelor.fufuapp.features.privacy;

public interface PrivacyView {

}
