package com.quadabex.drift.model

import k2.c_2

/**
 * name is nullable and may be absent.
 */
data class UserHighlight(
        @c_2(value = "nickname", alternate = ["name"])
        var name: SearchHighlight?
)
