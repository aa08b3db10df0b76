/*
 * Scrolls a RecyclerView forward one position every 1.5 seconds and pauses while the user touches
 * it. AutoPollTask reposts itself on the view while both flags are set, startPolling schedules its
 * first run, and stopPolling removes any pending run. A touch down stops polling, and up, cancel
 * or outside events restart it.
 */
package com.quadabex.drift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import java.lang.ref.WeakReference

class AutoPollRecyclerView(context: Context?, attrs: AttributeSet?) :
    RecyclerView(context!!, attrs) {

    /**
     * True while a run is scheduled. In contrast, pollEnabled is only ever set to true, so after
     * one startPolling any later touch release resumes scrolling, even after stopPolling.
     */
    private var polling = false

    private var pollEnabled = false

    var autoPollTask = AutoPollTask(this)

    companion object {
        private const val POll_INTERVAL = 1500L
    }

    class AutoPollTask(reference: AutoPollRecyclerView) : Runnable {
        /**
         * The task holds the view only weakly. Once the view is collected, run does nothing and
         * the repost chain ends.
         */
        private val reference: WeakReference<AutoPollRecyclerView> = WeakReference(reference)
        /**
         * Never reset, so after a stop and restart scrolling continues from the next index rather
         * than from 0.
         */
        private var position = 0

        override fun run() {
            val recyclerView = reference.get()
            if (recyclerView != null && recyclerView.polling && recyclerView.pollEnabled) {
                recyclerView.smoothScrollToPosition(position++)
                recyclerView.postDelayed(recyclerView.autoPollTask, POll_INTERVAL)
            }
        }
    }

    fun startPolling() {
        // Removes the pending run first so a restart does not leave two repost chains running.
        if (polling) {
            stopPolling()
        }
        pollEnabled = true
        polling = true
        postDelayed(autoPollTask, POll_INTERVAL)
    }

    fun stopPolling() {
        polling = false
        removeCallbacks(autoPollTask)
    }

    override fun onTouchEvent(e: MotionEvent): Boolean {
        when (e.action) {
            MotionEvent.ACTION_DOWN -> {
                if (polling) {
                    stopPolling()
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP, MotionEvent.ACTION_OUTSIDE -> if (pollEnabled) {
                // Call this method again to reset the animation delay and start over
                startPolling()
            }
        }
        return super.onTouchEvent(e)
    }

}
