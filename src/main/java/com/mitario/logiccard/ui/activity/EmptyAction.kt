/*
 * Stateless no-argument callback whose invocation does nothing at all.
 */
package com.mitario.logiccard.ui.activity

object EmptyAction : () -> Unit {
    override fun invoke(){}
}
