/*
 * A DataList of Rank entries that also carries one separate Rank in my.
 */
package com.quadabex.drift.model

class RankList(
    val my: Rank,
    next: String? = null,
    list: ArrayList<Rank> = arrayListOf(),
    count: Int = 0
) : DataList<Rank>(next, list, count)
