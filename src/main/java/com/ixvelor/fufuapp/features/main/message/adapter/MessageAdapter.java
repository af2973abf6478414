/*
 * Binds each alarm record to a row of the alarm message list, which a load-more base adapter
 * drives. For every row, convert turns numeric codes into display labels through the two label
 * arrays and returnAlarmType. It also looks up the monitor point name in a separate list of
 * monitor entries kept beside the alarm data. That second list can be swapped later through
 * setList, which redraws every row so names resolve against the new entries.
 */
package com.ixvelor.fufuapp.features.main.message.adapter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.model.bean.Alarm;
import com.ixvelor.fufuapp.model.bean.MonitorMsgInfo;
import com.ixvelor.fufuapp.utils.Util;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseLoadMoreAdapter;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseViewHolder;

import java.util.List;

public class MessageAdapter extends BaseLoadMoreAdapter<Alarm> {

    /**
     * Indexed by priority minus one, so priorities 1 to 4 map to slots 0 to 3.
     */
    private String[] alarmPriority = new String[]{"一级警情","二级警情","三级警情","四级警情"};
    /**
     * Indexed by alarm method minus one, so methods 1 to 7 map to slots 0 to 6; returnAlarmType
     * uses the same method numbering.
     */
    private String[] alarmMethod = new String[]{"电话报警","设备报警","短信报警","GPS报警","视频报警","设备故障报警","其他报警"};
    /**
     * Lookup table for convert, matched by mpId against each alarm's device number.
     */
    private List<MonitorMsgInfo> mList;

    public MessageAdapter(Context mContext,RecyclerView recyclerView, List<Alarm> data, List<MonitorMsgInfo> mList, int layoutId) {
        super(mContext, recyclerView,data, layoutId);
        this.mList = mList;
    }

    public void setList(List<MonitorMsgInfo> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }

    @Override
    public void convert(Context mContext, RecyclerView.ViewHolder viewHolder, Alarm item) {
        if (viewHolder instanceof BaseViewHolder) {
            BaseViewHolder holder = (BaseViewHolder) viewHolder;
            // Keeps the text after the first space of the alarm time, so a value shaped like "date
            // time" shows only its time part; a value with no space throws an index error here.
            holder.setText(R.id.text_time, item.getAlarmTime().split(" ")[1]);
            holder.setText(R.id.text_priority,alarmPriority[item.getAlarmPriority()-1]);
            // Set first as a default so a recycled row never keeps the previous alarm's monitor
            // name when no entry matches.
            holder.setText(R.id.text_monitor,"未知");
            // Linear scan: entries with an empty id are skipped, and the first entry whose id
            // equals the device number wins, so later duplicates are ignored.
            for (MonitorMsgInfo info : mList) {
                if (Util.isEmpty(info.getMpId()))
                    continue;
                if (info.getMpId().equals(item.getDeviceNum())) {
                    holder.setText(R.id.text_monitor, info.getMpName());
                    break;
                }
            }
            holder.setText(R.id.text_method,alarmMethod[item.getAlarmMethod()-1]);
            holder.setText(R.id.text_type,returnAlarmType(item.getAlarmMethod(), item.getAlarmType()));
            holder.setText(R.id.text_description,item.getAlarmDescription());

            // Both branches are needed because the holder is reused for other alarms; isRead 0
            // shows the unread marker and any other value hides it.
            if (item.getIsRead() == 0){//未读

                holder.setVisible(R.id.img_no_read,true);
            }else {
                holder.setVisible(R.id.img_no_read,false);
            }
        }
    }

    /**
     * Only methods 2, 5 and 6 have type labels; every other method, and any type code not listed
     * for those three, yields an empty string. For example, method 5 with type 2 returns the
     * motion-target detection label, while method 2 with type 0 stays empty.
     */
    private  String returnAlarmType(int alarmMethod, int alarmType) {
        String alarmTypeString = "";
        switch (alarmMethod) {
            case 2: // 设备报警
                if (alarmType == 0) {
                    alarmTypeString = "";
                } else if (alarmType == 1) {
                    alarmTypeString = "视频丢失报警";
                } else if (alarmType == 2) {
                    alarmTypeString = "设备防拆报警";
                } else if (alarmType == 3) {
                    alarmTypeString = "存储设备磁盘满报警";
                } else if (alarmType == 4) {
                    alarmTypeString = "设备高温报警";
                } else if (alarmType == 5) {
                    alarmTypeString = "设备低温报警";
                } else if (alarmType == 100) {
                    // Codes 100 and 101 report the device coming online or going offline rather
                    // than a fault.
                    alarmTypeString = "设备上线";
                } else if (alarmType == 101) {
                    alarmTypeString = "设备下线";
                }
                break;
            case 5: // 视频报警
                switch (alarmType) {
                    case 1:
                        alarmTypeString = "人工视频报警";
                        break;
                    case 2:
                        alarmTypeString = "运动目标检测报警";
                        break;
                    case 3:
                        alarmTypeString = "遗留物检测报警";
                        break;
                    case 4:
                        alarmTypeString = "物体移除检测报警";
                        break;
                    case 5:
                        alarmTypeString = "绊线检测报警";
                        break;
                    case 6:
                        alarmTypeString = "入侵检测报警";
                        break;
                    case 7:
                        alarmTypeString = "逆行检测报警";
                        break;
                    case 8:
                        alarmTypeString = "徘徊检测报警";
                        break;
                    case 9:
                        alarmTypeString = "流量统计报警";
                        break;
                    case 10:
                        alarmTypeString = "密度检测报警";
                        break;
                    case 11:
                        alarmTypeString = "视频异常检测报警";
                        break;
                }
                break;
            case 6: // 设备故障报警
                if (alarmType == 1) {
                    alarmTypeString = "存储设备磁盘故障报警";
                } else if (alarmType == 2) {
                    alarmTypeString = "存储设备风扇故障报警";
                }
                break;
            case 1:
            case 3:
            case 4:
            case 7:
                break;
            default:
                break;
        }
        return alarmTypeString;
    }
}
