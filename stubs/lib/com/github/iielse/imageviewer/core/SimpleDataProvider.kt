// Stand-in for iielse ImageViewer's SimpleDataProvider: a fixed list, opened on the item with the initial item's id.
package com.github.iielse.imageviewer.core

class SimpleDataProvider(private val initial: Photo, private val list: List<Photo>) : DataProvider {
    override fun loadInitial(): List<Photo> = list

    override fun initialIndex(): Int = list.indexOfFirst { it.id() == initial.id() }.coerceAtLeast(0)
}
