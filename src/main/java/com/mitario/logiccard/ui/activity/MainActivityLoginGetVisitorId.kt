/*
 * Exposes the repository's visitor-id flow as a MainActivity extension, unchanged.
 */
package com.mitario.logiccard.ui.activity

import kotlinx.coroutines.flow.Flow

suspend fun MainActivity.loginGetVisitorId(): Flow<String> {
    return repository.getVisitorId()
}
