package com.quadabex.drift.model

/**
 * One page of a list endpoint: {"next", "list", "count"}. An empty or absent next means the last
 * page. All three are var so a caller can clear or replace them after loading.
 */
open class DataList<T>(
    var next: String? = null,
    var list: ArrayList<T> = arrayListOf(),
    var count: Int = 0
)
