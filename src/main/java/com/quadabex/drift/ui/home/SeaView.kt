/*
 * Draws a sea scene of layered waves, a tower and a net image, and turns touches and calls into
 * bottle animations. Taps on the front wave layer hit-test floating bottles. If the VIP
 * catch-count check passes, a tap fetches a salvage result from OtherRepo and hands it to the
 * SalvageListener. animDrop adds a temporary bottle image that falls into the water and then rides
 * the wave until it leaves the right edge. salvage runs a net animation alongside the same
 * request, waits for both, plays a float-out and reports through callbacks, while salvageJob
 * blocks a second salvage from starting; bindLifecycle registers both wave views as lifecycle
 * observers.
 */
package com.quadabex.drift.ui.home

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator
import android.view.animation.OvershootInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.lifecycle.Lifecycle
import app.config.withProgress
import app.drift.notify.UserManager
import app.ext.UiUtils
import app.ext.awaitAnimationEnd
import app.ext.getAppCompatActivity
import app.ext.launchWithErrorHandling
import app.ext.gone
import app.ext.show
import app.util2.LogUtil
import api.OtherRepo
import com.mlh.slplp.R
import com.quadabex.drift.model.DataSalvage
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.home.FrontWaveView.WaveBottle
import com.quadabex.drift.ui.setting.OpenVipDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay

/**
 * 环海界面
 *
 */
class SeaView(
    context: Context,
    attrs: AttributeSet?,
) : FrameLayout(context, attrs, 0) {
    private val towerImage: ImageView
    private val frontWaveView: FrontWaveView
    private val behindWaveView: BehindWaveView
    private val bottleImage: ImageView

    /**
     * Children are added bottom to top: behind wave, tower, net image, front wave. animDrop
     * depends on this order for its insert index, and the full-size front wave, added last, draws
     * over everything and gets touches first.
     */
    init {
        // 后面波浪（底层）
        behindWaveView = BehindWaveView(context)
        val waveLayoutParams1 = LayoutParams(LayoutParams.MATCH_PARENT, UiUtils.dpToPx(36))
        waveLayoutParams1.gravity = Gravity.BOTTOM
        addView(behindWaveView, waveLayoutParams1)

        // 铁塔
        towerImage = ImageView(context)
        towerImage.setImageResource(R.mipmap.tower)
        val towerLayoutParams = LayoutParams(UiUtils.dpToPx(31), UiUtils.dpToPx(133))
        towerLayoutParams.leftMargin = UiUtils.dpToPx(36)
        towerLayoutParams.gravity = Gravity.BOTTOM
        addView(towerImage, towerLayoutParams)

        // 瓶子
        bottleImage = ImageView(context)
        val waveLayoutParams = LayoutParams(UiUtils.dpToPx(93), UiUtils.dpToPx(115))
        waveLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        waveLayoutParams.topMargin = UiUtils.dpToPx(135)
        // With CENTER_HORIZONTAL, FrameLayout adds leftMargin to the centered position, so the net
        // sits 15dp right of center.
        waveLayoutParams.leftMargin = UiUtils.dpToPx(15)
        addView(bottleImage, waveLayoutParams)
        bottleImage.gone()

        // 前面波浪（上层）
        frontWaveView = FrontWaveView(context)
        val waveLayoutParams3 = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        waveLayoutParams3.gravity = Gravity.BOTTOM
        addView(frontWaveView, waveLayoutParams3)

        // 碰撞瓶子
        var clickBottle: WaveBottle? = null
        // clickBottle is set on ACTION_DOWN only when a bottle is under the finger, and it arms
        // the ACTION_UP check. A press that starts on empty water therefore never catches
        // anything.
        frontWaveView.setOnTouchListener { _, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    LogUtil.logInfo("SeaView", "down x: ${event.x} y: ${event.y}")
                    clickBottle = frontWaveView.findBottleAt(event.x, event.y)
                }

                MotionEvent.ACTION_UP -> {
                    LogUtil.logInfo("SeaView", "up x: ${event.x} y: ${event.y}")
                    if (clickBottle != null) {
                        clickBottle = null
                        // The hit test is repeated at the release point, so a catch needs a bottle
                        // under both the press and the release, though they need not be the same
                        // bottle.
                        frontWaveView.findBottleAt(event.x, event.y)?.let {
                            // 碰撞瓶子之后，捞起打开
                            onBottleCaught(it)
                        }
                    }
                }
            }
            // Every event is consumed, so views beneath the front wave never receive touches.
            true
        }
    }

    /**
     * 瓶子被碰到了
     */
    private fun onBottleCaught(bottle: WaveBottle) {
        val activity = (getAppCompatActivity() as MainActivity)
        val user = UserManager.user
        // A missing user is not blocked. Only a non-VIP with zero catches left gets the dialog
        // instead of a request.
        if (null != user && !user.isVip && user.catch_count == 0) {
            // 普通用户捞取次数用完，提示开通VIP
            OpenVipDialog.show(activity.supportFragmentManager, 2)
            return
        }
        activity.withProgress {
            // 打捞瓶子，返回前置数据结果，
            val salvage = OtherRepo.salvage(UserManager.filter.gender)
            // 一定要回调
            salvageListener?.onSalvaged(salvage)
            // Pushes the caught bottle to 100dp past the right edge so it leaves the screen. The
            // change is posted through the wave view's drawHandler and is skipped when that
            // handler is null.
            frontWaveView.drawHandler?.post {
                bottle.x = width + UiUtils.dpToPxFloat(100f)
            }
        }
    }

    /**
     * 瓶子放下的动画
     */
    suspend fun animDrop() {
        val ivBottle = ImageView(context)
        // With the four children from init, childCount - 2 is 2, so the drop image goes above the
        // tower but below the net image and the front wave.
        val index = childCount - 2 // 放在后面的波浪之上，
        val wLayoutParams = LayoutParams(bottleWidth, bottleHeight)
        wLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
        addView(ivBottle, index, wLayoutParams)
        ivBottle.setImageResource(R.mipmap.ic_bottle)

        // 计算位置
        val wave = width.toFloat() / frontWaveView.totalMashCount * 1.3f
        val bottle = WaveBottle(width / 2f, wave)
        // 瓶子落水后的位置
        val endPos = frontWaveView.bottlePositionAfter(bottle, dropDuration)

        // 瓶子落水动画
        val rotDrop = ObjectAnimator.ofFloat(ivBottle, View.ROTATION, 0f, endPos.second)
        // The end rotation and translationY come from the wave position after dropDuration, so the
        // fall ends where the wave will be carrying the bottle.
        rotDrop.duration = dropDuration
        rotDrop.start()

        val dropYAnim = ObjectAnimator.ofFloat(ivBottle, View.TRANSLATION_Y, 0f, endPos.first)
        dropYAnim.interpolator = OvershootInterpolator(1.4f)
        dropYAnim.duration = dropDuration
        dropYAnim.start()

        // 波浪移动动画
        val dropDelay = dropDuration * 0.4f
        // The wave ride starts 600ms into the 1500ms fall, so horizontal drift overlaps the
        // splash. Its listener leaves Y and rotation to dropYAnim until that finishes.
        delay(dropDelay.toLong())
        val bottleAnim = createBottleAnimator(ivBottle, bottle, dropYAnim)
        bottleAnim.start()

        // 波浪移动完成后，移除图片
        bottleAnim.awaitAnimationEnd()
        // The temporary image is removed only after the bottle has passed the right edge.
        removeView(ivBottle)
    }

    /**
     * 瓶子船动画
     */
    private fun createBottleAnimator(ivBottle: ImageView, bottle: WaveBottle, dropYAnim: Animator): Animator {
        // Runs until the bottle's x is one image width past the right edge, so the image is fully
        // off screen.
        val anim = ValueAnimator.ofFloat(bottle.x, width.toFloat() + ivBottle.width)
        anim.interpolator = LinearInterpolator()
        // Example: a width of 1080 and a speed of 4 give 1080 * 32 / 8 = 4320ms, and a faster
        // bottle crosses in less time.
        val duration = width * 32 / (2f * bottle.speed)
        anim.duration = duration.toLong()
        anim.addUpdateListener { animation ->
            bottle.x = animation.animatedValue as Float
            val pair = frontWaveView.bottlePosition(bottle)
            val bottleY = pair.first
            val bottleR = pair.second
            // Subtracting width / 2 turns the absolute x into an offset from the centered layout
            // position.
            ivBottle.translationX = bottle.x - width / 2
            if (!dropYAnim.isRunning) {
                ivBottle.translationY = bottleY
                ivBottle.rotation = bottleR
            }
        }
        return anim
    }

    /**
     * Only one listener is kept, and setParseSalvageListener replaces any earlier one.
     * onBottleCaught calls it after its request returns.
     */
    private var salvageListener: SalvageListener? = null

    fun setParseSalvageListener(listener: SalvageListener) {
        salvageListener = listener
    }

    /**
     * 生命周期绑定
     */
    fun bindLifecycle(lifecycle: Lifecycle) {
        lifecycle.addObserver(frontWaveView)
        lifecycle.addObserver(behindWaveView)
    }

    /**
     * 正在捞小瓶子
     */
    private var salvageJob: Job? = null
    /**
     * True from the moment salvage launches its coroutine until that coroutine clears salvageJob
     * at the end of its block.
     */
    val isSalvaging: Boolean
        get() = salvageJob != null

    /**
     * 打捞瓶子：带动画效果
     */
    fun salvage(
        success: (DataSalvage) -> Unit,
        error: (e: Exception) -> Unit
    ) {
        // A call made while a salvage is running is ignored, and neither callback fires for it.
        if (salvageJob != null) {
            return
        }
        val activity = this.getAppCompatActivity()
        salvageJob = activity.launchWithErrorHandling({
            // Cancels a float-out still in progress and resets the net image's transforms, so the
            // sink starts from a clean state.
            currentAnimator?.cancel()
            currentAnimator = null
            bottleImage.setImageResource(R.mipmap.net_empty)
            bottleImage.show()
            bottleImage.rotation = 0f
            bottleImage.translationY = 0f
            bottleImage.alpha = 1f
            // The animation and the request run concurrently. The net stays on screen for at least
            // the 400ms sink plus 1800ms of bobbing, about 2.2s, even if the request returns
            // sooner.
            val job1 = this@launchWithErrorHandling.async {
                sinkAnimator.start()
                sinkAnimator.awaitAnimationEnd()
                bobAnimator.start()
                // 1.8s 展示
                delay(1800)
            }
            // 网络请求小瓶子
            val job2 = this@launchWithErrorHandling.async {
                try {
                    // 打捞瓶子，返回前置数据结果，
                    return@async OtherRepo.salvage(UserManager.filter.gender).also {
                        // 打捞成功！
                        if (it.bottle != null) {
                            // The image swaps to the full net only when a bottle came back. An
                            // empty result keeps net_empty but still reaches success.
                            bottleImage.setImageResource(R.mipmap.net)
                        }
                    }
                } catch (e: Exception) {
                    // On failure the net is hidden, error is invoked and null is returned, so
                    // success is not called.
                    bottleImage.gone()
                    error.invoke(e)
                }
                return@async null
            }
            // 瓶子动画结束
            job1.await()
            // 网络请求结束
            val salvage = job2.await()
            // The bob loops forever, so it must be cancelled before the float-out takes over the
            // same properties.
            bobAnimator.cancel()
            currentAnimator = buildFloatOutAnimator()
            currentAnimator?.start()
            salvage?.let {
                // 停留一下再打开
                delay(300)
                success(it)
            }
            // 捞取瓶子完成
            salvageJob = null
        })
    }

    private fun buildFloatOutAnimator(): Animator {
        // Starting from the current rotation and translationY lets the float-out continue from
        // wherever the bob left the net, without a jump. Alpha fades over the last 100ms of the
        // 400ms lift.
        val rotateAnim = ObjectAnimator.ofFloat(bottleImage, View.ROTATION, bottleImage.rotation, 0f)
        rotateAnim.duration = 400
        val bottomAnim = ObjectAnimator.ofFloat(bottleImage, View.TRANSLATION_Y, bottleImage.translationY, UiUtils.dpToPxFloat(-150f))
        bottomAnim.duration = 400
        val alphaAnim = ObjectAnimator.ofFloat(bottleImage, View.ALPHA, 1f, 0f)
        alphaAnim.duration = 100
        alphaAnim.startDelay = 300
        val set = AnimatorSet()
        set.playTogether(rotateAnim, bottomAnim, alphaAnim)
        return set
    }

    /**
     * 瓶子正在消失的过程中...
     */
    private var currentAnimator: Animator? = null

    /**
     * 下沉的动画
     */
    private val sinkAnimator = run {
        // Lowers the net from 150dp above its spot to rest while tilting it to -20 degrees. Those
        // end values match where bobAnimator starts.
        val rotationAnim = ObjectAnimator.ofFloat(bottleImage, View.ROTATION, 0f, -20f)
        rotationAnim.duration = 400
        val bottomAnim = ObjectAnimator.ofFloat(bottleImage, View.TRANSLATION_Y, UiUtils.dpToPxFloat(-150f), 0f)
        bottomAnim.duration = 400
        val set = AnimatorSet()
        set.playTogether(rotationAnim, bottomAnim)
        set
    }

    /**
     * 上下摆动的动画（无限循环）
     */
    private val bobAnimator = run {
        // Swings between -20 and 5 degrees and between 0 and 15dp down, reversing every 600ms,
        // until salvage cancels it.
        val rotateAnimator = ObjectAnimator.ofFloat(bottleImage, View.ROTATION, -20f, 5f)
        rotateAnimator.repeatCount = ValueAnimator.INFINITE
        rotateAnimator.repeatMode = ValueAnimator.REVERSE
        rotateAnimator.duration = 600
        rotateAnimator.interpolator = AccelerateDecelerateInterpolator()
        val translationYAnimator = ObjectAnimator.ofFloat(bottleImage, View.TRANSLATION_Y, 0f, UiUtils.dpToPxFloat(15f))
        translationYAnimator.repeatCount = ValueAnimator.INFINITE
        translationYAnimator.repeatMode = ValueAnimator.REVERSE
        translationYAnimator.duration = 600
        translationYAnimator.interpolator = AccelerateDecelerateInterpolator()
        val set = AnimatorSet()
        set.playTogether(rotateAnimator, translationYAnimator)
        set
    }

    /**
     * onBottleCaught calls this with the result of a salvage started by a tap.
     */
    interface SalvageListener {
        fun onSalvaged(salvage: DataSalvage)
    }

    /**
     * 瓶子下落动画时长
     */
    private val dropDuration = 1500L

    /**
     * 瓶子宽度，高度
     */
    private val bottleWidth = UiUtils.dpToPx(20)
    /**
     * Together with bottleWidth, this sizes only the temporary image in animDrop. The net image
     * uses 93 by 115 dp.
     */
    private val bottleHeight = UiUtils.dpToPx(46)
}
