/*
 * Maps a ComponentActivity to a RechargeBinding by finding the activity's root view and binding
 * the generated class to it.
 */
package com.quadabex.drift.ui.wallet

import androidx.activity.ComponentActivity

import app.databinding.RechargeBinding

import by.kirich1409.viewbindingdelegate.internal.findRootView

internal class BindingRootFinder :
    (ComponentActivity) -> RechargeBinding {
    override fun invoke(vbActivity: ComponentActivity): RechargeBinding {
        return RechargeBinding.bind(findRootView(vbActivity))
    }
}
