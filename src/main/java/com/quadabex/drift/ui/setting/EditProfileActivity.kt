/*
 * Screen that shows the signed-in user's profile and lets them change the avatar, nickname,
 * birthday and bio. onCreate observes UserManager.userState and refills every field on each
 * emission, closing the screen when the state turns null. Avatar and birthday edits go out as a
 * ProfileRequest through UserRepo.updateUser inside withProgress. Nickname and bio are handed to
 * EditNameActivity with mode 0 or 1.
 */
package com.quadabex.drift.ui.setting

import android.os.Bundle
import android.view.View
import api.UserRepo
import by.kirich1409.viewbindingdelegate.viewBinding
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.mlh.slplp.R
import app.databinding.EditProfileBinding
import com.quadabex.drift.model.ProfileRequest
import app.config.BaseActivity
import app.config.withProgress
import app.ext.getColorCompat
import app.ext.loadAvatar
import app.ext.observeWhenActivity
import app.ext.openGalleryWithPermissionCheck
import app.ext.setupPickerDialog
import com.luck.picture.lib.config.SelectMimeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.drift.notify.UserManager
import app.util2.MediaUtil
import app.util2.TimeFormatter
import java.util.Calendar
import java.util.Date

class EditProfileActivity : BaseActivity(R.layout.activity_edit_profile) {

    private val binding: EditProfileBinding by viewBinding(EditProfileBinding::bind)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle("个人资料")

        observeWhenActivity(UserManager.userState) {
            if (it == null) {
                finish()
                return@observeWhenActivity
            }

            binding.apply {
                avatarImage.loadAvatar(it.avatar, it.gender)
                nicknameText.setText(it.nickname)
                // Only "g" shows the female label; any other value, null included, shows the male
                // label.
                genderText.setText(if (it.gender == "g") "女" else "男")
                birthdayText.setText(it.birthday ?: "")
                signText.setText(it.bio4Show)
            }
        }
    }

    fun onEditAvatar(view: View) {
        openGalleryWithPermissionCheck(SelectMimeType.ofImage(), maxSelectNum = 1, enableCrop = true) {
            // Only the first picked image's cropped path is used; with no pick or no crop path,
            // nothing is sent.
            it.firstOrNull()?.cutPath?.let { avatar ->
                withProgress {
                    // Reading and encoding the file runs on the IO dispatcher to keep it off the
                    // main thread.
                    val base64 = withContext(Dispatchers.IO) {
                        MediaUtil.imageToBase64(avatar)
                    }

                    // Only the avatar is set on this request.
                    val profile = ProfileRequest()
                    profile.avatar = base64
                    UserRepo.updateUser(profile)
                }
            }
        }
    }

    fun onEditNickname(view: View) {
        // Without a signed-in user the tap does nothing.
        val user = UserManager.user ?: return
        EditNameActivity.start(this, 0, user.nickname)
    }

    fun onEditBirthday(view: View) {
        val user = UserManager.user ?: return

        val selectDate = Calendar.getInstance()//当前时间
        val startDate = Calendar.getInstance()
        // Calendar months start at 0, so the earliest choice is 1 January a hundred years back,
        // e.g. 1924-01-01 in 2024.
        startDate.set(selectDate[Calendar.YEAR] - 100, 0, 1)
        //结束时间
        val endDate = Calendar.getInstance()
        // The latest choice is today shifted back 18 years, e.g. 2024-05-10 gives 2006-05-10, so
        // younger birthdays can't be picked.
        endDate.set(
            selectDate[Calendar.YEAR] - 18,
            selectDate[Calendar.MONTH],
            selectDate[Calendar.DATE]
        )
        val date = Calendar.getInstance()
        // With no stored birthday the picker opens on the latest allowed date.
        if (user.birthday.isNullOrEmpty()) {
            date.time = endDate.time
        } else {
            date.time =
                TimeFormatter.parseDate(user.birthday!!, "yyyy-MM-dd")
        }

        val timePicker = TimePickerBuilder(this) { date: Date, v: View?, ->
            onBirthdayPicked(this, date, v)
        }
            .setContentTextSize(20)
            .setLineSpacingMultiplier(2.5f)
            .setDate(date)
            .setCancelColor(getColorCompat(R.color.subText))
            .setSubmitColor(getColorCompat(R.color.mainColor))
            .setRangDate(startDate, endDate)
            .isDialog(true)
            .build()

        timePicker.setupPickerDialog()
        timePicker.show()
    }

    private fun onBirthdayPicked(activity: EditProfileActivity, date: Date, v: View?) {
        activity.withProgress {
            val profile = ProfileRequest()
            // Uses the same yyyy-MM-dd pattern that onEditBirthday parses when opening the picker.
            profile.birthday = TimeFormatter.formatDate(date, "yyyy-MM-dd")
            UserRepo.updateUser(profile)
        }
    }

    fun onEditBio(view: View) {
        val user = UserManager.user ?: return
        // A null bio is passed as an empty string.
        EditNameActivity.start(this, 1, user.bio ?: "")
    }
}
