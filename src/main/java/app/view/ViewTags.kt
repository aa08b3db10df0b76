package app.view

import com.mlh.slplp.R

/**
 * Keys for keyed View tags. Each one is an application resource id.
 */
object ViewTags {
    val OWNER = R.id.view_owner
}
