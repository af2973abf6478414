package com.ixvelor.fufuapp.widget.loading;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Loading cover with a spinner in its centre. LOADING shows it and GONE hides it; it starts
 * hidden. getLoadState returns the last state posted, whatever its visibility is now.
 */
public class UniversalLoadingView extends FrameLayout {

    public enum State {
        LOADING, GONE
    }

    private State mState = State.GONE;

    public UniversalLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT,
                LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void postLoadState(State state) {
        mState = state;
        setVisibility(state == State.LOADING ? VISIBLE : GONE);
    }

    public State getLoadState() {
        return mState;
    }
}
