package com.quadabex.drift.ui.rank

import api.OtherRepo
import app.config.BaseMavericksViewModel
import app.config.PagedState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.ViewModelContext
import com.quadabex.drift.model.DataList
import com.quadabex.drift.model.Rank
import rank.RankArgs

/**
 * One rank board for one date range. The board comes in a single page (a RankList, which also
 * carries the user's own rank), so next is not sent.
 */
class RankViewModel(initialState: PagedState<Rank>, val args: RankArgs) :
    BaseMavericksViewModel<Rank>(initialState) {

    override suspend fun loadNextPage(next: String): DataList<Rank> {
        return OtherRepo.giftRank(args.tab, args.date)
    }

    companion object : MavericksViewModelFactory<RankViewModel, PagedState<Rank>> {
        override fun create(viewModelContext: ViewModelContext, state: PagedState<Rank>): RankViewModel {
            // RankFragment.newInstance stores the RankArgs as the Mavericks args.
            return RankViewModel(state, viewModelContext.args as RankArgs)
        }
    }
}
