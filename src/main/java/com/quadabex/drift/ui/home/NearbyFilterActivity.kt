/*
 * Lets the user pick a gender filter for the nearby list and returns it as an activity result.
 * Callers build the launch intent with createIntent and read the result with getGenderExtra, and
 * both use the same extra key. The current choice lives in a local variable that the click
 * listeners capture, and each change redraws the three toggles through updateSelection. Picking a
 * specific gender needs a VIP user. Otherwise a VIP dialog opens and the choice stays as it was.
 */
package com.quadabex.drift.ui.home

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import by.kirich1409.viewbindingdelegate.viewBinding
import com.mlh.slplp.R
import app.databinding.ActivityNearbyFilterBinding
import app.config.BaseActivity
import app.drift.notify.UserManager
import app.ext.createRoundedDrawable
import app.ext.dpToPx
import com.quadabex.drift.ui.setting.OpenVipDialog

class NearbyFilterActivity : BaseActivity(R.layout.activity_nearby_filter) {

    private val binding by viewBinding(ActivityNearbyFilterBinding::bind)

    companion object {

        private const val EXTRA_GENDER = "gender"

        fun createIntent(context: Context, gender: String?) : Intent {
            return Intent(context, NearbyFilterActivity::class.java)
                .putExtra(EXTRA_GENDER, gender)
        }

        fun getGenderExtra(intent: Intent) : String? {
            return intent.getStringExtra(EXTRA_GENDER)
        }

    }

    /**
     * Null or empty means no gender filter. "b" selects the male view and "g" the female view. Any
     * other value selects none.
     */
    private fun updateSelection(gender: String?) {
        binding.maleView.isSelected = gender == "b"
        binding.femaleView.isSelected = gender == "g"
        binding.allView.isSelected = gender.isNullOrEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        title = "筛选条件"

        binding.genderContainer.background = createRoundedDrawable(6.dpToPx(), Color.parseColor("#FFF7F8FA"))

        // Starts from the caller's value, which is null if none was passed, and is captured and
        // changed by the listeners below.
        var gender = intent.getStringExtra(EXTRA_GENDER)

        updateSelection(gender)

        binding.maleView.setOnClickListener {
            val user = UserManager.user
            // A missing user counts as non-VIP, so it also gets the dialog and leaves the
            // selection unchanged.
            if (user == null || !user.isVip) {
                OpenVipDialog.show(supportFragmentManager)
                return@setOnClickListener
            }
            gender = "b"
            updateSelection(gender)
        }
        binding.femaleView.setOnClickListener {
            val user = UserManager.user
            if (user == null || !user.isVip) {
                OpenVipDialog.show(supportFragmentManager)
                return@setOnClickListener
            }
            gender = "g"
            updateSelection(gender)
        }
        binding.allView.setOnClickListener {
            // Uses an empty string rather than null. updateSelection treats both as "all", and
            // this empty string is what confirm returns.
            gender = ""
            updateSelection(gender)
        }

        binding.confirmButton.setOnClickListener {
            // Only this button sets RESULT_OK, so the caller keeps its old filter when the screen
            // is left any other way.
            setResult(RESULT_OK, Intent().putExtra(EXTRA_GENDER, gender))
            finish()
        }

    }

}
