/*
 * Lays out attachment thumbnails as square cells: one item is 60% of the width wide, four items
 * form a 2×2 grid, and any other count uses three columns. setAttachments adds or removes child
 * views to match the data, reusing cached cells by index. It also sets rows and columns and binds
 * each image, play icon and click handler. onMeasure and onLayout read that state, so they depend
 * on setAttachments having run first.
 */
package com.quadabex.drift.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.view.children
import androidx.core.view.get
import app.ext.dpToPx
import app.ext.dpToPxFloat
import app.ext.loadRoundedImage
import app.ext.setGone
import app.ext.setVisible
import app.ext.show
import app.widget.ImageViewerLauncher
import com.mlh.slplp.R
import com.quadabex.drift.model.DataAttachment
import kotlin.math.ceil

/**
 * 自定义图片网格
 * 注意：
 * 1. 需要配合 attachments 为数据源
 * 2. 支持 video 等
 */
class SudokuLayout(context: Context, attrs: AttributeSet?) : ViewGroup(context, attrs, 0) {

    private val gap = dpToPx(3)
    /**
     * Cells are kept here by index even after removeAllViews, so a later setAttachments reuses
     * them instead of building new ones.
     */
    private val itemViews = ArrayList<FrameLayout>()
    private val attachments = ArrayList<DataAttachment>()
    private var rows = 0
    private var columns = 0
    private var itemWidth = 0

    /**
     * Each cell is a FrameLayout with the image at child 0 and a centred 30dp play icon at child
     * 1; setAttachments looks them up by those positions.
     */
    private fun getItemView(index: Int): FrameLayout {
        if (index < itemViews.size) return itemViews[index]
        val item = FrameLayout(context)
        val imageView = ImageView(context)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        item.addView(imageView)
        val icPlay = ImageView(context)
        icPlay.setImageResource(R.mipmap.ic_create_post_video)
        val layoutParams = FrameLayout.LayoutParams(dpToPx(30), dpToPx(30)).also {
            it.gravity = Gravity.CENTER
        }
        icPlay.layoutParams = layoutParams
        item.addView(icPlay)
        itemViews.add(item)
        return item
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        if (attachments.isEmpty()) {
            setMeasuredDimension(0, 0)
            return
        }
        val width = View.MeasureSpec.getSize(widthMeasureSpec)
        // For example, a width of 300px with a 9px gap gives cells of (300 - 18) / 3 = 94px, and
        // five attachments give two rows and a height of 2 * 94 + 9 = 197px.
        itemWidth = if (attachments.size == 1) {
            (width * 0.6f).toInt()
        } else (width - gap * 2) / 3
        val measureWidth = width
        val measureHeight = rows * itemWidth + (rows - 1) * gap
        setMeasuredDimension(measureWidth, measureHeight)
        val itemSpec = View.MeasureSpec.makeMeasureSpec(itemWidth, View.MeasureSpec.EXACTLY)
        children.forEach {
            it.measure(itemSpec, itemSpec)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Positions come from the index alone: with three columns, 94px cells and a 9px gap, index
        // 4 sits at row 1, column 1, with left and top at 103px.
        if (attachments.isEmpty() || visibility != View.VISIBLE) return
        val size = attachments.size
        for (index in 0 until size) {
            val child = getChildAt(index)
            val rowIndex = index / columns
            val colIndex = index % columns
            val left = colIndex * (itemWidth + gap)
            val top = rowIndex * (itemWidth + gap)
            child.layout(left, top, left + itemWidth, top + itemWidth)
        }
    }

    fun setAttachments(data: ArrayList<DataAttachment>?) {
        if (data.isNullOrEmpty()) {
            attachments.clear()
            removeAllViews()
            setGone()
        } else {
            show()
            // On the first fill every cell is added; after that, only the difference between the
            // old and new counts is removed from the end or appended, and existing cells are
            // rebound below.
            if (attachments.isEmpty()) {
                data.forEachIndexed { index, att ->
                    addView(getItemView(index), index)
                }
            } else {
                val oldSize = attachments.size
                val newSize = data.size
                if (oldSize > newSize) {
                    removeViews(newSize, oldSize - newSize)
                } else if (oldSize < newSize) {
                    for (i in oldSize until newSize) {
                        addView(getItemView(i), i)
                    }
                }
                attachments.clear()
            }
            attachments.addAll(data)
            columns = if (attachments.size == 4) 2 else 3
            // rows always divides by three, even when columns is 2; four items still give 2 rows.
            rows = ceil(attachments.size.toDouble() / 3).toInt()
            children.forEachIndexed { index, view ->
                val att = attachments[index]
                val imageView = (view as FrameLayout)[0] as ImageView  // imageView
                imageView.loadRoundedImage(
                    if (att.media_type == 2) att.thumbnail else att.url,
                    radius = dpToPxFloat(4f)
                )
                (view as ViewGroup)[1].setVisible(att.media_type == 2)
                // The listener captures this cell's index and the shared attachments list, and
                // uses the image's current drawable as the viewer's placeholder.
                view.setOnClickListener { _ ->
                    ImageViewerLauncher.show(
                        this,
                        attachments,
                        index,
                        placeholder = imageView.drawable
                    )
                }
            }
        }
    }


}
