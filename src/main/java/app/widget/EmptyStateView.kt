/*
 * Builds a centered vertical stack in code: a bold title, a lighter description and a filled
 * button. `bind()` fills the texts, hides the description or button when its text is null or
 * empty, and routes button clicks to the given callback. An image view is created and inserted
 * above the title only on the first `bind()` that passes an image id.
 */
package app.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import app.ext.UiUtils
import app.ext.setGoneIf
import com.mlh.slplp.R

class EmptyStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Left uninitialized until a `bind()` call supplies an `imageId`, so views without an image
     * never create one.
     */
    private lateinit var imageView: ImageView
    private val titleView: TextView
    private val descView: TextView
    private val buttonView: TextView

    init {

        titleView = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.subText))
            textSize = 17f
            gravity = Gravity.CENTER
            typeface = Typeface.DEFAULT_BOLD
        }
        // The order of the `addView` calls sets the stacking order; the image is later inserted at
        // index 0, above the title.
        addView(titleView)

        descView = TextView(context).apply {
            setTextColor(ContextCompat.getColor(context, R.color.lightText))
            textSize = 13f
            gravity = Gravity.CENTER

        }
        addView(descView, LayoutParams(-2, -2).apply {
            topMargin = UiUtils.dpToPx(10)
        })

        buttonView = TextView(context).apply {
            // -1 is opaque white as an ARGB int.
            setTextColor(-1)
            setPadding(UiUtils.dpToPx(20), 0, UiUtils.dpToPx(20), 0)
            textSize = 15f
            gravity = Gravity.CENTER
            minWidth = UiUtils.dpToPx(160)
            background = UiUtils.createMainColorDrawable(UiUtils.dpToPx(20))
            typeface = Typeface.DEFAULT_BOLD

        }
        // A fixed 40dp height with wrapped width, at least 160dp because of the `minWidth` set
        // above.
        addView(buttonView, LayoutParams(-2, UiUtils.dpToPx(40)).apply {
            topMargin = UiUtils.dpToPx(24)
        })

        orientation = VERTICAL
        gravity = Gravity.CENTER
    }


    fun bind(
        title: String,
        desc: String? = null,
        btnText: String? = null,
        @DrawableRes imageId: Int? = null,
        click: (() -> Unit)? = null
    ) {
        // Once created, the image view is kept; a later `bind()` with a null `imageId` leaves the
        // previous image showing.
        if (imageId != null) {
            if (!::imageView.isInitialized) {
                imageView = ImageView(context).also {
                    addView(it, 0, LayoutParams(-2, -2).apply {
                        bottomMargin = UiUtils.dpToPx(12)
                        // A negative top margin pulls the image up by 80dp, shifting it above
                        // where the centered stack would otherwise start.
                        topMargin = UiUtils.dpToPx(-80)
                    })
                }
            }
            imageView.setImageResource(imageId)
        }
        titleView.text = title
        descView.text = desc
        // A null description and an empty one are both treated as absent and hide the view.
        descView.setGoneIf(desc == null || desc.isEmpty())
        buttonView.text = btnText
        buttonView.setGoneIf(btnText == null || btnText.isEmpty())
        // The listener is replaced on every `bind()`; when `click` is null the button still takes
        // clicks but does nothing.
        buttonView.setOnClickListener {
            click?.invoke()
        }
    }
}
