package com.quadabex.drift.ui.wallet

/**
 * The two wallet record lists. type is the value sent as payment/record/?type= (1 coins, 2 income).
 */
enum class WalletRecordEnum(val type: Int) {
    Coin(1),
    Income(2),
}
