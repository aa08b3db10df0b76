/*
 * Pairs a gift with a user and a mutable count, and reports whether the gift has a non-empty
 * effect.
 */
package app.gift

import com.quadabex.drift.model.Gift
import com.quadabex.drift.model.User

class GiftSend(val gift: Gift,val user: User,var count: Int) {
    fun hasEffect(): Boolean {
        return !gift.effect.isNullOrEmpty()
    }
    fun getGiftEffect(): String? {
        return gift.effect

    }
}
