// Stand-in for iielse ImageViewer's ImageViewerActionViewModel: an Activity-scoped ViewModel through which the app
// closes the open viewer.
package com.github.iielse.imageviewer

import androidx.lifecycle.ViewModel
import java.util.concurrent.CopyOnWriteArrayList

class ImageViewerActionViewModel : ViewModel() {
    private val dismissActions = CopyOnWriteArrayList<Runnable>()

    internal fun addDismissAction(action: Runnable) = dismissActions.add(action)

    internal fun removeDismissAction(action: Runnable) = dismissActions.remove(action)

    /** Closes the viewer shown for this Activity, if any. */
    fun dismiss() = dismissActions.forEach { it.run() }
}
