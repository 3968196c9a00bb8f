package com.caltavo.questionbank.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView whose rows slide left to show their menu. A row is a horizontal ViewGroup: its
 * first child (the content) fills the width and its last child (the menu, e.g. a delete button)
 * lies beyond the right edge. A horizontal drag scrolls the row; on release it opens when more
 * than half of the menu shows, else it closes. Only one row is open at a time.
 */
public class SlideRecyclerView extends RecyclerView {

    private final int touchSlop;
    /** The row being dragged. */
    private ViewGroup slideView;
    /** The row whose menu is open. */
    private ViewGroup openView;
    private int menuWidth;
    private float downX;
    private float downY;
    private float lastX;
    private boolean sliding;

    public SlideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        float x = e.getX();
        float y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                lastX = x;
                sliding = false;
                View child = findChildViewUnder(x, y);
                if (openView != null && child != openView) {
                    // A touch on another row closes the open one.
                    closeMenu();
                }
                slideView = child instanceof ViewGroup ? (ViewGroup) child : null;
                menuWidth = 0;
                if (slideView != null && slideView.getChildCount() > 1) {
                    menuWidth = slideView.getChildAt(slideView.getChildCount() - 1).getWidth();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = x - downX;
                float dy = y - downY;
                if (menuWidth > 0 && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
                    sliding = true;
                    lastX = x;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!sliding || slideView == null) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                int scrollX = (int) (slideView.getScrollX() + lastX - e.getX());
                slideView.scrollTo(Math.max(0, Math.min(menuWidth, scrollX)), 0);
                lastX = e.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (slideView.getScrollX() > menuWidth / 2) {
                    slideView.scrollTo(menuWidth, 0);
                    openView = slideView;
                } else {
                    slideView.scrollTo(0, 0);
                    if (openView == slideView) {
                        openView = null;
                    }
                }
                sliding = false;
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_DRAGGING) {
            closeMenu();
        }
    }

    /**
     * Closes the open row, if any.
     */
    public void closeMenu() {
        if (openView != null) {
            openView.scrollTo(0, 0);
            openView = null;
        }
    }
}
