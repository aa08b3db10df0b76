// Stand-in for iielse ImageViewer's DataProvider: the items the viewer pages through.
package com.github.iielse.imageviewer.core

interface DataProvider {
    fun loadInitial(): List<Photo>

    /** The item to open on, in loadInitial()'s list. */
    fun initialIndex(): Int = 0
}
