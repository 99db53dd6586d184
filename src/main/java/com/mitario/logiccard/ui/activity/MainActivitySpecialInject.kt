/*
 * Supplies a Repository on demand: each invoke resolves it through get, passing the stored params.
 */
package com.mitario.logiccard.ui.activity

import com.telvoro.base.ktx.get
import com.mitario.logiccard.net.Repository

class MainActivitySpecialInject(
    private val params: List<Any?>
) : () -> Repository {
    override fun invoke() = get(Repository::class, params)

}
