/*
 * Defines the callbacks the local player presenter uses to show a string-resource message and to
 * leave the screen.
 */
package com.ixvelor.fufuapp.features.localPlayer;

public interface LocalPlayerView {

    void showMsg(int msg);

    void backToPhotoShowPage();
}
