/*
 * Drives account jobs through manager against a StandInAccountServer and checks both the callback
 * each call ends in and the server's resulting state. Each Answer wraps a listener interface:
 * expect names the callback the call must end in, and arg and method read back what was called.
 * registerPhone, loginByPhone, smsCode, settle and loggedInUid are inherited from SdkTestBase, as
 * are server, manager and context. Error paths pin exact codes: 4098 with the R.string.a text for
 * a bad signature, -1 for no server, no answer or a bare 401, and server codes such as 110001,
 * 110002, 111002, 199001 and 199003.
 */
package com.telnovel.tudcsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener.TudcLoginListener;
import com.transsion.tudc.core.R;

import accountserver.StandInAccountServer;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.time.Duration;

/** J5 to J13 and the error paths that they rest on, against the stand-in account server. */
public class AccountJobsTest extends SdkTestBase {

    @Test
    public void phoneAndEmailAreRegisteredOrNot() throws Exception {
        // One phone account and one e-mail-only account exist, so each check has a known and an
        // unknown case.
        registerPhone(PHONE, PASSWORD);
        server.createAccount(null, "ann@example.org", PASSWORD);
        Answer<TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener> known = new Answer<>(TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener.class);
        manager.checkPhoneNumberIsRegisted(PHONE, CC, known.listener);
        assertEquals(true, known.expect("onTudcCheckPhoneNumberIsRegistedCompleled").arg(0));
        Answer<TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener> unknown = new Answer<>(TudcInnerListener.TudcCheckPhoneNumberIsRegistedListener.class);
        // The same number under another country code counts as unregistered, so the lookup keys on
        // both.
        manager.checkPhoneNumberIsRegisted(PHONE, "44", unknown.listener);
        assertEquals(false, unknown.expect("onTudcCheckPhoneNumberIsRegistedCompleled").arg(0));
        Answer<TudcInnerListener.TudcCheckEmailIsRegistedListener> email = new Answer<>(TudcInnerListener.TudcCheckEmailIsRegistedListener.class);
        manager.checkEmailIsRegisted("ann@example.org", email.listener);
        assertEquals(true, email.expect("onTudcCheckEmailIsRegistedCompleled").arg(0));
        Answer<TudcInnerListener.TudcCheckEmailIsRegistedListener> noEmail = new Answer<>(TudcInnerListener.TudcCheckEmailIsRegistedListener.class);
        manager.checkEmailIsRegisted("bob@example.org", noEmail.listener);
        assertEquals(false, noEmail.expect("onTudcCheckEmailIsRegistedCompleled").arg(0));
    }

    @Test
    public void registerCodeIsSentAndChecked() throws Exception {
        // The last argument is the business type the code was sent under: 1 here for registration,
        // 2 below for login.
        String code = smsCode(listener -> manager.getSmscodeForRegister(PHONE, CC, listener), PHONE, 1);
        Answer<TudcInnerListener.TudcCheckVerifyCodeListener> right = new Answer<>(TudcInnerListener.TudcCheckVerifyCodeListener.class);
        manager.checkSmscodeForRegisterIsLegal(PHONE, CC, code, right.listener);
        right.expect("onCheckVerifyCodeSuccess");
        Answer<TudcInnerListener.TudcCheckVerifyCodeListener> wrong = new Answer<>(TudcInnerListener.TudcCheckVerifyCodeListener.class);
        // Picks a wrong code that surely differs from the real one, whatever digits were sent.
        manager.checkSmscodeForRegisterIsLegal(PHONE, CC, code.equals("000000") ? "111111" : "000000", wrong.listener);
        assertEquals(199001, wrong.expect("onCheckVerifyCodeError").arg(0));
    }

    @Test
    public void registerByPhoneOnceOnly() throws Exception {
        // Registering also logs in: the returned st is non-empty, a TGT is stored and the server's
        // account holds the phone.
        String st = registerPhone(PHONE, PASSWORD);
        assertFalse(st.isEmpty());
        assertTrue(manager.isExistTgt());
        assertEquals(PHONE, server.getAccount(loggedInUid()).phone);

        // A fresh valid code is still refused with 111002 because the phone already has an
        // account, and the refusal comes through onTudcRegisterCodeError.
        String code = smsCode(listener -> manager.getSmscodeForRegister(PHONE, CC, listener), PHONE, 1);
        Answer<TudcInnerListener.TudcRegisterListener> again = new Answer<>(TudcInnerListener.TudcRegisterListener.class);
        manager.registerByPhone(PHONE, CC, PASSWORD, code, null, again.listener);
        assertEquals(111002, again.expect("onTudcRegisterCodeError").arg(0));
    }

    @Test
    public void registerAndStWithoutAListener() throws Exception {
        String code = smsCode(listener -> manager.getSmscodeForRegister(PHONE, CC, listener), PHONE, 1);
        // A null listener must not stop the registration itself; settle lets the request finish
        // before the server is read.
        manager.registerByPhone(PHONE, CC, PASSWORD, code, null, null);
        settle();
        assertEquals(PHONE, server.getAccount(loggedInUid()).phone);
        // The model is free for the next registration.
        registerPhone("712000002", PASSWORD);
        // With a null listener, getStByTgt only has to finish without throwing.
        manager.getStByTgt(null);
        settle();
    }

    @Test
    public void loginByPhoneAndPassword() throws Exception {
        registerPhone(PHONE, PASSWORD);
        // Logging out drops the TGT, so the login below starts with no session.
        manager.logOut(new Answer<>(TudcInnerListener.OnLogoutTudcListener.class).listener);
        Answer<TudcLoginListener> login = loginByPhone(PHONE, PASSWORD);
        assertEquals("onTudcLoginSuccess", login.method);
        assertEquals("user" + loggedInUid(), login.arg(1));
    }

    @Test
    public void loginByEmailAndByUserName() throws Exception {
        // The accounts are made directly on the server so the test covers login alone; loggedInUid
        // shows which account each login chose.
        int emailUid = server.createAccount(null, "ann@example.org", PASSWORD);
        int nameUid = server.createAccount("ann", null, PASSWORD);
        Answer<TudcLoginListener> email = new Answer<>(TudcLoginListener.class);
        manager.loginByEmailAndPassword("ann@example.org", PASSWORD, email.listener);
        email.expect("onTudcLoginSuccess");
        assertEquals(emailUid, loggedInUid());
        Answer<TudcLoginListener> name = new Answer<>(TudcLoginListener.class);
        manager.loginByUsernameAndPassword("ann", PASSWORD, name.listener);
        name.expect("onTudcLoginSuccess");
        assertEquals(nameUid, loggedInUid());
    }

    @Test
    public void loginBySmsCode() throws Exception {
        registerPhone(PHONE, PASSWORD);
        // logOut also accepts a null listener.
        manager.logOut(null);
        String code = smsCode(listener -> manager.getSmscodeForLogin(PHONE, CC, listener), PHONE, 2);
        Answer<TudcInnerListener.TudcCheckVerifyCodeListener> checked = new Answer<>(TudcInnerListener.TudcCheckVerifyCodeListener.class);
        // Checking the code must not use it up, or the login that follows would fail.
        manager.checkSmscodeForLoinIsLegal(PHONE, CC, code, checked.listener);
        checked.expect("onCheckVerifyCodeSuccess");
        Answer<TudcLoginListener> login = new Answer<>(TudcLoginListener.class);
        manager.loginByPhoneAndSmscode(PHONE, code, CC, login.listener);
        login.expect("onTudcLoginSuccess");
        assertTrue(manager.isExistTgt());
        // The login used the code up.
        assertNull(server.getSentSmsCode(CC, PHONE, 2));
    }

    @Test
    public void stByTgtNamesTheLoggedInAccount() throws Exception {
        registerPhone(PHONE, PASSWORD);
        Answer<TudcInnerListener.TudcGetUserStListener> st = new Answer<>(TudcInnerListener.TudcGetUserStListener.class);
        manager.getStByTgt(st.listener);
        st.expect("onTudcGetUserStSuccess");
        // Argument 0 is the st, argument 1 the account's name, and argument 2 is empty for a fresh
        // account.
        assertFalse(((String) st.arg(0)).isEmpty());
        assertEquals("user" + loggedInUid(), st.arg(1));
        assertEquals("", st.arg(2));
    }

    @Test
    public void logoutDropsTheTgt() throws Exception {
        // Starts with no TGT, so isExistTgt reflects the registration alone.
        assertFalse(manager.isExistTgt());
        registerPhone(PHONE, PASSWORD);
        assertTrue(manager.isExistTgt());
        Answer<TudcInnerListener.OnLogoutTudcListener> logout = new Answer<>(TudcInnerListener.OnLogoutTudcListener.class);
        manager.logOut(logout.listener);
        logout.expect("onLogoutSuccess");
        assertFalse(manager.isExistTgt());
        // Without a TGT the server no longer names an account.
        Answer<TudcInnerListener.TudcGetUserStListener> st = new Answer<>(TudcInnerListener.TudcGetUserStListener.class);
        manager.getStByTgt(st.listener);
        assertEquals(199003, st.expect("onTudcGetUserStError").arg(0));
    }

    @Test
    public void wrongPasswordAndUnknownAccountFail() throws Exception {
        registerPhone(PHONE, PASSWORD);
        // 110001 is a wrong password on a known phone and 110002 an unknown phone; loginByPhone
        // returns the Answer, so its code is read directly.
        assertEquals(110001, loginByPhone(PHONE, "wrong").arg(0));
        assertEquals(110002, loginByPhone("799999999", PASSWORD).arg(0));
    }

    @Test
    public void badSignatureGivesTheSignatureText() throws Exception {
        // A server keyed with a different secret rejects every signature, and the SDK reports that
        // as code 4098 with the app's R.string.a text.
        server.stop();
        server = new StandInAccountServer("test-app-key", "another-secret", 0);
        setDomain(server.getAddress());
        Answer<TudcLoginListener> login = loginByPhone(PHONE, PASSWORD);
        assertEquals(4098, login.arg(0));
        assertEquals(context.getString(R.string.a), login.arg(1));
    }

    @Test
    public void clockOffIsLearnedAndTheRequestRetried() throws Exception {
        registerPhone(PHONE, PASSWORD);
        // The server's clock runs an hour behind, so the first timestamp is refused with a 401;
        // the SDK stores the gap as TIME_OFFSET, about 3600, and retries, signing device time less
        // 3600, so the login still succeeds.
        server.setClockOffset(-3600);
        assertEquals("onTudcLoginSuccess", loginByPhone(PHONE, PASSWORD).method);
        long offset = context.getSharedPreferences("TUDC", Context.MODE_PRIVATE).getLong("TIME_OFFSET", 0);
        // A tolerance under 10 seconds allows for time passing between the reads of the two
        // clocks.
        assertTrue("offset " + offset, Math.abs(offset - 3600) < 10);
    }

    @Test
    public void noServerGivesMinusOne() throws Exception {
        // With the server stopped the connection fails and the code is -1.
        server.stop();
        assertEquals(-1, loginByPhone(PHONE, PASSWORD).arg(0));
    }

    @Test
    public void unansweredOrRefusedRequestsEndInAnError() throws Exception {
        // A socket that is bound but never answers, so a request to it hangs until its timeout.
        try (ServerSocket silent = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            setDomain("http://127.0.0.1:" + silent.getLocalPort());
            Answer<TudcInnerListener.TudcCheckVerifyCodeListener> unanswered = new Answer<>(TudcInnerListener.TudcCheckVerifyCodeListener.class);
            manager.checkSmscodeForRegisterIsLegal(PHONE, CC, "123456", unanswered.listener);
            setDomain(server.getAddress());
            // Another request's answer leaves this one's timeout in place.
            assertEquals(110002, loginByPhone(PHONE, PASSWORD).arg(0));
            // Seventeen seconds of simulated main-looper time is enough for the pending request's
            // timeout to fire.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(17));
            assertEquals("onCheckVerifyCodeError", unanswered.method);
            assertEquals(-1, unanswered.arg(0));
        }
        // A 401 without the server's time is not retried but answered.
        HttpServer refusing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        // Answers every path with a bare 401 carrying no body and no headers.
        refusing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(401, -1);
            exchange.close();
        });
        refusing.start();
        try {
            setDomain("http://127.0.0.1:" + refusing.getAddress().getPort());
            assertEquals(-1, loginByPhone(PHONE, PASSWORD).arg(0));
        } finally {
            refusing.stop(0);
        }
    }

    @Test
    public void nothingIsSentBeforeSdkInitialize() throws Exception {
        // Clearing sdkInitialized through reflection makes the manager behave as it does before
        // the SDK is initialized.
        setStatic(Tudcsdk.class, "sdkInitialized", false);
        Answer<TudcLoginListener> login = new Answer<>(TudcLoginListener.class);
        manager.loginByPhoneAndPassword(PHONE, PASSWORD, CC, login.listener);
        // The sleep and the idle give any wrongly sent request time to reach the server and any
        // callback time to run, so a null method and a zero count mean nothing happened.
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(login.method);
        assertEquals(0, server.getRequestCount());
    }
}
