/*
 * Wires an SdCardFragment to the views in its layout and routes their clicks back to it. The
 * constructor finds each required view by id in the source view, casts it to the declared widget
 * type and stores it in the matching fragment field. Ten of these views also get a debouncing
 * click listener that forwards to the fragment's single onViewClicked handler. The clickable views
 * are also kept in this object's own fields so that unbind can later detach their listeners.
 * unbind may run only once; afterwards neither the fragment fields nor this binding refer to any
 * view.
 */
package com.ixvelor.fufuapp.features.record.sd;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvelor.fufuapp.R;
import com.ixvelor.fufuapp.widget.loading.UniversalLoadingView;
import com.ixvelor.fufuapp.widget.scalePanel.ScalePanel;

public class SdCardFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; it is set in the constructor and cleared by unbind, whose null
     * check on it is what rejects a second unbind.
     */
    private SdCardFragment target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener; the
     * fragment's own fields for the same views are cleared separately.
     */
    private View sdMonitorView;
    private View closeBtnView;
    private View volumeBtnView;
    private View fullBtnView;
    private View recordDateView;
    private View btnForwardView;
    private View btnBackwardView;
    private View btnRecordView;
    private View btnScreenshotView;
    private View btnLandBackView;

    /**
     * source must contain every id used here; a missing id or a view of another type makes the
     * lookup helpers throw, so the layout and the field types must change together.
     */
    public SdCardFragment_ViewBinding(final SdCardFragment target, View source) {
        this.target = target;

        // Display-only views use findRequiredViewAsType, which does the lookup and the cast in one
        // call, and they get no listener.
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'mLoadingView'",
                UniversalLoadingView.class);
        // Reused for each clickable view: the view is found once, cast into the fragment field,
        // remembered in this binding and given a listener.
        View view;
        // The description names both the field and the handler, so a failure message points at
        // everything that needs this view.
        view = Utils.findRequiredView(source, R.id.sd_monitor, "field 'mSdMonitor' and method 'onViewClicked'");
        target.mSdMonitor = Utils.castView(view, R.id.sd_monitor, "field 'mSdMonitor'", RelativeLayout.class);
        sdMonitorView = view;
        // The debouncing listener filters clicks that follow each other too quickly, so a rapid
        // double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // This uses the final constructor parameter, not the field, so the listener would
                // still reach the fragment after unbind nulls the field; removing the listeners in
                // unbind is what stops that.
                target.onViewClicked(clickedView);
            }
        });
        target.mSdMonitorLayout = Utils.findRequiredViewAsType(source, R.id.sd_monitor_layout, "field 'mSdMonitorLayout'",
                RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.close_btn, "field 'mCloseBtn' and method 'onViewClicked'");
        target.mCloseBtn = Utils.castView(view, R.id.close_btn, "field 'mCloseBtn'", ImageView.class);
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // All ten listeners pass the clicked view itself, so onViewClicked must tell the
                // buttons apart from the view it receives.
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.volume_btn, "field 'mVolumeBtn' and method 'onViewClicked'");
        target.mVolumeBtn = Utils.castView(view, R.id.volume_btn, "field 'mVolumeBtn'", ImageView.class);
        volumeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.full_btn, "field 'mFullBtn' and method 'onViewClicked'");
        target.mFullBtn = Utils.castView(view, R.id.full_btn, "field 'mFullBtn'", ImageView.class);
        fullBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mRecordLine, a ScalePanel, is bound for access only, like mSdMonitorLayout before it.
        target.mRecordLine = Utils.findRequiredViewAsType(source, R.id.record_line, "field 'mRecordLine'",
                ScalePanel.class);
        view = Utils.findRequiredView(source, R.id.record_date, "field 'mRecordDate' and method 'onViewClicked'");
        target.mRecordDate = Utils.castView(view, R.id.record_date, "field 'mRecordDate'", TextView.class);
        recordDateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_forward, "field 'mBtnForward' and method 'onViewClicked'");
        target.mBtnForward = Utils.castView(view, R.id.btn_forward, "field 'mBtnForward'", ImageView.class);
        btnForwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_backward, "field 'mBtnBackward' and method 'onViewClicked'");
        target.mBtnBackward = Utils.castView(view, R.id.btn_backward, "field 'mBtnBackward'", ImageView.class);
        btnBackwardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_record, "field 'mBtnRecord' and method 'onViewClicked'");
        target.mBtnRecord = Utils.castView(view, R.id.btn_record, "field 'mBtnRecord'", ImageView.class);
        btnRecordView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_screenshot, "field 'mBtnScreenshot' and method 'onViewClicked'");
        target.mBtnScreenshot = Utils.castView(view, R.id.btn_screenshot, "field 'mBtnScreenshot'", ImageView.class);
        btnScreenshotView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        // mLayout is bound to the view with the id main.
        target.mLayout = Utils.findRequiredViewAsType(source, R.id.main, "field 'mLayout'", FrameLayout.class);
        target.mScaleLayout = Utils.findRequiredViewAsType(source, R.id.scale_layout, "field 'mScaleLayout'",
                RelativeLayout.class);
        // Each lookup is independent, so the order only matters on failure: a throw here leaves
        // the views after it unbound.
        view = Utils.findRequiredView(source, R.id.btn_land_back, "field 'mBtnLandBack' and method 'onViewClicked'");
        target.mBtnLandBack = Utils.castView(view, R.id.btn_land_back, "field 'mBtnLandBack'", ImageView.class);
        btnLandBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.mTxtLandTitle = Utils.findRequiredViewAsType(source, R.id.txt_land_title, "field 'mTxtLandTitle'",
                TextView.class);
        target.mLandTitle = Utils.findRequiredViewAsType(source, R.id.land_title, "field 'mLandTitle'",
                RelativeLayout.class);
        // Last binding; once the constructor returns, every field that unbind clears has been set.
        target.mNoRecordTxt = Utils.findRequiredViewAsType(source, R.id.no_record_txt, "field 'mNoRecordTxt'",
                TextView.class);
    }

    /**
     * Copies target into a local before clearing the field, so the rest of the method can still
     * write to the fragment.
     */
    @Override
    public void unbind() {
        SdCardFragment target = this.target;
        // A second call finds target null and throws instead of touching fields that were already
        // cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so the binding stops holding the fragment even though the listeners below
        // still capture it until they are removed.
        this.target = null;

        // Nulls every field the constructor assigned, so the fragment keeps no stale views; any
        // fragment code that runs after unbind must allow for these nulls.
        target.mLoadingView = null;
        target.mSdMonitor = null;
        target.mSdMonitorLayout = null;
        target.mCloseBtn = null;
        target.mVolumeBtn = null;
        target.mFullBtn = null;
        target.mRecordLine = null;
        target.mRecordDate = null;
        target.mBtnForward = null;
        target.mBtnBackward = null;
        target.mBtnRecord = null;
        target.mBtnScreenshot = null;
        target.mLayout = null;
        target.mScaleLayout = null;
        target.mBtnLandBack = null;
        target.mTxtLandTitle = null;
        target.mLandTitle = null;
        target.mNoRecordTxt = null;

        // Removing each listener releases the anonymous class that captured the fragment, and
        // nulling the stored view lets this binding drop the view too.
        sdMonitorView.setOnClickListener(null);
        sdMonitorView = null;
        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        volumeBtnView.setOnClickListener(null);
        volumeBtnView = null;
        fullBtnView.setOnClickListener(null);
        fullBtnView = null;
        recordDateView.setOnClickListener(null);
        recordDateView = null;
        btnForwardView.setOnClickListener(null);
        btnForwardView = null;
        btnBackwardView.setOnClickListener(null);
        btnBackwardView = null;
        btnRecordView.setOnClickListener(null);
        btnRecordView = null;
        btnScreenshotView.setOnClickListener(null);
        btnScreenshotView = null;
        btnLandBackView.setOnClickListener(null);
        btnLandBackView = null;
    }
}
