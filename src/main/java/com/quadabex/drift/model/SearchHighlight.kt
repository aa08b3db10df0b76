/*
 * Holds search-result HTML and turns its em markers into colored styled text.
 */
package com.quadabex.drift.model

import android.text.Html

data class SearchHighlight(
    var html: String?
) {
    fun highlightSpan(): CharSequence? {
        if (html == null || html!!.isEmpty()) {
            return null
        }
        // Null or empty HTML yields null; otherwise em tags become blue font tags before parsing.
        @Suppress("DEPRECATION")
        return Html.fromHtml(html!!.replace("<em>", "<font color='#1D68FF'>").replace("</em>", "</font>"))
    }
}
