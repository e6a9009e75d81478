/*
 * Stand-in for the fab-transition library's SheetLayout, which no registry serves: a FrameLayout
 * that shows itself in place of its fab when expanded and hides again when contracted.
 */
package com.github.fabtransitionactivity;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

public class SheetLayout extends FrameLayout {

    public interface OnFabAnimationEndListener {
        void onFabAnimationEnd();
    }

    private View fab;
    private OnFabAnimationEndListener listener;
    private boolean expanded;

    public SheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFab(View fab) {
        this.fab = fab;
    }

    public void setFabAnimationEndListener(OnFabAnimationEndListener listener) {
        this.listener = listener;
    }

    public boolean isFabExpanded() {
        return expanded;
    }

    public void expandFab() {
        show(true);
    }

    public void contractFab() {
        show(false);
    }

    private void show(boolean expand) {
        expanded = expand;
        setVisibility(expand ? VISIBLE : GONE);
        fab.setVisibility(expand ? INVISIBLE : VISIBLE);
        if (listener != null) {
            listener.onFabAnimationEnd();
        }
    }
}
