/*
 * Checks the map tab of MainActivity: one marker per device with coordinates, camera placement by
 * the chosen province, and a toast when loading fails. start() builds the activity, selects tab 2
 * and keeps its MapView in mMap. markers() reads every child of mMap as a TextView holding a
 * marker title. mController is kept so a test can stop the activity while another page runs, then
 * restart it.
 */
package com.ixvelor.fufuapp.features.main.map;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.city.CityActivity;
import com.ixvelor.fufuapp.features.main.MainActivity;
import com.ixvelor.fufuapp.features.player.MonitorPlayerActivity;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MapFragmentTest extends AppCase {
    private ActivityController<MainActivity> mController;
    private MapView mMap;

    private MainActivity start() {
        mController = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = mController.get();
        ((BottomNavigationBar) activity.findViewById(R.id.bottom_bar)).selectTab(2);
        mMap = activity.findViewById(R.id.map);
        return activity;
    }

    private List<String> markers() {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < mMap.getChildCount(); i++) {
            titles.add(((TextView) mMap.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    private void assertCamera(double latitude, double longitude) {
        LatLng target = mMap.getMap().getCameraPosition().target;
        // Compared within 1e-6 degrees, six decimal places.
        assertEquals(latitude, target.latitude, 1e-6);
        assertEquals(longitude, target.longitude, 1e-6);
    }

    @Test
    public void markersOfDevicesWithCoordinatesOpenLiveView() throws Exception {
        loggedIn();
        MainActivity activity = start();
        waitFor(() -> mMap.getChildCount() > 0);
        assertEquals(Arrays.asList("青秀区民族大道路口", "青秀区会展中心", "兴宁区朝阳广场", "南宁东站广场",
                "柳州市五星街", "桂林市象鼻山", "桂林市两江机场"), markers());
        // Child 5 is the sixth marker in the order asserted above.
        mMap.getChildAt(5).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(MonitorPlayerActivity.class.getName(), intent.getComponent().getClassName());
        Device device = (Device) intent.getSerializableExtra("monitor_info");
        assertEquals("45030001", device.getDeviceNum());
        assertEquals("桂林市象鼻山", device.getDeviceName());
    }

    @Test
    public void chosenProvinceMovesTheCamera() throws Exception {
        loggedIn();
        MainActivity activity = start();
        TextView title = activity.getSupportFragmentManager().getFragments().get(2).getView()
                .findViewById(R.id.common_right_first);
        assertEquals("广西壮族自治区", title.getText().toString());
        // The camera starts at the stored province's coordinates.
        assertCamera(23.755043, 109.001166);
        title.performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(CityActivity.class.getName(), intent.getComponent().getClassName());
        // The province picker is opened with isMapData set to true.
        assertTrue(intent.getBooleanExtra("isMapData", false));

        // MainActivity is brought to the stopped state as if CityActivity covered it; restart and
        // resume later run the code that reads the new choice.
        mController.pause().stop();
        CityActivity city = Robolectric.buildActivity(CityActivity.class, intent).setup().get();
        ArrayList<View> rows = new ArrayList<>();
        city.getWindow().getDecorView().findViewsWithText(rows, "北京市", View.FIND_VIEWS_WITH_TEXT);
        rows.get(0).performClick();
        // Picking a row finishes the picker and stores the province in shared preferences.
        assertTrue(city.isFinishing());
        assertEquals("北京市", SharedPreferenceUtil.getInstance(app).getSelectedProvince());
        mController.restart().resume();
        // After restart and resume, both the title and the camera follow the newly stored
        // province.
        assertEquals("北京市", title.getText().toString());
        assertCamera(39.904179, 116.407387);
    }

    @Test
    public void failedRequestShowsNoMapData() throws Exception {
        loggedIn();
        // An invalid token makes the device request fail.
        SharedPreferenceUtil.getInstance(app).setAccessToken("invalid");
        start();
        waitFor(() -> ShadowToast.showedToast("无地图点位数据！"));
        // The failure adds no markers.
        assertEquals(0, mMap.getChildCount());
    }
}
