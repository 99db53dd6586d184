/*
 * Invoking it returns the logout Flow from the activity's repository uncollected.
 */
package com.mitario.logiccard.ui.activity

import kotlinx.coroutines.flow.Flow

class LogoutRequest(private val activity: AboutActivity) {
    suspend operator fun invoke() : Flow<Any?> {
        return activity.repository.logout()
    }
}
