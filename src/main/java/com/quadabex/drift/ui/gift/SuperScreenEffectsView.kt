/*
 * Plays gift entrance effects one at a time from a first-in, first-out queue. enqueueEffect
 * appends a message and tries to start it. playNextEffect starts the head only while the view is
 * attached, the queue is non-empty and no job is running, and the entrance view's finish callback
 * clears the job and starts the next message. The view must be registered as a lifecycle observer
 * and receive ON_CREATE before an effect is started, since that supplies the coroutine scope the
 * effect runs in. Detaching or ON_DESTROY drops the queued messages.
 */
package com.quadabex.drift.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import com.quadabex.drift.model.FloatMsg
import app.ext.dpToPx
import app.ext.gone
import app.gift.SuperScreenEntranceView
import kotlinx.coroutines.Job

class SuperScreenEffectsView(context: Context, attrs: AttributeSet?)
    : FrameLayout(context, attrs), LifecycleEventObserver {

    private val giftQueue = ArrayList<FloatMsg>()
    private val effectView = SuperScreenEntranceView(context, ::ceilAnimFinish).apply {
        gone()
    }
    private lateinit var lifecycle: Lifecycle

    constructor(context: Context) : this(context, null)

    init {
        addView(effectView, LayoutParams(WRAP_CONTENT, WRAP_CONTENT).apply {
            topMargin = dpToPx(64)
        })
    }

    /**
     * Non-null while an effect plays, blocking new starts until ceilAnimFinish resets it.
     */
    private var currentJob: Job? = null

    private fun ceilAnimFinish() {
        currentJob = null
        playNextEffect()
    }

    private fun playNextEffect() {
        // Messages enqueued while a job runs wait here and are taken in order as each effect
        // finishes.
        if (!isAttachedToWindow || giftQueue.isNullOrEmpty() || currentJob != null) {
            return
        }
        currentJob = effectView.fire(lifecycle.coroutineScope, giftQueue.removeAt(0))
    }

    private fun clearQueue() {
        giftQueue.clear()
    }

    fun enqueueEffect(floatMsg: FloatMsg) {
        giftQueue.add(floatMsg)
        playNextEffect()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        clearQueue()
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when(event) {
            Lifecycle.Event.ON_CREATE -> lifecycle = source.lifecycle
            Lifecycle.Event.ON_DESTROY -> clearQueue()
            else -> {}
        }
    }
}
