/*
 * Bottom sheet for picking the gender filter value "b", "g" or "" (all), showing the pending
 * choice through the selected state of three buttons matched by tag. The choice lives only in
 * gender until confirm saves it through UserManager and closes the sheet. Picking "b" or "g" needs
 * a VIP user; otherwise OpenVipDialog opens and the selection stays as it was.
 */
package app.drift.ui

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import app.databinding.FilterGenderBinding
import app.drift.notify.UserManager
import app.ext.dp
import app.ext.dpf
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mlh.slplp.R
import com.quadabex.drift.ui.setting.OpenVipDialog

/**
 *  性别筛选
 */
class GenderFilterDialog : BottomSheetDialogFragment() {

    private lateinit var binding: FilterGenderBinding
    private var gender = ""

    override fun getTheme() = R.style.BottomSheetDialogTransparent

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_filter, null, false)
        // Corner radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
        // only the top corners are rounded.
        binding.root.background = GradientDrawable().also {
            it.setColor(Color.WHITE)
            it.cornerRadii = floatArrayOf(
                8f.dpf, 8f.dpf,
                8f.dpf, 8f.dpf,
                0f, 0f,
                0f, 0f
            )
        }
        // setCompoundDrawables draws with the bounds already set, so they must match the 50 by 15
        // dp that GenderBarDrawable paints.
        binding.tvDesc.setCompoundDrawables(null, null, GenderBarDrawable().also {
            it.setBounds(0, 0, 50.dp, 15.dp)
        }, null)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btnBoy.setGender("b", ::onMaleClicked)
        binding.btnGirl.setGender("g", ::onFemaleClicked)
        binding.btnNone.setGender("", ::onAllClicked)
        // Starts from the saved filter, so confirming without changes saves the same value again.
        selectGender(UserManager.instance.filter.gender)

        binding.btnConfirm.setOnClickListener(::onConfirmClicked)
    }

    private fun onMaleClicked(v: View) {
        // A null user counts as non-VIP.
        val vip =UserManager.instance.user?.isVip==true
        if (vip){
            gender = "b"
            selectGender(gender)
        }else{
            OpenVipDialog.show(childFragmentManager, 6)
        }

    }

    private fun onFemaleClicked(v: View) {
        val vip =UserManager.instance.user?.isVip==true
        if (vip){
            gender = "g"
            selectGender(gender)
        }else{
            OpenVipDialog.show(childFragmentManager, 6)
        }
    }

    private fun onAllClicked(v: View) {
        gender = ""
        selectGender(gender)
    }

    /**
     * This is the only place the choice is saved; closing the sheet any other way drops it.
     */
    private fun onConfirmClicked(v: View) {
        UserManager.instance.saveCacheFilter(gender)
        dismissAllowingStateLoss()
    }

    private fun selectGender(g: String) {
        gender = g
        // If g matches no button tag, no button is selected, but gender still holds g.
        listOf(binding.btnBoy, binding.btnGirl, binding.btnNone).forEach {
            it.isSelected = it.tag == g
        }
    }
}
