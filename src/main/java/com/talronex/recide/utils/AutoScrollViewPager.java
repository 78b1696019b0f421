/*
 * Adds timed paging to a ViewPager. One Runnable, posted on the main-thread handler, moves to the
 * next page and then posts itself again after interval milliseconds, so a single repeating chain
 * drives all scrolling. The autoScroll flag records whether that chain is meant to be running, and
 * stoppedByTouch records that a finger press paused it. Callers must call startAutoScroll to
 * begin; detaching the view from its window removes the chain.
 */
package com.talronex.recide.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that moves to the next page every interval. At the last page it wraps round to the
 * first when cycling, else it stops. When asked, a touch pauses it until the finger lifts.
 */
public class AutoScrollViewPager extends ViewPager {
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Delay in milliseconds between page moves; 1500 means one move every 1.5 s.
     */
    private long interval = 1500;
    private boolean cycle = true;
    private boolean stopScrollWhenTouch = true;
    private boolean autoScroll = false;
    /**
     * Set only when a press pauses a running scroll, so lifting the finger restarts scrolling only
     * if it was running before the touch.
     */
    private boolean stoppedByTouch = false;

    private final Runnable scrollTask = new Runnable() {
        @Override
        public void run() {
            // With no adapter or fewer than two pages there is nowhere to move, so the task keeps
            // polling at the interval and starts paging once pages are added.
            if (getAdapter() == null || getAdapter().getCount() < 2) {
                handler.postDelayed(this, interval);
                return;
            }
            // Example: with 3 pages on page 2, next is 3, which is not below the count. With cycle
            // on it becomes 0; with cycle off the chain ends.
            int next = getCurrentItem() + 1;
            if (next >= getAdapter().getCount()) {
                if (!cycle) {
                    // Clears the flag and posts nothing more, so a later touch does not restart
                    // scrolling. Only startAutoScroll does.
                    autoScroll = false;
                    return;
                }
                next = 0;
            }
            setCurrentItem(next, true);
            handler.postDelayed(this, interval);
        }
    };

    public AutoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void startAutoScroll() {
        autoScroll = true;
        // Removing any pending post first keeps a repeated start from running two chains at once,
        // which would double the paging speed.
        handler.removeCallbacks(scrollTask);
        handler.postDelayed(scrollTask, interval);
    }

    private void stopAutoScroll() {
        autoScroll = false;
        handler.removeCallbacks(scrollTask);
    }

    public void setInterval(long interval) {
        this.interval = interval;
        // Restarts the chain so the new delay takes effect at once, not after the pending post
        // with the old delay fires.
        if (autoScroll) {
            startAutoScroll();
        }
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
    }

    public void setStopScrollWhenTouch(boolean stopScrollWhenTouch) {
        this.stopScrollWhenTouch = stopScrollWhenTouch;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (stopScrollWhenTouch) {
            int action = ev.getActionMasked();
            // The pause happens before the ViewPager handles the event, so the page cannot jump
            // away under the user's finger during a drag.
            if (action == MotionEvent.ACTION_DOWN && autoScroll) {
                stoppedByTouch = true;
                stopAutoScroll();
            } else if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && stoppedByTouch) {
                stoppedByTouch = false;
                startAutoScroll();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops the pending post so the handler does not keep running the task, and holding the
        // view, after the view has left the screen.
        handler.removeCallbacks(scrollTask);
        super.onDetachedFromWindow();
    }
}
