/*
 * JUnit rule that, before each test, starts AppServer on a free port, points the logiccard.baseUrl
 * and logiccard.guideHost system properties at it, and creates the manifest's content providers.
 * When agreed is true, it also reruns App.onCreate and takes the Repository from Koin. After the
 * test it unwinds activities, preferences, Koin, the server and the properties.
 */
package com.mitario.logiccard

import android.content.ContentProvider
import android.content.pm.PackageManager
import com.blankj.utilcode.util.SPStaticUtils
import com.mitario.logiccard.net.Repository
import com.mitario.logiccard.stub.AppServer
import com.telvoro.base.utils.ActivityStackManager
import org.junit.rules.ExternalResource
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/**
 * The app's server stand-in on a free loopback port with the app's base URL pointed at it; with [agreed], the agreement
 * is stored and App set up, so the Repository comes from Koin as the app gets it. Afterwards the app's state is cleared.
 */
class StandInRule(private val agreed: Boolean = true) : ExternalResource() {
    lateinit var server: AppServer
    /**
     * Set only when agreed is true; reading it otherwise throws, as with any unset lateinit.
     */
    lateinit var repo: Repository

    override fun before() {
        server = AppServer.start(0)
        // Set before onCreate below, so whatever App builds there already sees the server's URL.
        System.setProperty("logiccard.baseUrl", server.baseUrl())
        System.setProperty("logiccard.guideHost", server.baseUrl())
        // Android creates the manifest's providers as the app starts; Robolectric leaves that to the test
        val app = RuntimeEnvironment.getApplication()
        // providers is null when the manifest declares none; each provider is created with its own
        // ProviderInfo.
        app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers?.forEach {
            @Suppress("UNCHECKED_CAST")
            Robolectric.buildContentProvider(Class.forName(it.name) as Class<ContentProvider>).create(it)
        }
        if (agreed) {
            SPStaticUtils.put("isAgreeUserAgreement", true)
            RuntimeEnvironment.getApplication().onCreate()
            repo = GlobalContext.get().get()
        }
    }

    override fun after() {
        // Pops the current activity until none is left, so no activity outlives the test.
        while (true) ActivityStackManager.popActivityToStack(ActivityStackManager.currentActivity ?: break)
        SPStaticUtils.clear()
        stopKoin()
        server.stop()
        System.clearProperty("logiccard.baseUrl")
        System.clearProperty("logiccard.guideHost")
    }
}
