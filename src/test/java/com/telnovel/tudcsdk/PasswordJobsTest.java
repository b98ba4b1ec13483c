package com.telnovel.tudcsdk;

import static org.junit.Assert.assertEquals;

import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;

import org.junit.Test;

/** J14 to J17: forgotten passwords by phone and e-mail, verifying and changing the password. */
public class PasswordJobsTest extends SdkTestBase {

    @Test
    public void forgotPasswordByPhone() throws Exception {
        // registerPhone both creates the account and logs it in.
        registerPhone(PHONE, PASSWORD);
        // The business type given to getSentSmsCode must match the request: 3 here for the
        // forgot-password code, 1 in registerPhone.
        String code = smsCode(listener -> manager.getSmscodeforForgotPassword(PHONE, CC, listener), PHONE, 3);
        Answer<TudcInnerListener.TudcCheckVerifyCodeListener> checked = new Answer<>(TudcInnerListener.TudcCheckVerifyCodeListener.class);
        // Checking the code does not use it up, because the reset that follows succeeds with the
        // same code.
        manager.checkSmscodeForForgotPassword(PHONE, CC, code, checked.listener);
        checked.expect("onCheckVerifyCodeSuccess");
        Answer<TudcInnerListener.TudcPasswordResetListener> reset = new Answer<>(TudcInnerListener.TudcPasswordResetListener.class);
        manager.resetPassWordByPhone(PHONE, CC, code, "secret-2", reset.listener);
        reset.expect("onPasswordResetCompleled");

        // The new password logs in and the old one fails with 110001, which proves the reset
        // reached the server.
        assertEquals("onTudcLoginSuccess", loginByPhone(PHONE, "secret-2").method);
        assertEquals(110001, loginByPhone(PHONE, PASSWORD).arg(0));
        // The reset used the code up.
        Answer<TudcInnerListener.TudcPasswordResetListener> again = new Answer<>(TudcInnerListener.TudcPasswordResetListener.class);
        manager.resetPassWordByPhone(PHONE, CC, code, "secret-3", again.listener);
        // Reusing the code makes the reset fail with 199001.
        assertEquals(199001, again.expect("onPasswordResetError").arg(0));
        // The same refused reset with a null listener; settle then fails if a request stays
        // pending or TUDCCenter logged a throw, so the null listener must be tolerated.
        manager.resetPassWordByPhone(PHONE, CC, code, "secret-3", null);
        settle();
    }

    @Test
    public void forgotPasswordByEmail() throws Exception {
        // The account is made on the server with only an e-mail, and the reset below runs without
        // logging it in first.
        server.createAccount(null, "ann@example.org", PASSWORD);
        Answer<TudcInnerListener.GetTudcEmaiCodeListener> sent = new Answer<>(TudcInnerListener.GetTudcEmaiCodeListener.class);
        manager.getEmailcodeForForgotPassword("ann@example.org", sent.listener);
        sent.expect("onGetTudcEmaiCodeCompleled");
        // The e-mail code is looked up under business type 3, like the phone code for the same
        // flow.
        String code = server.getSentEmailCode("ann@example.org", 3);
        Answer<TudcInnerListener.TudcCheckVerifyCodeListener> checked = new Answer<>(TudcInnerListener.TudcCheckVerifyCodeListener.class);
        manager.checkEmailcodeForForgotPassword("ann@example.org", code, checked.listener);
        checked.expect("onCheckVerifyCodeSuccess");
        Answer<TudcInnerListener.TudcPasswordResetListener> reset = new Answer<>(TudcInnerListener.TudcPasswordResetListener.class);
        manager.resetPassWordByEmail("ann@example.org", code, "secret-2", "", reset.listener);
        reset.expect("onPasswordResetCompleled");

        Answer<TudcInnerListener.TudcLoginListener> login = new Answer<>(TudcInnerListener.TudcLoginListener.class);
        // Logging in by e-mail with the new password confirms the reset.
        manager.loginByEmailAndPassword("ann@example.org", "secret-2", login.listener);
        login.expect("onTudcLoginSuccess");
    }

    @Test
    public void passwordVerify() throws Exception {
        registerPhone(PHONE, PASSWORD);
        Answer<TudcInnerListener.TudcPasswordVerifyListener> right = new Answer<>(TudcInnerListener.TudcPasswordVerifyListener.class);
        // Verification applies to the account that registerPhone left logged in, so the call names
        // no account.
        manager.passwordVerifyForResetPassword(PASSWORD, right.listener);
        right.expect("onPasswordVerifySuccess");
        Answer<TudcInnerListener.TudcPasswordVerifyListener> wrong = new Answer<>(TudcInnerListener.TudcPasswordVerifyListener.class);
        manager.passwordVerifyForResetPassword("wrong", wrong.listener);
        // A wrong password gives 112005, the same value modifyPassword reports for a wrong old
        // password.
        assertEquals(112005, wrong.expect("onPasswordVerifyError").arg(0));
    }

    @Test
    public void modifyPassword() throws Exception {
        registerPhone(PHONE, PASSWORD);
        Answer<TudcInnerListener.TudcPasswordModifyListener> wrongOld = new Answer<>(TudcInnerListener.TudcPasswordModifyListener.class);
        // The refused change must leave the password untouched, because the next call still
        // succeeds with PASSWORD as the old password.
        manager.modifyPassword("wrong", "secret-2", wrongOld.listener);
        assertEquals(112005, wrongOld.expect("onPasswordModifyError").arg(0));
        Answer<TudcInnerListener.TudcPasswordModifyListener> modified = new Answer<>(TudcInnerListener.TudcPasswordModifyListener.class);
        manager.modifyPassword(PASSWORD, "secret-2", modified.listener);
        modified.expect("onPasswordModifySuccess");

        // After the change, the old password fails with 110001 and the new one logs in.
        assertEquals(110001, loginByPhone(PHONE, PASSWORD).arg(0));
        assertEquals("onTudcLoginSuccess", loginByPhone(PHONE, "secret-2").method);
    }
}
