/*
 * Holds the current wallet in a state flow and caches VIP products in memory, reloading the wallet
 * from OtherRepo through either a fire-and-forget launch or the sync base's refresh.
 */
package app.drift.notify

import api.OtherRepo
import app.config.AppConst
import app.ext.CoroutineLauncher
import com.quadabex.drift.model.DataProduct
import com.quadabex.drift.model.DataWallet
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow

object WalletManager : SyncTaskBase() {
    val walletFlow = MutableStateFlow<DataWallet?>(null)
    private val vipProducts = mutableListOf<DataProduct>()

    /**
     * Waits delayMillis, then reloads on AppConst.scope; any thrown error is swallowed by
     * ThrowableIgnorer, so callers get no failure signal.
     */
    fun refreshWallet(delayMillis: Long = 0) {
        CoroutineLauncher.launchSafely(
            scope = AppConst.scope,
            block = {
                delay(delayMillis)
                suRefreshWallet()
            },
            onError = ThrowableIgnorer,
            onComplete = NoOpAction,
        )
    }

    suspend fun suGetVIPProducts(): List<DataProduct> {
        // The cache counts as filled only when non-empty, so an empty server list triggers a fetch
        // on every call; callers receive the internal mutable list itself.
        if (vipProducts.isNotEmpty()) {
            return vipProducts
        }
        val list: List<DataProduct> = OtherRepo.getVipProducts().list
        vipProducts.addAll(list)
        return vipProducts
    }

    var cachedProducts: List<DataProduct>? = null

    suspend fun suRefreshWallet() {
        // With no user, the flow keeps its previous value.
        UserManager.user ?: return
        walletFlow.value = OtherRepo.getWallet()
    }

    override suspend fun refresh() {
        suRefreshWallet()
    }

    override suspend fun clearUnread() {
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() {
        }
    }

    private object ThrowableIgnorer : (Throwable) -> Unit {
        override fun invoke(p1: Throwable) {
        }
    }
}
