/*
 * Full-screen popup listing monitor points in a vertical list over a dimmed background. Row clicks
 * go to the caller's listener through the MonitorMsgAdapter. A touch that ends below the list
 * closes the popup. updateList asks the adapter to redraw after entries have changed.
 */
package com.ixvelor.fufuapp.features.main.message.popupWindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.features.main.message.adapter.MonitorMsgAdapter;
import com.ixvelor.fufuapp.model.bean.MonitorMsgInfo;
import com.ixvelor.fufuapp.widget.baseRecyclerView.BaseLoadMoreAdapter;

import java.util.ArrayList;

//popupWindow实现点击屏幕其它部分及Back键时弹出窗口界面消失
//1.初始化设置setBackgroundDrawable； 2.设置popWindow弹出窗体可点击setFocusable
public class MonitorMsgPopupWindow extends PopupWindow {
    private View mMonMsgView;
    private RecyclerView mRecyclerView;
    private MonitorMsgAdapter msgAdapter;

    public MonitorMsgPopupWindow(final Activity mContext, ArrayList<MonitorMsgInfo> list, int layoutId,
                                 BaseLoadMoreAdapter.OnItemClickListener onItemClickListener) {
        super(mContext);

        // Null parent means the layout's root params are ignored and the popup's own MATCH_PARENT
        // size applies.
        mMonMsgView = ((LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pop_monitor_list, null);
        mRecyclerView = mMonMsgView.findViewById(R.id.pop_monitor_list);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        // layoutId is the row layout for each monitor entry, passed straight through to the
        // adapter.
        msgAdapter = new MonitorMsgAdapter(mContext,mRecyclerView,list,layoutId);
        msgAdapter.setOnItemClickListener(onItemClickListener);
        mRecyclerView.setAdapter(msgAdapter);
        setContentView(mMonMsgView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setAnimationStyle(R.style.AnimTop);
        // Black with alpha 0x60, a lighter dim than the calendar popup uses.
        ColorDrawable colorDrawable=new ColorDrawable(0x60000000);//半透明颜色
        setBackgroundDrawable(colorDrawable);
        mMonMsgView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Bottom of the list in the content view's coordinates, which match event.getY()
                // here.
                int bottom = mMonMsgView.findViewById(R.id.pop_monitor_list).getBottom();
                int y = (int) event.getY();
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    if (y > bottom ) {
                        dismiss();
                    }
                }
                // Returning true consumes every touch on the backdrop; only an ACTION_UP below the
                // list dismisses.
                return true;
            }
        });
    }

    public void updateList(ArrayList<MonitorMsgInfo> list){
        // Rebinds every row through MonitorMsgAdapter.convert, so name colours follow the current
        // use flags.
        msgAdapter.notifyDataSetChanged();
    }


}
