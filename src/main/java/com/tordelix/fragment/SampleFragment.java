package com.tordelix.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.TypedValue;
import android.view.View;

/**
 * Base of the gauge screens: the gauge colours, and the two steps that build the gauge tracks
 * and then start their events once the view exists.
 */
public abstract class SampleFragment extends Fragment {

    protected static final int COLOR_BACK = 0xFFE0E0E0;
    protected static final int COLOR_NEUTRAL = 0xFF9E9E9E;
    protected static final int COLOR_EDGE = 0x33000000;
    protected static final int COLOR_RED = 0xFFD32F2F;
    protected static final int COLOR_GREEN = 0xFF388E3C;
    protected static final int COLOR_YELLOW = 0xFFFBC02D;

    private boolean mDemoFinished;

    protected abstract void createTracks();

    protected abstract void setupEvents();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        createTracks();
        setupEvents();
    }

    protected void setDemoFinished(boolean finished) {
        mDemoFinished = finished;
    }

    /**
     * Converts density-independent pixels to pixels on this screen.
     */
    protected float getDimension(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
