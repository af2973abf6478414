/*
 * Robolectric tests of the province picker. They cover the list order, jumping by the side letter
 * bar, and picking from the login flow so the province and its server URL are stored. They also
 * cover an unopened province, map mode storing only the name, and the locate row. The Geocoder
 * shadow answers every lookup with whatever address the test put in its static field. `jump` turns
 * a letter into a touch at that letter's band of the bar, and `row` finds a province among the
 * rows on screen.
 */
package com.ixvelor.fufuapp.features.city;

import android.Manifest;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.login.LoginActivity;
import com.ixvelor.fufuapp.model.city.City;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

// The Geocoder shadow makes this class's sandbox its own: nothing here loads the player.
@Config(shadows = CityActivityTest.ShadowPlaceGeocoder.class)
public class CityActivityTest extends AppCase {

    /** Answers every position with the address set here (none when null). */
    @Implements(Geocoder.class)
    public static class ShadowPlaceGeocoder {
        /**
         * Static, so a test can set it while Robolectric makes the shadow instance itself.
         */
        static Address sAddress;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Coordinates and maxResults are ignored: at most one address, the same for every
            // position.
            return sAddress == null ? Collections.emptyList() : Collections.singletonList(sAddress);
        }
    }

    private CityActivity start(Intent intent) {
        return Robolectric.buildActivity(CityActivity.class, intent).setup().get();
    }

    /** Touches the side letter bar at the letter, then lets the list lay out. */
    private void jump(CityActivity activity, String letter) {
        View bar = activity.findViewById(R.id.side_letter_bar);
        // The bar is split into 27 equal bands: the locate sign, then A to Z. The touch goes to a
        // band's centre: for "C" (index 3) on a 540 px bar, y = 3.5 * 540 / 27 = 70.
        float y = ("定ABCDEFGHIJKLMNOPQRSTUVWXYZ".indexOf(letter) + 0.5f) * bar.getHeight() / 27;
        // A DOWN then an UP at the same spot, a tap as the bar sees it, with x 5 inside its left
        // edge.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The shown row of the province. */
    private static View row(ListView list, String name) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Only rows laid out on screen are searched, and the name TextView is returned;
            // clicking it picks the province.
            View view = list.getChildAt(i).findViewById(R.id.tv_item_city_listview_name);
            if (view != null && name.equals(((TextView) view).getText().toString())) {
                return view;
            }
        }
        // Fails when the province is not shown, e.g. when no jump has scrolled it into view.
        throw new AssertionError(name + " not shown");
    }

    @Test
    public void loginPicksProvinceByLetterAndStoresItsUrl() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.common_right_first).performClick();
        // Builds the picker from the intent the login page started, so any extras login adds reach
        // it.
        CityActivity activity = start(shadowOf(login).getNextStartedActivity());
        ListView list = activity.findViewById(R.id.listview_all_city);
        List<String> names = new ArrayList<>();
        // Position 0 is the locate row, not a City, so the names start at 1.
        for (int i = 1; i < list.getCount(); i++) {
            names.add(((City) list.getItemAtPosition(i)).getName());
        }
        assertEquals("安徽省 澳门特别行政区 北京市 重庆市 福建省 甘肃省 广东省 广西壮族自治区 贵州省 海南省 河北省 黑龙江省 "
                + "河南省 湖北省 湖南省 江苏省 江西省 吉林省 辽宁省 内蒙古自治区 宁夏回族自治区 青海省 山东省 上海市 陕西省 山西省 "
                + "四川省 台湾省 天津市 香港特别行政区 新疆维吾尔自治区 西藏自治区 云南省 浙江省", String.join(" ", names));

        jump(activity, "C");
        View first = list.getChildAt(0);
        // After the jump the letter's first province is the top row, and it carries the letter
        // header.
        assertEquals("重庆市", text(first, R.id.tv_item_city_listview_name));
        assertEquals("C", text(first, R.id.tv_item_city_listview_letter));
        jump(activity, "G");
        row(list, "广西壮族自治区").performClick();
        // Picking contacts the server, so the page finishes only after the answer arrives.
        waitFor(activity::isFinishing);
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        assertEquals("广西壮族自治区", prefs.getSelectedProvinceName());
        assertEquals("45", prefs.getSelectedProvinceCode());
        assertEquals(baseUrl() + "gx", prefs.getSelectedProvinceUrl());
    }

    @Test
    public void unknownProvinceShowsServerMessage() {
        CityActivity activity = start(new Intent(app, CityActivity.class));
        jump(activity, "T");
        row(activity.findViewById(R.id.listview_all_city), "台湾省").performClick();
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("该省份暂未开通", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // A province the server refuses stores no code, so the stored code stays empty.
        assertEquals("", SharedPreferenceUtil.getInstance(app).getSelectedProvinceCode());
    }

    @Test
    public void mapModeStoresOnlyTheName() {
        CityActivity activity = start(new Intent(app, CityActivity.class).putExtra("isMapData", true));
        row(activity.findViewById(R.id.listview_all_city), "北京市").performClick();
        // In map mode the pick finishes at once, with no server call to wait for.
        assertTrue(activity.isFinishing());
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        assertEquals("北京市", prefs.getSelectedProvince());
        // Both the name and the URL must be empty, since their join is empty.
        assertEquals("", prefs.getSelectedProvinceName() + prefs.getSelectedProvinceUrl());
    }

    @Test
    public void locateRowShowsLocatedProvinceOrFailure() {
        // Granted before start, so the locate row tries to locate at once and, with no known
        // position, shows failure.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        CityActivity activity = start(new Intent(app, CityActivity.class));
        ListView list = activity.findViewById(R.id.listview_all_city);
        // no known position yet
        waitFor(() -> text(list.getChildAt(0), R.id.tv_located_city).equals("定位失败"));

        Location here = new Location(LocationManager.NETWORK_PROVIDER);
        here.setLatitude(22.817);
        here.setLongitude(108.366);
        // A last known network position is set for the next locate; the Geocoder shadow turns it
        // into the address below.
        shadowOf(app.getSystemService(LocationManager.class)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER, here);
        ShadowPlaceGeocoder.sAddress = new Address(Locale.CHINA);
        // The row shows the address's admin area, the province, not its locality.
        ShadowPlaceGeocoder.sAddress.setAdminArea("广西壮族自治区");
        ShadowPlaceGeocoder.sAddress.setLocality("南宁市");
        list.getChildAt(0).findViewById(R.id.layout_locate).performClick();
        waitFor(() -> text(list.getChildAt(0), R.id.tv_located_city).equals("广西壮族自治区"));

        // A second tap on the located row picks that province, like a list row, and stores its
        // URL.
        list.getChildAt(0).findViewById(R.id.layout_locate).performClick();
        waitFor(activity::isFinishing);
        assertEquals(baseUrl() + "gx", SharedPreferenceUtil.getInstance(app).getSelectedProvinceUrl());
    }
}
