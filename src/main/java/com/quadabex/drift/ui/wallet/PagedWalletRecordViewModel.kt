package com.quadabex.drift.ui.wallet

import api.OtherRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.DataWalletRecord

/**
 * Lists the wallet records of one fixed type, which the factory below takes from the fragment's
 * Mavericks args.
 */
class PagedWalletRecordViewModel(
    initialState: PagedState<DataWalletRecord>,
    val type: WalletRecordEnum
) : BaseMavericksViewModel<DataWalletRecord>(initialState) {

    override suspend fun loadNextPage(next: String): DataList<DataWalletRecord> {
        return OtherRepo.getWalletRecords(type.type, next)
    }

    companion object Factory : MavericksViewModelFactory<PagedWalletRecordViewModel, PagedState<DataWalletRecord>> {
        override fun create(
            viewModelContext: ViewModelContext,
            state: PagedState<DataWalletRecord>
        ): PagedWalletRecordViewModel {
            // args must be a WalletRecordEnum; any other type throws ClassCastException here.
            return PagedWalletRecordViewModel(state, viewModelContext.args as WalletRecordEnum)
        }
    }
}
