/*
 * Shows a one-button dialog on a white card with rounded corners, styled by CommonDialogStyle.
 * Tapping OK dismisses it, and each start resizes the window to the screen width minus 100 dp.
 */
package app.drift.ui

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import app.databinding.OkButtonBinding
import app.ext.UiUtils
import app.ext.getScreenWidth
import app.ext.setDialogWidth
import com.mlh.slplp.R

class BottleEmptyDialog : DialogFragment() {
    override fun getTheme(): Int {
        return R.style.CommonDialogStyle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<OkButtonBinding>(inflater, R.layout.dialog_bottle_empty, null, false)
        binding.btnOk.setOnClickListener {
            dismissDialog(it)
        }
        binding.root.background = UiUtils.createRoundedDrawable(
            UiUtils.dpToPx(10),
            Color.WHITE
        )
        return binding.root
    }

    private fun dismissDialog(view: View) {
        // Unlike dismiss(), this does not throw if the tap arrives after the host has saved its
        // state.
        dismissAllowingStateLoss()
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the width is reapplied whenever the dialog returns; e.g. a 1080
        // px screen with dpToPx(100) = 300 gives 780 px.
        setDialogWidth(requireContext().getScreenWidth() - UiUtils.dpToPx(100))
    }
}
