/*
 * Lets the main screen show an update prompt with a message and a download URL.
 */
package com.ixvelor.fufuapp.features.main;

public interface MainView {

    void showDialog(String msg, String url);
}
