/*
 * Builds and shows a centred two-button dialog from the dialog_common layout. showCommonDialog
 * inflates the layout, styles both buttons and hides an empty title or message. It wires each
 * button to run its callback and then dismiss, and sets the window width before showing.
 * showConfirmDialog only renames its arguments and forwards them.
 */
package app.util2

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import app.ext.createMainColorDrawable
import app.ext.createRoundedDrawable
import app.ext.dpToPx
import app.ext.getScreenWidth
import app.ext.setGoneIf
import com.mlh.slplp.R

object DialogHelper {

    /**
     * Title and content are optional. rightClick is required, while leftClick may be null, in
     * which case the left button only dismisses.
     */
    fun showCommonDialog(
        context: Context,
        title: String? = null,
        content: String? = null,
        txtLeft: String = "取消",
        txtRight: String = "确定",
        txtColorLeft: Int = -0x6a6a6b,
        txtColorRight: Int = -0x0000001,
        bgLeft: Drawable = createRoundedDrawable(dpToPx(20), -0xa0a06),
        bgRight: Drawable = createMainColorDrawable(dpToPx(20)),
        canceledOnTouchOutside: Boolean = true,
        leftClick: (() -> Unit)? = null,
        rightClick: () -> Unit
    ) {
        val dialog = Dialog(context, R.style.CommonDialogStyle)
        // The flag goes to setCancelable, so when it is false neither the back key nor an outside
        // touch closes the dialog, and only a button does.
        dialog.setCancelable(canceledOnTouchOutside)
        val contentView = LayoutInflater.from(context).inflate(R.layout.dialog_common, null)
        contentView.background =
            createRoundedDrawable(dpToPx(10), -0x1)
        val btnCancel = contentView.findViewById<TextView>(R.id.btnCancel)
        val btnOK = contentView.findViewById<TextView>(R.id.btnOK)
        val tvTitle = contentView.findViewById<TextView>(R.id.tvTitle)
        val tvDesc = contentView.findViewById<TextView>(R.id.tvDesc)
        btnCancel.background = bgLeft
        btnOK.background = bgRight
        tvTitle.text = title
        tvTitle.setGoneIf(title == null || title.isEmpty())
        tvDesc.setGoneIf(content == null || content.isEmpty())
        // With no title, the message takes the heading look: bold, 18sp, black.
        if (title == null || title.isEmpty()) {
            tvDesc.typeface = Typeface.DEFAULT_BOLD
            tvDesc.textSize = 18f
            tvDesc.setTextColor(Color.BLACK)
        }
        tvDesc.text = content
        // An empty left label hides the cancel button; the confirm button is never hidden.
        btnCancel.setGoneIf(txtLeft.isEmpty())
        btnCancel.text = txtLeft
        btnCancel.setTextColor(txtColorLeft)
        btnCancel.setOnClickListener {
            // The callback runs before dismiss, so it is called while the dialog is still showing.
            leftClick?.invoke()
            dialog.dismiss()
        }
        btnOK.text = txtRight
        btnOK.setTextColor(txtColorRight)
        btnOK.setOnClickListener {
            rightClick()
            dialog.dismiss()
        }
        dialog.setContentView(contentView)
        val window = dialog.window
        // Sizing is skipped when the dialog has no window.
        if (window != null) {
            window.setGravity(Gravity.CENTER)
            val attrs = window.attributes
            // Three quarters of the screen width, truncated: a width of 1080 gives 810.
            val screenWidth = context.getScreenWidth() * 0.75
            attrs.width = screenWidth.toInt()
            window.attributes = attrs
        }
        dialog.show()
    }

    /**
     * showCommonDialog under the names the screens use: message is the content, cancelText and
     * confirmText the left and right labels ("" hides the left button), onCancel and onConfirm
     * the left and right clicks.
     */
    fun showConfirmDialog(
        context: Context,
        title: String? = null,
        message: String? = null,
        cancelText: String = "取消",
        confirmText: String = "确定",
        rightColor: Int = -0x0000001,
        rightBackground: Drawable = createMainColorDrawable(dpToPx(20)),
        cancelable: Boolean = true,
        onCancel: (() -> Unit)? = null,
        onConfirm: () -> Unit
    ) {
        // The left text colour and left background keep showCommonDialog's defaults.
        showCommonDialog(
            context,
            title = title,
            content = message,
            txtLeft = cancelText,
            txtRight = confirmText,
            txtColorRight = rightColor,
            bgRight = rightBackground,
            canceledOnTouchOutside = cancelable,
            leftClick = onCancel,
            rightClick = onConfirm
        )
    }
}
