/*
 * Collects the repository's user-info flow into MainActivityMineUserInfoCollector until it
 * completes.
 */
package com.mitario.logiccard.ui.activity

suspend fun MainActivity.observeUserInfo() =
    repository.getUserInfo().collect(
        MainActivityMineUserInfoCollector(
            this
        )
    )
