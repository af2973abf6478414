/*
 * Shows a row of text tabs inside a horizontal scroll view, with each tab backed by a FlowTag.
 * addTab appends the FlowTag to mTabs and the inflated tab view to the inner LinearLayout, so list
 * index and child index stay in step; delTabs depends on that pairing. Clicking a tab passes its
 * FlowTag to the listener, then removes every tab after it. initTabs drops the scroll view and
 * rebuilds empty state. After each layout pass the row scrolls to its right end.
 */
package com.ixvelor.fufuapp.widget.flowLayout;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixvelor.fufuapp.R;

import java.util.ArrayList;
import java.util.List;

public class FlowLayout extends RelativeLayout implements View.OnClickListener {
    private HorizontalScrollView mHsv;
    private LinearLayout mHsvInnerLayout;
    private List<FlowTag> mTabs;
    private onTabClickListener mOnTabClickListener;

    /**
     * Called with the clicked tab's FlowTag before the tabs after it are removed.
     */
    public interface onTabClickListener{
        void onTabClick(FlowTag tag);
    }
    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        init();

    }

    /**
     * Pressed text is black and all other text grey; the negated pressed state matches every
     * non-pressed case.
     */
    private ColorStateList getTabColorStateList() {

        int[] colors = new int[]{
                0xff000000,
                0xff888888,
        };

        int[][] states = new int[2][];
        states[0] = new int[]{android.R.attr.state_pressed};
        states[1] = new int[]{-android.R.attr.state_pressed};


        return new ColorStateList(states, colors);
    }

    public void setOnTabClickListener(FlowLayout.onTabClickListener listener) {
        this.mOnTabClickListener = listener;
    }

    @Override
    public void onClick(View v) {

        // getTabView stores the FlowTag as the TextView's tag and gives only those views this
        // listener.
        FlowTag tag = (FlowTag) v.getTag();
        if (tag == null) {
            return;
        }

        if (mOnTabClickListener != null) {
            mOnTabClickListener.onTabClick(tag);
        }

        // FlowTag does not override equals, so indexOf compares references; the same object sits
        // in mTabs and on the view, which gives the clicked tab's position.
        delTabs(mTabs.indexOf(tag));

    }

    /**
     * removes all tabs after startIndex; does nothing if it is -1 or the last index
     */
    public void delTabs(int startIndex) {
        int max = mTabs.size();
        max -= 1;
        if (startIndex == -1 || startIndex == max) {
            return;
        }

        // Going from the end keeps lower indices valid; with 4 tabs and startIndex 1, i takes 3
        // then 2, leaving tabs 0 and 1.
        for (int i = max; i > startIndex; i--) {
            mHsvInnerLayout.removeViewAt(i);
            mTabs.remove(i);
        }
    }

    public List<FlowTag> getTabs() {
        return mTabs;
    }

    public void initTabs() {
        // Removing the old scroll view before init drops its tab views along with the old mTabs
        // list.
        removeView(mHsv);
        init();
    }

    private void init() {
        mTabs = new ArrayList<>();
        setGravity(Gravity.CENTER_HORIZONTAL);
        setBackgroundColor(Color.WHITE);

        initHSV();

    }

    private void initHSV() {
        mHsv = new HorizontalScrollView(getContext());
        mHsv.setHorizontalScrollBarEnabled(false);

        // 将 mHsv 添加到本容器中
        LayoutParams hsvLayoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Margins are in pixels, so 50 pixels stay free at the right edge of this container.
        hsvLayoutParams.rightMargin = 50;


        mHsvInnerLayout = new LinearLayout(getContext());
        // mHsvInnerLayout 需要向mHsv添加Tab,
        // mHsvInnerLayout 要定义自已的宽度
        LayoutParams innerLayoutParams = new LayoutParams(

                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );

        mHsvInnerLayout.setGravity(Gravity.CENTER_VERTICAL);
        mHsv.addView(mHsvInnerLayout, innerLayoutParams);

        addView(mHsv, hsvLayoutParams);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Scrolling to the inner layout's full width is clamped to the furthest scroll position,
        // which brings the last tab into view.
        mHsv.smoothScrollTo(mHsvInnerLayout.getWidth(), 0);
    }

    public void addTab(String tabName, int id) {
        // 相当于bean类, 保存 id / tabName
        FlowTag item = new FlowTag(id, tabName);
        // Adding to the list and to the layout together keeps index i the same in both.
        mTabs.add(item);
        mHsvInnerLayout.addView(getTabView(item));
    }

    /**
     * just get Child Size
     */
    private int getHsvInnerLayoutChildCount() {
        return mHsvInnerLayout.getChildCount();
    }

    /**
     * 创建 Tab item
     *
     * @param item FlowTag
     * @return tabView
     */
    private View getTabView(FlowTag item) {
        // With this as parent and attachToRoot false, the view is inflated but not attached here;
        // it is added to the inner layout by addTab.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_district_tag, this, false);
        TextView tagView = view.findViewById(R.id.item_tag);
        tagView.setText(item.name);
        tagView.setTag(item);
        tagView.setTextColor(getTabColorStateList());
        tagView.setOnClickListener(this);

        RelativeLayout.LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(layoutParams);
        return view;
    }
}
