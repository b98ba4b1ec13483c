package com.telnovel.tudcsdk;

import static org.junit.Assert.assertEquals;

import accountserver.StandInAccountServer;

import com.telnovel.tudcsdk.internal.bean.ThirdPartParam;
import com.telnovel.tudcsdk.internal.bean.TudcBindParam;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.param.TUDCLoginParam;

import org.junit.Test;

/** J18 to J23: third-party accounts and phone binding. */
public class ThirdPartyJobsTest extends SdkTestBase {

    @Test
    public void registerByThirdPartyBindsTheOutsideAccount() throws Exception {
        // Types 1 to 3 each store the open_id in a different Account field, checked below.
        for (int type = 1; type <= 3; type++) {
            // Each round needs a fresh phone, so the type is appended; for example, type 2 gives
            // 7120000012.
            String phone = PHONE + type;
            String code = smsCode(listener -> manager.getSmscodeForRegister(phone, CC, listener), phone, 1);
            ThirdPartParam param = new ThirdPartParam();
            param.type = type;
            param.open_id = "outside-" + type;
            param.token = "token-" + type;
            param.gmail = "ann@example.org";
            Answer<TudcInnerListener.TudcRegisterListener> registered = new Answer<>(TudcInnerListener.TudcRegisterListener.class);
            manager.registerByThirdPard(phone, CC, PASSWORD, code, null, param, registered.listener);
            registered.expect("onTudcRegisterSuccess");

            // loggedInUid reads the uid the SDK stored after this registration, so each round
            // reads the account it just made.
            StandInAccountServer.Account account = server.getAccount(loggedInUid());
            assertEquals(phone, account.phone);
            // Type 1 lands in facebook, 2 in google and 3 in twitter.
            assertEquals("outside-" + type, type == 1 ? account.facebook : type == 2 ? account.google : account.twitter);
        }
    }

    @Test
    public void registerWithoutAnOutsideAccountAndBindWithoutAListener() throws Exception {
        String code = smsCode(listener -> manager.getSmscodeForRegister(PHONE, CC, listener), PHONE, 1);
        Answer<TudcInnerListener.TudcRegisterListener> registered = new Answer<>(TudcInnerListener.TudcRegisterListener.class);
        // With a null ThirdPartParam, the same call registers a plain phone account.
        manager.registerByThirdPard(PHONE, CC, PASSWORD, code, null, null, registered.listener);
        registered.expect("onTudcRegisterSuccess");
        assertEquals(PHONE, server.getAccount(loggedInUid()).phone);

        // createAccount returns the new uid, kept so the account can be read after the bind;
        // logging in by e-mail makes it the account the bind applies to.
        int uid = server.createAccount(null, "ann@example.org", PASSWORD);
        Answer<TudcInnerListener.TudcLoginListener> login = new Answer<>(TudcInnerListener.TudcLoginListener.class);
        manager.loginByEmailAndPassword("ann@example.org", PASSWORD, login.listener);
        login.expect("onTudcLoginSuccess");
        String phone = "712000002";
        TudcBindParam param = new TudcBindParam();
        // These are the same bind fields that bindPhoneWithCode sends with a listener.
        param.bindType = 1001;
        param.phone = phone;
        param.cc = CC;
        param.captcha = smsCode(listener -> manager.getSmscodeForBind(phone, CC, listener), phone, 4);
        // Without a listener, the only proof of the bind is the server record, read after settle
        // has drained every pending request.
        manager.thirdAccountbindPhoneToTUDC(param, null);
        settle();
        assertEquals(phone, server.getAccount(uid).phone);
    }

    @Test
    public void loginByCodeBindsThenLoginByOutsideAccount() throws Exception {
        registerPhone(PHONE, PASSWORD);
        int uid = loggedInUid();
        // The uid was read before logging out, because it is needed to check the bind after the
        // next login.
        manager.logOut(null);
        String code = smsCode(listener -> manager.getSmscodeForLogin(PHONE, CC, listener), PHONE, 2);
        // This param carries the phone, code and CC; the Twitter fields set next make the same
        // login bind twitter-7 to the phone's account, as the assertion below shows.
        TUDCLoginParam byCode = new TUDCLoginParam(5, PHONE, code, null, null, CC);
        byCode.third_loginType = TUDCLoginParam.TWITTER_TYPE;
        byCode.token = "twitter-token";
        byCode.token_secret = "twitter-secret";
        byCode.open_id = "twitter-7";
        Answer<TudcInnerListener.TudcLoginListener> first = new Answer<>(TudcInnerListener.TudcLoginListener.class);
        manager.ThirdPardloginVerifyPhoneBySmscode(byCode, first.listener);
        first.expect("onTudcLoginSuccess");
        assertEquals("twitter-7", server.getAccount(uid).twitter);

        manager.logOut(null);
        // This param holds only the Twitter token, secret and open_id, with no phone, so reaching
        // the same uid proves the earlier bind.
        TUDCLoginParam byTwitter = new TUDCLoginParam(8, null, "twitter-token", "twitter-secret", "twitter-7", null);
        byTwitter.third_loginType = TUDCLoginParam.TWITTER_TYPE;
        Answer<TudcInnerListener.TudcLoginListener> second = new Answer<>(TudcInnerListener.TudcLoginListener.class);
        manager.ThirdPardloginVerifyPhoneBySmscode(byTwitter, second.listener);
        second.expect("onTudcLoginSuccess");
        assertEquals(uid, loggedInUid());

        // An open_id that is bound to no account makes the login fail with 110002.
        TUDCLoginParam unbound = new TUDCLoginParam(7, null, "facebook-token", null, "facebook-9", null);
        unbound.third_loginType = TUDCLoginParam.FACEBOOK_TYPE;
        Answer<TudcInnerListener.TudcLoginListener> third = new Answer<>(TudcInnerListener.TudcLoginListener.class);
        manager.ThirdPardloginVerifyPhoneBySmscode(unbound, third.listener);
        assertEquals(110002, third.expect("onTudcLoginError").arg(0));
    }

    @Test
    public void checkWhetherThePhoneIsBound() throws Exception {
        registerPhone(PHONE, PASSWORD);
        Answer<TudcInnerListener.ThirdPartyRelatedPhoneNumberListener> bound = new Answer<>(TudcInnerListener.ThirdPartyRelatedPhoneNumberListener.class);
        // The call names no account: it checks the logged-in one, to which registerPhone gave a
        // phone.
        manager.checkThirdAccountIsBindPhone(bound.listener);
        bound.expect("onThirdPartyRelatedPhoneNumberCompleled");
        // The callback's arguments are the bound flag, the phone and the CC, in that order.
        assertEquals(true, bound.arg(0));
        assertEquals(PHONE, bound.arg(1));
        assertEquals(CC, bound.arg(2));

        // After switching to an e-mail account with no phone, the same check reports false.
        server.createAccount(null, "ann@example.org", PASSWORD);
        Answer<TudcInnerListener.TudcLoginListener> login = new Answer<>(TudcInnerListener.TudcLoginListener.class);
        manager.loginByEmailAndPassword("ann@example.org", PASSWORD, login.listener);
        login.expect("onTudcLoginSuccess");
        Answer<TudcInnerListener.ThirdPartyRelatedPhoneNumberListener> none = new Answer<>(TudcInnerListener.ThirdPartyRelatedPhoneNumberListener.class);
        manager.checkThirdAccountIsBindPhone(none.listener);
        assertEquals(false, none.expect("onThirdPartyRelatedPhoneNumberCompleled").arg(0));
    }

    @Test
    public void bindPhoneWithCode() throws Exception {
        int uid = server.createAccount(null, "ann@example.org", PASSWORD);
        Answer<TudcInnerListener.TudcLoginListener> login = new Answer<>(TudcInnerListener.TudcLoginListener.class);
        manager.loginByEmailAndPassword("ann@example.org", PASSWORD, login.listener);
        login.expect("onTudcLoginSuccess");
        String code = smsCode(listener -> manager.getSmscodeForBind(PHONE, CC, listener), PHONE, 4);
        TudcBindParam param = new TudcBindParam();
        param.bindType = 1001;
        param.phone = PHONE;
        param.cc = CC;
        // A wrong captcha is tried first and gives 199001. The bind then succeeds with the real
        // code, so the failed try did not use it up.
        param.captcha = "wrong";
        Answer<TudcInnerListener.OnThirdAccountBindToPhoneListener> wrong = new Answer<>(TudcInnerListener.OnThirdAccountBindToPhoneListener.class);
        manager.thirdAccountbindPhoneToTUDC(param, wrong.listener);
        assertEquals(199001, wrong.expect("onThirdAccountBindToPhoneError").arg(0));

        param.captcha = code;
        Answer<TudcInnerListener.OnThirdAccountBindToPhoneListener> bound = new Answer<>(TudcInnerListener.OnThirdAccountBindToPhoneListener.class);
        manager.thirdAccountbindPhoneToTUDC(param, bound.listener);
        bound.expect("onThirdAccountBindToPhoneSuccess");
        assertEquals(PHONE, server.getAccount(uid).phone);
    }

    @Test
    public void passwordValidationGivesTheBoundPhone() throws Exception {
        registerPhone(PHONE, PASSWORD);
        Answer<TudcInnerListener.ChangeOrBindForValidateListener> right = new Answer<>(TudcInnerListener.ChangeOrBindForValidateListener.class);
        // The success callback gives the CC first and then the phone of the logged-in account.
        manager.bindPhonePwValidate(PASSWORD, right.listener);
        right.expect("onChangeOrBindForValidateSuccess");
        assertEquals(CC, right.arg(0));
        assertEquals(PHONE, right.arg(1));
        Answer<TudcInnerListener.ChangeOrBindForValidateListener> wrong = new Answer<>(TudcInnerListener.ChangeOrBindForValidateListener.class);
        manager.bindPhonePwValidate("wrong", wrong.listener);
        // A wrong password gives 112005, as in the other password checks.
        assertEquals(112005, wrong.expect("onChangeOrBindForValidateError").arg(0));
    }

    @Test
    public void changeTheBoundPhone() throws Exception {
        registerPhone(PHONE, PASSWORD);
        String newPhone = "712000099";
        // The code is requested for the new number, under business type 4 like the other binds
        // here.
        String code = smsCode(listener -> manager.getSmscodeForBind(newPhone, CC, listener), newPhone, 4);
        Answer<TudcInnerListener.ChangeOrBindPhoneListener> changed = new Answer<>(TudcInnerListener.ChangeOrBindPhoneListener.class);
        // The arguments are phone, code, CC and then password.
        manager.bindPhoneToTudc(newPhone, code, CC, PASSWORD, changed.listener);
        changed.expect("onChangeOrBindPhoneSuccess");
        assertEquals(newPhone, server.getAccount(loggedInUid()).phone);
        // The model is free again: a second change with a used code is answered.
        Answer<TudcInnerListener.ChangeOrBindPhoneListener> used = new Answer<>(TudcInnerListener.ChangeOrBindPhoneListener.class);
        manager.bindPhoneToTudc(newPhone, code, CC, PASSWORD, used.listener);
        // The used code gives 199001, as in the phone reset.
        assertEquals(199001, used.expect("onChangeOrBindPhoneError").arg(0));
    }
}
