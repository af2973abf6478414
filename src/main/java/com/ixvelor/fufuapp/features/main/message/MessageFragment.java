/*
 * Shows the alarms for one chosen day as a paged list, filtered by camera, with a calendar popup
 * for the day and a popup for the camera. When the arguments carry isPlayer true, the screen is
 * tied to the given device: the camera is fixed, the back button shows, and alarms load at once.
 * Otherwise it first asks the presenter for the camera list and loads alarms only when getMpList
 * comes back. Every load goes through MessagePresenter.getAlarmListNew using the shared alarmDate,
 * mpId and page fields. The presenter answers through initMsg for page 1, loadMore for later
 * pages, and showNoMsg and hideProgress for list state.
 */
package com.ixvelor.fufuapp.features.main.message;

import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.kongzue.dialog.v3.MessageDialog;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.base.BaseFragment;
import com.ixvelor.fufuapp.features.main.message.adapter.MessageAdapter;
import com.ixvelor.fufuapp.features.main.message.popupWindow.CalendarPopupWindow;
import com.ixvelor.fufuapp.features.main.message.popupWindow.MonitorMsgPopupWindow;
import com.ixvelor.fufuapp.model.bean.Alarm;
import com.ixvelor.fufuapp.model.bean.Device;
import com.ixvelor.fufuapp.model.bean.MonitorMsgInfo;
import com.ixvelor.fufuapp.utils.CommonUtil;
import com.ixvelor.fufuapp.utils.ScreenUtil;
import com.ixvelor.fufuapp.utils.SharedPreferenceUtil;
import com.ixvelor.fufuapp.utils.Util;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseLoadMoreAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageFragment extends BaseFragment<MessagePresenter> implements MessageView {
    private static final String TAG = "MessageFragment";
    /**
     * Each request asks for this many alarms per page; page numbers start at 1.
     */
    private static final int PAGE_COUNT = 20;
    @BindView(R.id.common_left_first)
    TextView mCommonLeftFirst;
    @BindView(R.id.common_left_second)
    TextView mCommonLeftSecond;
    @BindView(R.id.camera_sel)
    RelativeLayout mCameraSel;
    @BindView(R.id.date_sel)
    RelativeLayout mDateSel;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mRefreshLayout;
    @BindView(R.id.main)
    FrameLayout mLayout;
    @BindView(R.id.txt_monitor_name)
    TextView mTxtMonitorName;
    @BindView(R.id.txt_date)
    TextView mTxtDate;
    @BindView(R.id.no_files_layout)
    RelativeLayout mNoMsgLayout;
    @BindView(R.id.img_arrow)
    ImageView mImgArrow;

    /**
     * Holds the camera entries. In player mode it has one entry for the given device. Otherwise it
     * is replaced in getMpList, where the first entry is the all-cameras row with an empty id.
     */
    private ArrayList<MonitorMsgInfo> mList;
    private Date alarmDate;
    private MonitorMsgPopupWindow mMsgPopupWindow;
    private CalendarPopupWindow mPopupWindow;
    private OnDateSelectedListener mListener;
    /**
     * Holds the alarms on screen; item clicks index into it, so it must stay in step with the
     * adapter's rows.
     */
    private List<Alarm> mAlarmInfos = new ArrayList<>();
    private MessageAdapter mAdapter;
    /**
     * The last page requested. It is reset to 1 for every new day, camera or refresh, and raised
     * by load-more.
     */
    private int page = 1;
    private boolean hasNextPage = false;
    /**
     * The selected camera id; empty means no device filter, because the presenter only sets device
     * numbers when the id is non-empty.
     */
    private String mpId = "";

    private SimpleDateFormat dateAll = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * dateMon formats the header label and dateYear formats the day sent with each request.
     */
    private SimpleDateFormat dateMon = new SimpleDateFormat("MM-dd");
    private SimpleDateFormat dateYear = new SimpleDateFormat("yyyy-MM-dd");
    private SimpleDateFormat dateNum = new SimpleDateFormat("yyyy-MM");

    private Device mDevice;
    private boolean isPlayer = false;

    @Override
    protected MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    protected void initView() {
        mCommonLeftSecond.setVisibility(View.VISIBLE);
        mCommonLeftSecond.setText(R.string.message);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // Player mode requires a "device" argument, because it is dereferenced right away.
            isPlayer = bundle.getBoolean("isPlayer");
            if (isPlayer) {
                mDevice = (Device) bundle.getSerializable("device");
                mList = new ArrayList<>();
                mList.add(new MonitorMsgInfo(mDevice.getDeviceNum(), mDevice.getDeviceName()));
            }
        }

        // The default day is today and the default camera filter is all cameras.
        alarmDate = new Date();
        mpId = "";
        mTxtMonitorName.setText("所有摄像机");
        mTxtDate.setText(dateMon.format(alarmDate));

        // When a day is picked, it becomes alarmDate, the header updates, page goes back to 1 and
        // page 1 is requested for the current camera. Then the popup closes.
        mListener = (widget, date, selected) -> {
            Log.d(TAG, "时间--->" + date.getYear() + "   " + date.getMonth() + "  " + date.getDay());

            alarmDate = date.getDate();

            //展示头部时间
            mTxtDate.setText(dateMon.format(alarmDate));

            page = 1;
            //获取告警列表
            mPresenter.getAlarmListNew(dateYear.format(alarmDate), mpId, page, PAGE_COUNT);

            mPopupWindow.dismiss();
        };

        // Must run after mListener is assigned, since the popup receives the listener.
        mPopupWindow = new CalendarPopupWindow(getActivity(), mListener, null);

        int color = getActivity().getResources().getColor(R.color.bottom_bar_active);
        mRefreshLayout.setColorSchemeColors(color, color, color);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        mRecyclerView.setLayoutManager(layoutManager);

        // In non-player mode mList is still null here; getMpList later gives the adapter the real
        // list through setList.
        mAdapter = new MessageAdapter(getActivity(), mRecyclerView, mAlarmInfos, mList, R.layout.item_message);
        mRecyclerView.setAdapter(mAdapter);
        // When logged out the empty view shows, but setup continues, including the request below.
        if (!isLogin()) {
            showNoMsg(3);
        }
        addListener();

        if (isPlayer) {
            mCommonLeftFirst.setVisibility(View.VISIBLE);
            mCameraSel.setClickable(false);
            mImgArrow.setVisibility(View.GONE);
            mTxtMonitorName.setText(mDevice.getDeviceName());
            mpId = mDevice.getDeviceNum();
            page = 1;
            mPresenter.getAlarmListNew(dateYear.format(alarmDate), mpId, page, PAGE_COUNT);
        } else {
            mCommonLeftFirst.setVisibility(View.GONE);
            // In non-player mode alarms are requested only after the camera list arrives in
            // getMpList.
            mPresenter.getMpListNew();
        }
    }

    /**
     * Wires pull-to-refresh, load-more and item clicks; it needs mAdapter to exist already.
     */
    private void addListener() {
        mRefreshLayout.setOnRefreshListener(() -> {
            page = 1;
            getMsgList(alarmDate, mpId, page, PAGE_COUNT);
        });

        mAdapter.setOnLoadMoreListener(() -> {
            // page is raised first and then lowered when hasNextPage is false, so it always equals
            // the last page actually requested. For example, after page 2 arrives with no next
            // page, a scroll moves page to 3, finds no next page, puts it back to 2 and shows a
            // toast.
            page++;
            if (hasNextPage) {
                Log.d(TAG, "准备进入loadmore");
                getMsgList(alarmDate, mpId, page, PAGE_COUNT);
            } else {
                Log.d(TAG, "无需加载");
                page--;
                CommonUtil.showToast(getActivity(), "没有更多了");
                mAdapter.setLoading(false);
            }
        });

        mAdapter.setOnItemClickListener((itemView, position) -> {
            // The alarm is marked read on the server, its local flag is set at once and the list
            // is redrawn. Then its description opens in a dialog.
            mPresenter.setReadMsg(String.valueOf(mAlarmInfos.get(position).getDeviceAlarmId()));
            mAlarmInfos.get(position).setIsRead(1);
            mAdapter.notifyDataSetChanged();

            MessageDialog.show((AppCompatActivity) getActivity(), "告警详情", mAlarmInfos.get(position).getAlarmDescription(),
                    "确定")
                    .setOnOkButtonClickListener((baseDialog, v) -> false);
        });
    }

    private boolean isLogin() {
        // Logged in means the stored access token is non-empty.
        return !Util.isEmpty(SharedPreferenceUtil.getInstance(getActivity()).getAccessToken());
    }

    @Override
    protected int layoutRes() {
        return R.layout.fragment_message;
    }

    @OnClick({R.id.common_left_first, R.id.date_sel, R.id.camera_sel})
    public void onViewClicked(View view) {
        // Clicks are ignored when logged out. mMsgPopupWindow only exists after getMpList, so the
        // camera selector does nothing before that; in player mode camera_sel is made non-clickable.
        if (isLogin()) {
            switch (view.getId()) {
                case R.id.common_left_first:
                    getActivity().onBackPressed();
                    break;
                case R.id.date_sel:
                    mPopupWindow.showAtLocation(mLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ScreenUtil.dip2px(20));
                    break;
                case R.id.camera_sel:
                    if (mMsgPopupWindow != null) {
                        mMsgPopupWindow.showAtLocation(mLayout, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, ScreenUtil.dip2px(20));
                    }
                    break;
            }
        }
    }

    /**
     * Stores the camera list, creates the camera popup and its pick listener, and requests alarms
     * for the current mpId and page.
     */
    @Override
    public void getMpList(ArrayList<MonitorMsgInfo> mpListData) {
        mList = mpListData;
        // Picking a row clears the use flag on every row and sets it only on the picked one, so
        // exactly one row is marked. mpId takes that row's id, which is empty for the all-cameras
        // row. page goes back to 1 and a fresh request is sent.
        BaseLoadMoreAdapter.OnItemClickListener listener = (itemView, position) -> {
            mTxtMonitorName.setText(mList.get(position).getMpName());

            //修改有功能的布尔值
            for (int i = 0; i < mList.size(); i++) {
                mList.get(i).setUseFlag(false);
                if (i == position) {
                    mList.get(i).setUseFlag(true);
                    mpId = mList.get(i).getMpId();
                }
            }
            page = 1;
            mMsgPopupWindow.updateList(mList);
            mPresenter.getAlarmListNew(dateYear.format(alarmDate), mpId, page, PAGE_COUNT);
            mMsgPopupWindow.dismiss();
        };

        mMsgPopupWindow = new MonitorMsgPopupWindow(getActivity(), mList, R.layout.item_message_list, listener);
        getMsgList(alarmDate, mpId, page, PAGE_COUNT);
        mAdapter.setList(mList);
        page = 1;
    }

    @Override
    public void showNoMsg(int type) {
        // Both the loading indicator and the refresh indicator stop first for every type,
        // including types with no case below.
        mAdapter.setLoading(false);
        mRefreshLayout.setRefreshing(false);
        switch (type) {
            // Type 1 shows the list, type 2 keeps existing rows visible if there are any (used
            // after errors), and type 3 shows the empty view.
            case 1:
                mRecyclerView.setVisibility(View.VISIBLE);
                mNoMsgLayout.setVisibility(View.GONE);
                break;
            case 2:
                if (mAlarmInfos != null && mAlarmInfos.size() > 0) {
                    mRecyclerView.setVisibility(View.VISIBLE);
                    mNoMsgLayout.setVisibility(View.GONE);
                } else {
                    mRecyclerView.setVisibility(View.GONE);
                    mNoMsgLayout.setVisibility(View.VISIBLE);
                }
                break;
            case 3:
                mRecyclerView.setVisibility(View.GONE);
                mNoMsgLayout.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void initMsg(List<Alarm> msgInfos, boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
        mAlarmInfos.clear();
        if (msgInfos != null) {
            mAlarmInfos = msgInfos;
        }
        mAdapter.updateData(mAlarmInfos);

        if (hasNextPage) {
            Log.d(TAG, "init true 1");
            mAdapter.setMore(true);
        } else {
            Log.d(TAG, "init false 1");
            mAdapter.setMore(false);
        }
    }

    @Override
    public void loadMore(List<Alarm> msgInfos, boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
        if (msgInfos != null) {
            mAlarmInfos.addAll(msgInfos);
            mAdapter.addAll(msgInfos);
        }

        if (hasNextPage) {
            Log.d(TAG, "more true 2");
            mAdapter.setMore(true);
        } else {
            Log.d(TAG, "more false 2");
            mAdapter.setMore(false);
        }
        mAdapter.setLoading(false);
    }

    @Override
    public void hideProgress() {
        mAdapter.setLoading(false);
        mRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showMsg(String msg) {
        CommonUtil.showToast(getActivity(), msg);
    }

    /**
     * 通过选择日期以及镜头获取告警列表
     */
    private void getMsgList(Date alarmDate, @Nullable String mpId, int pageNum, int pageSize) {
        mRefreshLayout.setRefreshing(true);
        mPresenter.getAlarmListNew(dateYear.format(alarmDate), mpId, pageNum, pageSize);
    }

    /**
     * True only when the fragment was opened in player mode.
     */
    public boolean alarmPageBack() {
        if (isPlayer) {
            return true;
        } else {
            return false;
        }
    }
}
