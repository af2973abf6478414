/*
 * Checks the settings tab, the fourth fragment of MainActivity: it shows the logged-in account and
 * each of its three rows starts its own activity. The rows and pages arrays are parallel, so entry
 * i of one pairs with entry i of the other.
 */
package com.ixvelor.fufuapp.features.main.settting;

import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.about.AboutActivity;
import com.ixvelor.fufuapp.features.album.AlbumsActivity;
import com.ixvelor.fufuapp.features.main.MainActivity;
import com.ixvelor.fufuapp.features.userManager.MineActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class SettingFragmentTest extends AppCase {

    @Test
    public void showsAccountAndRowsOpenTheirPages() throws Exception {
        loggedIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_bar)).selectTab(3);
        View setting = activity.getSupportFragmentManager().getFragments().get(3).getView();
        assertEquals("test", ((TextView) setting.findViewById(R.id.text_account)).getText().toString());
        int[] rows = {R.id.btn_login, R.id.btn_album, R.id.btn_about};
        Class<?>[] pages = {MineActivity.class, AlbumsActivity.class, AboutActivity.class};
        for (int i = 0; i < rows.length; i++) {
            setting.findViewById(rows[i]).performClick();
            // Lets the click handler run before the intent is read; getNextStartedActivity also
            // removes the intent it returns, so each pass reads only its own row's intent.
            ShadowLooper.idleMainLooper();
            assertEquals(pages[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
