/*
 * Collects update info on the main thread and stores its parsed update time and version on
 * MainActivity. It shows UpdateVersionDialog only when the emitted version code beats the
 * installed one.
 */
package com.mitario.logiccard.ui.activity

import com.blankj.utilcode.util.AppUtils
import com.telvoro.base.utils.DateUtils
import com.mitario.logiccard.bean.GetAppUpdateVersionBean
import com.mitario.logiccard.ui.dialog.UpdateVersionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector

class AppUpdateVersionCollector(
    private val activity: MainActivity,
) : FlowCollector<GetAppUpdateVersionBean> {

    override suspend fun emit(value: GetAppUpdateVersionBean) {
        withContext(Dispatchers.Main) {
            activity.appUpdateTime = DateUtils.getLongFromString(value.updateTime)
            activity.version = value.version
            //检测更新
            val curAppVersion = AppUtils.getAppVersionCode()
            // Both checks must pass, so version code 12 against installed 11 shows nothing while
            // the app is in the background.
            if (value.versionCode > curAppVersion && AppUtils.isAppForeground("com.mitario.logiccard")) {
                val dialog = UpdateVersionDialog(
                    activity,
                    "逻辑星球.apk",
                    value
                ) { }
                dialog.show()
            }
        }
    }
}
