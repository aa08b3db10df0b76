/*
 * Plays incoming gifts in two stacked entrance cells laid over a full-size VAP canvas. addGift
 * first tries to merge a gift into a matching queued entry or a cell's current entry. If neither
 * matches, it queues the gift and calls fireGift, which is also handed to both cells as their
 * callback. fireGift needs the lifecycle captured on ON_CREATE from an owner this view observes.
 * Detaching from the window or ON_DESTROY clears the cells, the canvas and the queue.
 */
package com.quadabex.drift.ui.gift

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import app.ext.dpToPx
import app.gift.GiftEntranceView
import app.gift.GiftSend
import app.gift.VapEffectView
import com.quadabex.drift.model.Gift
import com.quadabex.drift.model.User

class GiftEffectsView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs), LifecycleEventObserver {

    private val giftQueue = arrayListOf<GiftSend>()
    private val canvas = VapEffectView(context)
    private val topCell = GiftEntranceView(context, ::fireGift)
    private val bottomCell = GiftEntranceView(context, ::fireGift)
    /**
     * Must be set by an ON_CREATE event before a queued gift can fire, because fireGift launches
     * cells in this lifecycle's coroutine scope.
     */
    private lateinit var lifecycle: Lifecycle

    init {
        addView(canvas, LayoutParams(-1, -1))
        addView(topCell, LayoutParams(-2, -2).also { params ->
            params.topMargin = dpToPx(160)
        })
        topCell.hideOffscreen()

        addView(bottomCell, LayoutParams(-2, -2).also { params ->
            params.topMargin = dpToPx(220)
        })
        bottomCell.hideOffscreen()
    }

    /**
     * Merges only when the shown entry has no effect and the user id and gift id both match. The
     * new count is then added to the cell.
     */
    private fun mergeIntoCell(cell: GiftEntranceView, bullet: GiftSend): Boolean {
        val hadBullet = cell.bullet
        if (hadBullet != null
            && !hadBullet.hasEffect()
            && hadBullet.user.id == bullet.user.id
            && hadBullet.gift.id == bullet.gift.id
        ) {
            cell.addGifts(bullet.count)
            return true
        }
        return false
    }

    /**
     * The first matching entry without an effect absorbs the count; for example, a queued 3 plus a
     * new 2 gives 5.
     */
    private fun mergeIntoQueue(bullet: GiftSend): Boolean {
        for (item in giftQueue) {
            if (!item.hasEffect()
                && item.user.id == bullet.user.id
                && item.gift.id == bullet.gift.id
            ) {
                item.count += bullet.count
                return true
            }
        }
        return false
    }

    // Queued gifts wait while either cell shows a gift with an effect
    private fun fireGift() {
        if (isAttachedToWindow && giftQueue.isNotEmpty() &&
            (topCell.bullet == null || !topCell.bullet!!.hasEffect()) &&
            (bottomCell.bullet == null || !bottomCell.bullet!!.hasEffect())
        ) {
            // With both cells empty and queue [a, b], the top cell gets a. The bottom cell gets b
            // only if a has no effect; otherwise b stays queued.
            if (topCell.bullet == null) {
                topCell.fire(lifecycle.coroutineScope, giftQueue.removeAt(0))
            }
            if (bottomCell.bullet == null && giftQueue.isNotEmpty()
                && (topCell.bullet == null || !topCell.bullet!!.hasEffect())
            ) {
                bottomCell.fire(lifecycle.coroutineScope, giftQueue.removeAt(0))
            }
        }
    }

    private fun reset() {
        canvas.release()
        topCell.reset()
        bottomCell.reset()
        // Dropping the queue means gifts pending at detach or destroy are never shown.
        giftQueue.clear()
    }

    fun addGift(user: User, gift: Gift) {
        val bullet = GiftSend(
            gift = gift,
            user = user,
            count = gift.count
        )

        // The queue is checked before the cells, so a gift matching a waiting entry joins it
        // instead of a cell showing the same gift.
        if (mergeIntoQueue(bullet)) {
            return
        }

        if (mergeIntoCell(topCell, bullet) || mergeIntoCell(bottomCell, bullet)) {
            return
        }

        giftQueue.add(bullet)
        fireGift()
    }

    fun addGifts(user: User, gifts: List<Gift>) {
        gifts.forEach {
            addGift(user, it)
        }
    }

    suspend fun playVap(vapUrl: String) {
        canvas.playOnce(vapUrl)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        reset()
    }

    /**
     * Only takes effect if this view has been added as an observer of a LifecycleOwner.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            lifecycle = source.lifecycle
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            reset()
        }
    }
}
