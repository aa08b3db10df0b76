/*
 * Exposes server calls for bottles, payments, wallet, gifts, location and updates as suspend
 * functions on one shared object. Each function builds its request, often as a map of field names
 * to values, and passes the call on the inherited api to safeApiResult, returning what that
 * yields. Only drop and salvage add a step, sending an analytics event once the result is back.
 */
package api

import app.util2.AnalyticsEvent
import app.util2.AnalyticsReporter
import com.quadabex.drift.model.ALIPayResult
import com.quadabex.drift.model.BottleConfig
import com.quadabex.drift.model.DataCheckUpdate
import com.quadabex.drift.model.DataCity
import com.quadabex.drift.model.DataDrop
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.DataProduct
import com.quadabex.drift.model.DataSalvage
import com.quadabex.drift.model.DataWallet
import com.quadabex.drift.model.DataWalletRecord
import com.quadabex.drift.model.Gift
import com.quadabex.drift.model.RankList
import com.quadabex.drift.model.WXPayResult

object OtherRepo : BaseRepository() {

    /** Callers written against a Java-style singleton reach the object through this. */
    val instance get() = this

    suspend fun drop(content: String): DataDrop {
        return safeApiResult {
            api.throwBottle(mapOf("content" to content))
        }.apply {
            // This runs inside apply, so the event goes out only after safeApiResult has returned,
            // and the same DataDrop is handed back unchanged.
            AnalyticsReporter.reportEvent(AnalyticsEvent.Throw)
        }
    }

    suspend fun dropBack(id: String) = safeApiResult {
        api.ignoreBottle(id)
    }

    suspend fun salvage(gender: String): DataSalvage {
        return safeApiResult {
            api.catchBottle(mapOf("gender" to gender))
        }.apply {
            // As with drop, the Catch event is reported only once safeApiResult returns, before
            // the caller gets the DataSalvage.
            AnalyticsReporter.reportEvent(AnalyticsEvent.Catch)
        }
    }

    suspend fun reply(id: String, content: String) = safeApiResult {
        // The server receives the bottle id under the key record_id, not id.
        api.replyBottle(mapOf("record_id" to id, "content" to content))
    }

    suspend fun feedback(params: Map<String, Any>) = safeApiResult { api.report(params) }

    suspend fun createAliPay(productId: String) = safeApiResult {
        // Both payment requests send platform app next to the product id; only client differs,
        // alipay here and wechat in createWXPay.
        api.payWithAlipay(
            mapOf("product_id" to productId, "platform" to "app", "client" to "alipay")
        )
    }

    suspend fun createWXPay(productId: String) = safeApiResult {
        api.payWithWeChat(
            mapOf("product_id" to productId, "platform" to "app", "client" to "wechat")
        )
    }

    suspend fun getCoinProducts() = safeApiResult { api.getCoinProducts() }

    suspend fun getVipProducts() = safeApiResult { api.getVipProducts() }

    suspend fun getWallet() = safeApiResult { api.getWallet() }

    /**
     * Both arguments pass straight to api.getWalletRecords with no checks or defaults here.
     */
    suspend fun getWalletRecords(type: Int, next: String) = safeApiResult { api.getWalletRecords(type, next) }

    suspend fun gifts() = safeApiResult { api.getGifts() }

    suspend fun giftRank(rank: String, rankType: String) = safeApiResult { api.getGiftRank(rank, rankType) }

    // The gift id is added to the caller's params before sending
    suspend fun sendGift(giftId: String, params: MutableMap<String, Any>) = safeApiResult {
        // This writes into the caller's own map, so any gift_id already there is overwritten and
        // the key stays in the map after the call returns.
        params["gift_id"] = giftId
        api.sendGift(params)
    }

    suspend fun getCity(lat: Double, lng: Double) = safeApiResult { api.getCityByLocation(lat, lng) }

    suspend fun checkUpdate(version: Int) = safeApiResult { api.checkUpdate(version) }

    suspend fun getBottleConfig() = safeApiResult { api.getBottleConfig() }
}
