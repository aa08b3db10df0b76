// Stand-in for SwipeMenuLayout (com.mcxtzhang; not served by Maven Central): a ViewGroup whose first child fills
// the row and whose other children (the menu buttons) sit to its right; a horizontal drag to the left reveals them,
// and on release the row snaps open (past half the menu width) or closed.
package com.mcxtzhang.swipemenulib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * Places the first child across the row and the other children after it, shown by dragging left.
 * The AttributeSet is only handed to ViewGroup, so unlike the library this stub reads none of its
 * XML switches: swiping cannot be turned off or made to open to the right. Opening one row also
 * does not close another open row.
 */
public class SwipeMenuLayout extends ViewGroup {
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private int menuWidth;
    private float downX, lastX;
    private boolean dragging;

    public SwipeMenuLayout(Context context) { super(context); }

    public SwipeMenuLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public SwipeMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) { super(context, attrs, defStyleAttr); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0, height = 0;
        menuWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            measureChild(c, widthMeasureSpec, heightMeasureSpec);
            if (i == 0) width = c.getMeasuredWidth(); else menuWidth += c.getMeasuredWidth();
            height = Math.max(height, c.getMeasuredHeight());
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        // the menu buttons take the row's full height
        int h = MeasureSpec.makeMeasureSpec(getMeasuredHeight() - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 1; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() != GONE) c.measure(MeasureSpec.makeMeasureSpec(c.getMeasuredWidth(), MeasureSpec.EXACTLY), h);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int x = getPaddingLeft();
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            if (c.getVisibility() == GONE) continue;
            int w = i == 0 ? getWidth() - getPaddingLeft() - getPaddingRight() : c.getMeasuredWidth();
            c.layout(x, getPaddingTop(), x + w, getPaddingTop() + c.getMeasuredHeight());
            x += w;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                scrollTo((int) Math.max(0, Math.min(menuWidth, getScrollX() + lastX - ev.getX())), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // The row snaps by position alone: with a 200 px menu, a scroll of 101 opens it
                // and 100 closes it. The library also opens or closes on a fast fling; this stub
                // does not measure speed.
                if (getScrollX() > menuWidth / 2) smoothExpand(); else smoothClose();
                return true;
            default:
                return super.onTouchEvent(ev);
        }
    }

    public void smoothExpand() { animate(menuWidth); }

    public void smoothClose() { animate(0); }

    public void quickClose() { scrollTo(0, 0); }

    private void animate(int targetX) {
        android.animation.ValueAnimator a = android.animation.ValueAnimator.ofInt(getScrollX(), targetX).setDuration(200);
        a.addUpdateListener(v -> scrollTo((Integer) v.getAnimatedValue(), 0));
        a.start();
    }
}
