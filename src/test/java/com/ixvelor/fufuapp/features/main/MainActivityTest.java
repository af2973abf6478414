/*
 * Checks MainActivity's bottom bar, which shows one of four fragments at a time, and its back key
 * handling, which asks for a second press before finishing. Both tests set up a logged-in state
 * through AppCase first and then build the activity with Robolectric.
 */
package com.ixvelor.fufuapp.features.main;

import android.view.KeyEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppCase {

    @Test
    public void bottomTabsShowTheirFragments() throws Exception {
        loggedIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationBar bar = activity.findViewById(R.id.bottom_bar);
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        String[] titles = {" Cloud Vision", "消息", "地图", "我的"};
        // Tabs are walked from last to first, so every selection, including tab 0 which is shown
        // at start, changes the visible fragment.
        for (int tab = 3; tab >= 0; tab--) {
            bar.selectTab(tab);
            // Lets the fragment transaction run before visibility is checked.
            ShadowLooper.idleMainLooper();
            for (int i = 0; i < 4; i++) {
                assertEquals(i == tab, fragments.get(i).isVisible());
            }
            TextView title = fragments.get(tab).getView().findViewById(R.id.common_left_second);
            assertEquals(titles[tab], title.getText().toString());
        }
    }

    @Test
    public void backTwiceWithinThreeSecondsExits() throws Exception {
        loggedIn();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String again = activity.getString(R.string.press_back_again);
        back(activity);
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        // Waits past the three-second window, so this press counts as a first press again and only
        // shows the hint.
        Thread.sleep(3100);
        ShadowToast.reset();
        back(activity);
        assertEquals(again, ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        // The third press falls within the window of the second and finishes the activity.
        assertTrue(activity.isFinishing());
    }

    private static void back(MainActivity activity) {
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
