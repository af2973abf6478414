/*
 * The settings presenter's view contract: only showing a message.
 */
package com.ixvelor.fufuapp.features.main.settting;

public interface SettingView  {
    void showMessage(String msg);
}
