/*
 * Authentication result carrying a list of badges that may be null.
 */
package com.quadabex.drift.model

data class DataAuthResult(
   val badges:ArrayList<String>?
)
