/*
 * Attaches a ViewOwner to a view by storing it in the view's tag under ViewTags.OWNER.
 */
package app.view

import android.view.View

fun View.bindOwner(owner: ViewOwner)=setTag(ViewTags.OWNER,owner)
