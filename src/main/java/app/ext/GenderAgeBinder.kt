/*
 * Shows a user's age on one TextView, with a rounded background, text colour and icon chosen by
 * gender.
 */
package app.ext

import android.widget.TextView
import com.mlh.slplp.R
import com.quadabex.drift.model.User

object GenderAgeBinder {
  fun bindGenderAge(view: TextView, user: User) {
    // An age of zero or less clears the text, leaving only the icon.
    view.text = if (user.age > 0) user.age.toString() else ""
    // Only the exact value "g" gets the first style; any other gender value falls to the second.
    if (user.gender == "g") {
      view.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(10), 0x40FF7686.toInt())
      view.setTextColor(0xFFFF7686.toInt())
      view.setDrawablesByResId(R.mipmap.gender_g)
    } else {
      view.background = UiUtils.createRoundedDrawable(UiUtils.dpToPx(10), 0x4051ABFF)
      view.setTextColor(0xFF51ABFF.toInt())
      view.setDrawablesByResId(R.mipmap.gender_b)
    }
  }
}
