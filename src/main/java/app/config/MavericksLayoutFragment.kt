/*
 * Makes LazyLoadFragment a MavericksView whose invalidate does nothing, leaving redraws to
 * subclasses.
 */
package app.config

import com.airbnb.mvrx.MavericksView

open class MavericksLayoutFragment @JvmOverloads constructor(containerLayoutId: Int = 0) :
    LazyLoadFragment(containerLayoutId),MavericksView {

    override fun invalidate() {
    }
}
