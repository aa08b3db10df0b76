/*
 * Gson fills name from either a nickname key or a name key.
 */
package com.quadabex.drift.model

import com.google.gson.annotations.SerializedName

data class UserHighlight(
        @SerializedName(value = "nickname", alternate = ["name"])
        var name: SearchHighlight?
)
