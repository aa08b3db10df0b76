package store

import android.content.Context
import api.OtherRepo
import app.drift.notify.WalletManager
import com.quadabex.drift.model.Gift

/**
 * The gift list shared by every gift panel, and sending a gift.
 */
object GiftStore {

    /**
     * The list from gift/, kept after the first load; null until then.
     */
    var cache: List<Gift>? = null

    /**
     * Sends [gift] with the caller's params (user_id, count); the wallet the server returns
     * becomes the current balance. A failure is thrown to the caller.
     */
    suspend fun sendGift(context: Context, gift: Gift, params: HashMap<String, Any>) {
        WalletManager.walletFlow.value = OtherRepo.sendGift(gift.id, params)
    }
}
