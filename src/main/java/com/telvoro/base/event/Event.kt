/*
 * Holds one app-wide MutableResult carrying the Boolean token-expiry signal.
 */
package com.telvoro.base.event

import com.telvoro.base.livedata.MutableResult

object Event {
    val tokenExpire = MutableResult<Boolean>()
}
