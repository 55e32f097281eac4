/*
 * Exercises AuthModel's sign-in state against the server. It covers the account the app holds at
 * start, a switch to a second account that changes both uid and ticket, and a wrong password. The
 * wrong password must fail with ServerException code 1001 and leave the current uid and ticket in
 * place.
 */
package com.dratavan.xchat_android_core.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.dratavan.erban.testing.ServerRule;
import com.dratavan.xchat_android_core.utils.net.ServerException;

import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.TimeUnit;

import io.reactivex.observers.TestObserver;

/**
 * Sign-in against the server stand-in: the app signs in at start with the configured account, a
 * refused sign-in reaches the caller as ServerException (RxHelper.handleBeanData).
 */
@RunWith(RobolectricTestRunner.class)
public class AuthModelTest {

    @ClassRule
    public static final ServerRule SERVER = new ServerRule();

    @Test
    public void appSignsInWithTheConfiguredAccount() {
        assertEquals(10001L, AuthModel.get().getCurrentUid());
        assertFalse(AuthModel.get().getTicket().isEmpty());
    }

    @Test
    public void signInAsAnotherAccountSwitchesUidAndTicket() {
        String firstTicket = AuthModel.get().getTicket();
        AccountInfo info = AuthModel.get().login("13800000002", "123456").blockingGet();
        assertEquals(10002L, info.getUid());
        assertEquals(10002L, AuthModel.get().getCurrentUid());
        assertNotEquals(firstTicket, AuthModel.get().getTicket());
    }

    @Test
    public void refusedSignInIsServerExceptionAndKeepsTheAccount() {
        // test() subscribes and records the outcome instead of throwing, so the error can be
        // matched on type, code and message after waiting up to ten seconds.
        TestObserver<AccountInfo> result = AuthModel.get().login("13800000001", "wrong").test();
        result.awaitDone(10, TimeUnit.SECONDS);
        result.assertError(e -> e instanceof ServerException
                && ((ServerException) e).getCode() == 1001
                && "账号或密码错误".equals(e.getMessage()));
        // Checked after the failure: a refused sign-in must not replace the uid or clear the
        // ticket.
        assertEquals(10001L, AuthModel.get().getCurrentUid());
        assertTrue(AuthModel.get().getTicket().length() > 0);
    }
}
