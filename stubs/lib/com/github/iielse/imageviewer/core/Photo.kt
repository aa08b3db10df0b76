// Stand-in for iielse ImageViewer's Photo: one item of the viewer (1 photo, 2 large photo, 3 video by itemType).
package com.github.iielse.imageviewer.core

interface Photo {
    fun id(): Long
    fun itemType(): Int
}
