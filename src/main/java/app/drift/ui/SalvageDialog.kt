/*
 * Shows a salvaged bottle in a centred card over a dimmed full-screen overlay, where the user can
 * reply to it, drop it back, or report or block its author. bind stores the DataSalvage, fills the
 * card and calls showInner, which attaches the overlay to the activity content view and fades the
 * card in. reply, dropBack and dismiss each animate the card away and hide the overlay. The job
 * field keeps these flows from overlapping: each entry point returns early while one runs.
 * Window-insets callbacks keep the card above the keyboard.
 */
package app.drift.ui

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsAnimationCompat
import androidx.core.view.WindowInsetsCompat
import androidx.databinding.DataBindingUtil
import api.OtherRepo
import app.config.BaseActivity
import app.databinding.DialogSalvageBinding
import app.ext.CoroutineLauncher
import app.ext.UiUtils
import app.ext.animateBackgroundColor
import app.ext.animateScale
import app.ext.awaitAnimationEnd
import app.ext.awaitLayout
import app.ext.getContentView
import app.ext.fadeIn
import app.ext.fadeOut
import app.ext.getAppCompatActivity
import app.ext.gone
import app.ext.hideKeyboard
import app.ext.invisible
import app.ext.launchWithErrorHandling
import app.ext.setScale
import app.ext.show
import app.feed.events.UserAction
import app.user.UserHelper
import app.user.UserOperations
import app.util2.LogUtil
import app.util2.ToastUtil
import app.widget.ActionItem
import app.widget.ActionSheet
import com.mlh.slplp.R
import com.quadabex.drift.model.Bottle
import com.quadabex.drift.model.DataSalvage
import com.quadabex.drift.ui.MainActivity
import com.quadabex.drift.ui.setting.FeedbackActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.delay

class SalvageDialog(
  context: Context,
  private val onDropBack: (DataSalvage) -> Unit,
) : FrameLayout(context) {

  var data: DataSalvage? = null
  private val binding: DialogSalvageBinding =
      DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_salvage, null, false)
  private val contentView = InhaleView(context)
  private var keyboardHeight = 0
  private var defaultBottomMargin = 0
  /**
   * Non-null while a show, reply, dismiss or drop-back coroutine runs; every entry point checks it
   * first.
   */
  private var job: Job? = null
  private val presenter = UserHelper(getAppCompatActivity() as BaseActivity, object : UserOperations {
    override fun onUserFollow(event: UserAction.OnUserFollow) {
    }

    override fun onUserBlock(event: UserAction.OnUserBlock) {
      // Drops back only while shown, only for the current bottle's author, and only when the event
      // is a block rather than an unblock.
      if (visibility == VISIBLE && data?.bottle?.user?.id == event.user.id && event.blocked) {
        dropBack()
      }
    }
  })
  /**
   * Resolved on first use; coroutines and the loading dialog all go through this activity.
   */
  private val activity by lazy {
    getAppCompatActivity() as MainActivity
  }

  init {
    binding.contentText.background =
        UiUtils.createRoundedDrawable(UiUtils.dpToPx(4), 0xFFFFF5D6.toInt())
    binding.editText.background =
        UiUtils.createRoundedDrawable(UiUtils.dpToPx(4), 0xFFFFF5D6.toInt())
    binding.editText.addTextChangedListener(object : TextWatcher {
      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
      }

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
      }

      override fun afterTextChanged(s: Editable?) {
        updateSendButton()
      }
    })
    // Anchored to the bottom with 40dp side margins; showInner later sets bottomMargin so the card
    // sits vertically centred.
    binding.root.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT).apply {
      gravity = Gravity.BOTTOM
      leftMargin = UiUtils.dpToPx(40)
      rightMargin = UiUtils.dpToPx(40)
    }
    setOnClickListener(::onRootClick)
    addView(contentView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    contentView.gone()
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
      applyWindowInsets(insets)
    }
    // Moves the card along with the keyboard while the IME animates
    ViewCompat.setWindowInsetsAnimationCallback(this,
        object : WindowInsetsAnimationCompat.Callback(DISPATCH_MODE_STOP) {
          // Interpolates translationY from 0 with no keyboard to (defaultBottomMargin -
          // keyboardHeight) with it fully open. Example: keyboardHeight 800, defaultBottomMargin
          // 500, current IME inset 400 gives ratio 0.5 and translationY -150.
          override fun onProgress(
            windowInsets: WindowInsetsCompat, runningAnimations: List<WindowInsetsAnimationCompat>
          ): WindowInsetsCompat {
            val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
            // Before the first measurement keyboardHeight is 0, and skipping here avoids dividing
            // by zero.
            if (keyboardHeight > 0) {
              val ratio = imeInsets.bottom / keyboardHeight.toFloat()
              binding.root.translationY = (defaultBottomMargin - keyboardHeight) * ratio
            }
            return windowInsets
          }
        })
  }

  private fun onRootClick(v: View) {
  }

  private fun applyWindowInsets(windowInsets: WindowInsetsCompat): WindowInsetsCompat {
    val imeInsets = windowInsets.getInsets(WindowInsetsCompat.Type.ime())
    val systemInsets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
    val params = layoutParams as LayoutParams
    // Keeps the overlay's bottom edge above the system bars.
    params.bottomMargin = systemInsets.bottom
    layoutParams = params
    LogUtil.logDebug("SalvageDialog","keyboardheight = $keyboardHeight")
    // The keyboard height is measured once, on the first insets pass with the keyboard open
    if (keyboardHeight == 0 && imeInsets.bottom > 0) {
      // Adds a 10dp gap so the card does not touch the keyboard.
      keyboardHeight = imeInsets.bottom + UiUtils.dpToPx(10)
      // Same formula as the centring margin in showInner. Example: overlay 2000px, card 800px
      // gives 600.
      defaultBottomMargin = (height - binding.root.height) / 2
      // A negative value lifts the card so its bottom sits keyboardHeight above the overlay bottom
      // instead of defaultBottomMargin.
      binding.root.translationY = (defaultBottomMargin - keyboardHeight).toFloat()
      LogUtil.logDebug("SalvageDialog","height = $height")
      LogUtil.logDebug("SalvageDialog","rootheight = ${binding.root.height}")
    }
    return windowInsets
  }

  private fun updateSendButton() {
    // Only trimmed text counts, so whitespace alone keeps the inactive gradient.
    if (binding.editText.text.trim().isNotEmpty()) {
      binding.replyButton.background = UiUtils.createMainColorDrawable(UiUtils.dpToPx(22))
    } else {
      binding.replyButton.background =
          UiUtils.createGradientDrawable(UiUtils.dpToPx(22), intArrayOf(0xFFADE2FFu.toInt(), 0xFF82B4FFu.toInt()))
    }
  }

  private fun reply(content: String) {
    if (job != null) return
    val salvage = data
    if (salvage == null) {
      dismiss()
      return
    }
    // With no job running, this shows the loading dialog, runs the reply request, then plays the
    // card's vanish animation.
    job = activity.launchWithErrorHandling({
      activity.loadingDialog.show()
      // A non-zero translationY means the keyboard has lifted the card, so the keyboard is hidden
      // and a longer delay is passed along.
      val delay = if (binding.root.translationY != 0f) {
        binding.editText.hideKeyboard()
        600L
      } else {
        200L
      }
      CoroutineLauncher.runPersisted(delay) {
        OtherRepo.reply(salvage.record_id, content)
        activity.loadingDialog.dismiss()
      }
      this@SalvageDialog.animateBackgroundColor(0x60000000.toInt(), Color.TRANSPARENT, 150)
      // The card is drawn into a bitmap so contentView can animate the image after the real card
      // is hidden.
      val bitmap = Bitmap.createBitmap(binding.root.width, binding.root.height, Bitmap.Config.ARGB_8888)
      val canvas = Canvas(bitmap)
      binding.root.draw(canvas)
      contentView.show()
      // Waits for contentView to be laid out before the card goes away and the animation starts.
      contentView.awaitLayout()
      binding.root.gone()
      contentView.start(bitmap)
      contentView.gone()
      this@SalvageDialog.gone()
    }, onComplete = {
      data = null
      job = null
      activity.loadingDialog.dismiss()
    })
  }

  private fun onReportClick(
    bottle: Bottle,
    v: View,
  ) {
    // The first action opens the feedback screen for this bottle's id; the second asks the
    // presenter to block the bottle's author.
    ActionSheet.show(context, listOf(ActionItem("举报", color = 0xFFF44F44.toInt()) {
      FeedbackActivity.start(context, "bottle", bottle.id)
    }, ActionItem("拉黑") {
      presenter.block(bottle.user)
    }))
  }

  private fun onSendClick(v: View) {
    // Trimmed content is what gets sent; empty content shows a toast and sends nothing.
    val content = binding.editText.text.trim()
    if (content.isEmpty()) {
      ToastUtil.showInfo("回复内容不能为空")
      return
    }
    reply(content.toString())
  }

  private fun onDropBackClick(v: View) {
    dropBack()
  }

  private fun showInner() {
    if (job != null) return
    job = activity.launchWithErrorHandling({
      // Attaches the overlay to the activity content view only the first time.
      if (parent == null) {
        activity.getContentView().addView(this@SalvageDialog, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
      }
      // Restores full size, since dropBack shrinks the card to 0.1.
      binding.root.setScale(1f)
      // Invisible rather than gone, so the card is measured before the margin below is computed.
      invisible()
      if (binding.root.parent == null) {
        addView(binding.root)
      }
      awaitLayout()
      val params = binding.root.layoutParams as LayoutParams
      // Centres the card vertically in the overlay.
      params.bottomMargin = (height - binding.root.height) / 2
      binding.root.layoutParams = params
      show()
      this@SalvageDialog.animateBackgroundColor(fromColor = Color.TRANSPARENT, toColor = 0x60000000.toInt(), duration = 150L)
      binding.root.fadeIn().awaitAnimationEnd()
      job = null
    })
  }

  fun dismiss() {
    // Unlike dropBack and reply, this path needs no data.
    if (job != null) return
    job = activity.launchWithErrorHandling({
      this@SalvageDialog.animateBackgroundColor(0x60000000.toInt(), Color.TRANSPARENT, 150)
      binding.root.fadeOut(300L).awaitAnimationEnd()
      this@SalvageDialog.gone()
      job = null
      data = null
    })
  }

  fun dropBack() {
    if (job != null) return
    binding.editText.hideKeyboard()
    val salvage = data
    if (salvage == null) {
      dismiss()
      return
    }
    job = activity.launchWithErrorHandling({
      this@SalvageDialog.animateBackgroundColor(0x60000000.toInt(), Color.TRANSPARENT, 150)
      // Adding the card to the ViewGroupOverlay removes it from its parent, so the card can still
      // draw while shrinking. This is why showInner re-adds binding.root when its parent is null.
      overlay.add(binding.root)
      listOf(
          async {
            val anim = binding.root.animateScale(fromScale = 1f, toScale = 0.1f, duration = 500)
            anim.awaitAnimationEnd()
          },
          async {
            // Fires at 450ms, just before the 500ms shrink ends, so the caller's follow-up
            // overlaps the animation.
            delay(450)
            onDropBack(salvage)
          }
      ).awaitAll()
      overlay.remove(binding.root)
      this@SalvageDialog.gone()
    }, onComplete = {
      job = null
      data = null
    })
  }

  fun bind(salvage: DataSalvage) {
    // A salvage without a bottle is ignored, and the current data and view state stay unchanged.
    val bottle = salvage.bottle ?: return
    this.data = salvage
    bottle.user.decorateAN(binding.avatarImage, binding.vipImage, binding.nameText, true)
    binding.badgeView.buildBadges(bottle.user)
    binding.contentText.text = bottle.content
    // Clearing the text triggers the TextWatcher, which resets the send button to its inactive
    // gradient.
    binding.editText.setText("")
    // Listeners are replaced on every bind so they capture the current bottle.
    binding.moreButton.setOnClickListener {
      onReportClick(bottle, it)
    }
    binding.replyButton.setOnClickListener(::onSendClick)
    binding.dropBackButton.setOnClickListener { onDropBackClick(it) }
    binding.root.show()
    showInner()
  }

}
