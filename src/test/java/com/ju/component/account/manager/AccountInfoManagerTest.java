/*
 * Robolectric test that runs AccountInfoManager against the AccountTokenProvider content provider.
 * It records every login state code the manager reports, signs in and out through the provider,
 * and checks the codes, their order and the login flag. A second init checks that initialising
 * twice does not duplicate callbacks.
 */
package com.ju.component.account.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.hisense.hitv.hicloud.account.AccountTokenProvider;
import com.ju.component.account.api.listen.IUserLoginStatusChangeListener;
import com.ju.component.account.entity.AccountSecretEntity;
import com.ju.component.account.util.ProviderConstants;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AccountInfoManagerTest {

    /**
     * The listener writes to it and the test thread polls it, and the copy-on-write list lets both
     * do so without locking.
     */
    private final List<Integer> states = new CopyOnWriteArrayList<>();

    private void awaitStates(int count) throws InterruptedException {
        // Up to 500 rounds, each advancing the paused main looper by 10 ms and sleeping 10 ms of
        // real time, so queued and background work both get about five seconds. The exact-size
        // check then also fails if extra codes arrived in time.
        for (int i = 0; i < 500 && states.size() < count; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertEquals(count, states.size());
    }

    @Test
    public void loginStateChangesOfTheAccountAppReachTheListeners() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Registered before init, so content URIs under that authority reach this provider during
        // the test.
        Robolectric.setupContentProvider(AccountTokenProvider.class, ProviderConstants.AUTHORITY);
        AccountInfoManager manager = AccountInfoManager.getInstance();
        manager.registerLoginStatusListener(new IUserLoginStatusChangeListener() {
            @Override
            public void customerLoginStatusNotifyChange(AccountSecretEntity entity, int stateCode) {
                states.add(stateCode);
            }

            @Override
            public Handler getCallbackHandler() {
                return null;
            }
        });
        manager.setAppCredentials("key", "secret");
        manager.init(app);
        awaitStates(1); // anonymous
        assertFalse(manager.getLoginFlag());
        manager.init(app); // as another component does; each broadcast is still handled once

        AccountTokenProvider.signIn(app, "kid");
        awaitStates(2);
        assertTrue(manager.getLoginFlag());
        assertEquals("kid", manager.getName2());

        AccountTokenProvider.signOut(app);
        awaitStates(4); // logout, then a new anonymous token
        // By the waits above, 3 is the anonymous state, 1 is login and 2 is logout.
        assertEquals(Arrays.asList(3, 1, 2, 3), states);
        assertFalse(manager.getLoginFlag());
    }
}
