/*
 * Exercises the monitor list on MainActivity's first tab: a tree of districts whose rows open
 * their children or a device's live view, a tab bar of the path taken, a search mode and an error
 * page. start() builds the activity and keeps the first fragment's view in mList, which every
 * helper reads, so start() must come first. Rows are compared through expectRows. Two tests swap
 * RxJava's io scheduler, and resetRx restores it after every test so later tests run requests
 * normally.
 */
package com.ixvelor.fufuapp.features.main.list;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.MapView;
import com.ixvelor.fufuapp.AppCase;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.main.MainActivity;
import com.ixvelor.fufuapp.features.player.MonitorPlayerActivity;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.widget.flowLayout.FlowLayout;
import com.ixvelor.fufuapp.widget.flowLayout.FlowTag;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

public class MonitorListFragmentTest extends AppCase {
    private MainActivity mActivity;
    private View mList;

    @After
    public void resetRx() {
        RxJavaPlugins.reset();
    }

    private void start() {
        mActivity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The list fragment is taken as index 0 of the fragment manager's list.
        mList = mActivity.getSupportFragmentManager().getFragments().get(0).getView();
    }

    private RecyclerView recycler() {
        return mList.findViewById(R.id.recycler_view);
    }

    /** Waits until the rows on screen are these names (in this order). */
    private void expectRows(String... names) {
        waitFor(() -> {
            List<String> rows = new ArrayList<>();
            for (int i = 0; i < recycler().getChildCount(); i++) {
                TextView name = recycler().getChildAt(i).findViewById(R.id.monitor_name);
                // Children without a name view, such as the search header, are skipped, so only
                // item names are compared.
                if (name != null) {
                    rows.add(name.getText().toString());
                }
            }
            return rows.equals(Arrays.asList(names));
        });
    }

    private static void tap(View parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        // findViewsWithText matches views whose text contains the given text, ignoring case, so
        // several may match; the last one found is clicked, and no match throws
        // IndexOutOfBoundsException.
        found.get(found.size() - 1).performClick();
    }

    private List<String> tabs() {
        List<String> names = new ArrayList<>();
        for (FlowTag tag : ((FlowLayout) mList.findViewById(R.id.tab_flow)).getTabs()) {
            names.add(tag.name);
        }
        return names;
    }

    /** Taps the search bar of the list's header and returns its text field. */
    private TextView openSearch() {
        // The search bar is a header row inside the recycler, so it exists only once the adapter
        // has bound it.
        waitFor(() -> recycler().findViewById(R.id.layout_search) != null);
        recycler().findViewById(R.id.layout_search).performClick();
        return recycler().findViewById(R.id.text_search);
    }

    private void back() {
        mActivity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void districtShowsItsChildrenAndDeviceOpensLiveView() throws Exception {
        loggedIn();
        start();
        expectRows("南宁市", "柳州市", "桂林市");
        tap(recycler(), "南宁市");
        expectRows("青秀区", "兴宁区", "南宁东站广场");
        // Opening a district appends it to the tab path after the root tab.
        assertEquals(Arrays.asList("全部", "南宁市"), tabs());
        tap(recycler(), "南宁东站广场");
        Intent intent = shadowOf(mActivity).getNextStartedActivity();
        assertEquals(MonitorPlayerActivity.class.getName(), intent.getComponent().getClassName());
        Device device = (Device) intent.getSerializableExtra("monitor_info");
        assertEquals("45010004", device.getDeviceNum());
        assertEquals("南宁东站广场", device.getDeviceName());
    }

    @Test
    public void tabAndBackGoUp() throws Exception {
        loggedIn();
        start();
        expectRows("南宁市", "柳州市", "桂林市");
        tap(recycler(), "南宁市");
        expectRows("青秀区", "兴宁区", "南宁东站广场");
        tap(recycler(), "青秀区");
        expectRows("青秀区民族大道路口", "青秀区会展中心");
        // Tapping a tab in the path goes back up to that level and drops the tabs after it.
        tap(mList.findViewById(R.id.tab_flow), "南宁市");
        expectRows("青秀区", "兴宁区", "南宁东站广场");
        assertEquals(Arrays.asList("全部", "南宁市"), tabs());
        // 标签栏只有一个滚动条，“全部”只显示一次
        ViewGroup bar = mList.findViewById(R.id.tab_flow);
        ArrayList<View> all = new ArrayList<>();
        bar.findViewsWithText(all, "全部", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, all.size());
        assertEquals(1, bar.getChildCount());
        // Below the root, back goes up one level.
        back();
        expectRows("南宁市", "柳州市", "桂林市");
        assertEquals(Arrays.asList("全部"), tabs());
        // 已在根节点：返回键交给主界面（再按一次退出）
        back();
        assertEquals(mActivity.getString(R.string.press_back_again), ShadowToast.getTextOfLatestToast());
        assertFalse(mActivity.isFinishing());
    }

    @Test
    public void searchListsMatchesAndCancelReturnsToTree() throws Exception {
        loggedIn();
        start();
        expectRows("南宁市", "柳州市", "桂林市");
        TextView search = openSearch();
        search.setText("桂林");
        expectRows("桂林市象鼻山", "桂林市两江机场");
        // While searching, the tab bar is hidden.
        assertEquals(View.GONE, mList.findViewById(R.id.tab_flow).getVisibility());
        search.setText("杭州");
        // With no matches the empty layout shows, yet the recycler stays visible, keeping the
        // search header and its cancel button in reach.
        expectRows();
        assertEquals(View.VISIBLE, mList.findViewById(R.id.no_files_layout).getVisibility());
        assertEquals(View.VISIBLE, recycler().getVisibility());
        recycler().findViewById(R.id.btn_cancel).performClick();
        expectRows("南宁市", "柳州市", "桂林市");
        assertEquals(View.VISIBLE, mList.findViewById(R.id.tab_flow).getVisibility());
        assertEquals(View.GONE, mList.findViewById(R.id.no_files_layout).getVisibility());
    }

    @Test
    public void searchBeforeTheTabsLoadedCancelsOnlyTheListRequest() throws Exception {
        loggedIn();
        // 请求先挂起，模拟慢网络：搜索时各标签页的请求都还在途中
        TestScheduler network = new TestScheduler();
        // Every io-scheduled request waits in the TestScheduler until triggerActions, so the
        // search is typed before any tab data arrived.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> network);
        start();
        openSearch().setText("桂林");
        network.triggerActions();
        // Restored at once so requests made from here on run normally.
        RxJavaPlugins.reset();
        expectRows("桂林市象鼻山", "桂林市两江机场");
        MapView map = mActivity.findViewById(R.id.map);
        // The map tab, fed by the same released requests, ends with seven markers, the count
        // MapFragmentTest lists.
        waitFor(() -> map.getChildCount() == 7);
    }

    @Test
    public void failedRequestShowsErrorPageAndTapRetries() throws Exception {
        loggedIn();
        SharedPreferenceUtil prefs = SharedPreferenceUtil.getInstance(app);
        String token = prefs.getAccessToken();
        // The invalid token makes the first request fail, bringing up the error layout in place of
        // the list.
        prefs.setAccessToken("invalid");
        start();
        View error = mList.findViewById(R.id.error_layout);
        waitFor(() -> error.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, recycler().getVisibility());
        // The real token is restored before the tap, so the retry the error view starts succeeds.
        prefs.setAccessToken(token);
        error.performClick();
        expectRows("南宁市", "柳州市", "桂林市");
        assertEquals(View.GONE, error.getVisibility());
    }
}
