/*
 * Inflates a pill-shaped filter button whose label and icon come from a gender code, and whose
 * text colour, icon tint and background swap between two styles when selected.
 */
package com.quadabex.drift.ui.home

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.databinding.DataBindingUtil
import app.databinding.BtnFilterBinding
import app.ext.createRoundedDrawable
import app.ext.dpToPx
import app.ext.getColorCompat
import app.ext.setInvisible
import com.mlh.slplp.R

class FilterGenderBtn(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {

    private val binding: BtnFilterBinding = DataBindingUtil.inflate(
        LayoutInflater.from(context),
        R.layout.layout_btn_filter, this, true
    )

    fun setGender(gender: String, clickListener: View.OnClickListener) {
        setOnClickListener(clickListener)
        // The code is kept in tag, where the click listener can read it from the view it receives.
        // Codes other than "", "b" and "g" leave the inflated layout's default label and icon.
        tag = gender
        when (gender) {
            "" -> {
                binding.rightImage.setInvisible()
                binding.rightText.text = "我不挑"
                binding.rightIcon.setImageResource(R.mipmap.filer_none)
            }

            "b" -> {
                binding.rightText.text = "小哥哥"
                binding.rightIcon.setImageResource(R.mipmap.filter_man)
            }

            "g" -> {
                binding.rightText.text = "小姐姐"
                binding.rightIcon.setImageResource(R.mipmap.filter_woman)
            }
        }

    }

    override fun setSelected(selected: Boolean) {
        super.setSelected(selected)
        if (selected) {
            binding.rightText.setTextColor(Color.WHITE)
            binding.lineView.background = createRoundedDrawable(dpToPx(22), 0xff8f67ff.toInt())

            // mutate gives this view its own drawable state, so the tint does not spread to other
            // users of the same image resource. setGender replaces the drawable, so a later
            // setGender call drops the tint until setSelected runs again.
            binding.rightIcon.drawable.mutate()
                .setTint(Color.WHITE)
        } else {
            val color = context.getColorCompat(R.color.subText)
            binding.rightText.setTextColor(color)
            binding.rightIcon.drawable.mutate()
                .setTint(color)

            binding.lineView.background = createRoundedDrawable(dpToPx(22), 0xfff7f8fa.toInt())

        }
    }
}
