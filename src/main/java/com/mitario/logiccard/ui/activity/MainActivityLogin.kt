package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.config.LoginConfig

/**
 * Function: 登录相关
 */
internal suspend fun MainActivity.loginFlow() = repository.login(LoginConfig.loginRequestBody())
