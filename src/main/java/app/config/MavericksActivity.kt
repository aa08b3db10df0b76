/*
 * Makes BaseActivity a MavericksView whose invalidate does nothing, leaving redraws to subclasses.
 */
package app.config

import com.airbnb.mvrx.MavericksView

open class MavericksActivity @JvmOverloads constructor(containerLayoutId: Int = 0) :
    BaseActivity(containerLayoutId),MavericksView {

    override fun invalidate() {

    }

}
