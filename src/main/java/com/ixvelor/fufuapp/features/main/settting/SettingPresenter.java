/*
 * Turns the settings screen's row choices into navigation: each method builds an explicit intent
 * for one activity and starts it from the context passed in. The view is attached once in the
 * constructor and is not used otherwise.
 */
package com.ixvelor.fufuapp.features.main.settting;

import android.content.Context;
import android.content.Intent;

import com.ixvelor.fufuapp.base.BasePresenter;
import com.ixvelor.fufuapp.features.about.AboutActivity;
import com.ixvelor.fufuapp.features.album.AlbumsActivity;
import com.ixvelor.fufuapp.features.login.LoginActivity;
import com.ixvelor.fufuapp.features.userManager.MineActivity;

public class SettingPresenter extends BasePresenter<SettingView> {
    /**
     * The constructor is package-private, so it is only created by the fragment in this package.
     */
    SettingPresenter(SettingView settingView) {
        attachView(settingView);
    }


    /**
     * Any Context works here; the fragment passes its host activity.
     */
    public void toAboutPage(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        context.startActivity(intent);
    }

    public void toAlbumPage(Context context) {
        Intent intent = new Intent(context, AlbumsActivity.class);
        context.startActivity(intent);
    }

    public void toUserPage(Context context) {
        Intent intent = new Intent(context, MineActivity.class);
        context.startActivity(intent);
    }


    /**
     * Not reached from the fragment's click handler, which sends the login row to the user page.
     */
    public void toLoginPage(Context context) {
        Intent intent = new Intent(context,LoginActivity.class);
        context.startActivity(intent);
    }
}
