/*
 * Callbacks through which PlayerPresenter hands a player screen stream URLs, messages, device-tree
 * listings and intents to start for a result.
 */
package com.ixvelor.fufuapp.features.player;

import android.content.Intent;

import com.ixvelor.fufuapp.model.bean.TagBean;

import java.util.ArrayList;

/**
 * 监控播放相关回调方法
 */

public interface MonitorPlayerView {
    /**
     * 显示
     */
    void showMsg(String errMsg);

    /**
     * 开始播放
     * @param url 视频url地址
     * @param focusWin 焦点窗口序号
     */
    void startPlayer(String url, int focusWin);

    /**
     * Receives the root-level listing; getMpListIn gets a listing that starts with a back entry.
     */
    void getMpList(ArrayList<TagBean> resultDataBeans);

    void getMpListIn(ArrayList<TagBean> resultDataBeans);

    void getMpListFailure();

    void toList(Intent intent, int requestCode);

    void getAudioFlag(String streamType);
}
