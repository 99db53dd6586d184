package com.mitario.logiccard.ui.activity

import com.mitario.logiccard.config.LoginConfig

/**
 * Function: 登录相关
 */
private suspend fun MainActivity.loginFlow() = repository.login(LoginConfig.loginRequestBody())
