/*
 * Callback that forwards each invocation to its AboutActivity's login().
 */
package com.mitario.logiccard.ui.activity

class LoginAction(private val activity: AboutActivity): () -> Unit {
    override fun invoke() {
        activity.login()
    }
}
