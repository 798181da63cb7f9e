/*
 * Pairs a VIP flag, true by default, with a ts number defaulting to zero.
 */
package com.welriro.data

data class IsVip(
    val isVip: Boolean = true,
    val ts:Long = 0
)
