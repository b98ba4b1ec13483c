package com.telnovel.tudcsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.util.SparseArray;

import accountserver.StandInAccountServer;

import com.telnovel.tudcsdk.login.TUDCSdkInnerManager;
import com.telnovel.tudcsdk.login.model.listener.TudcInnerListener;
import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.transsion.core.utils.SharedPreferencesUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

/**
 * Starts the stand-in account server with the test manifest's app key and secret, points the SDK
 * at it through DOMAIN and initialises the SDK as an app would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SdkTestBase {
    protected static final String CC = "254";
    protected static final String PHONE = "712000001";
    protected static final String PASSWORD = "secret-1";

    protected Context context;
    protected StandInAccountServer server;
    protected TUDCSdkInnerManager manager;

    @Before
    public void startSdk() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The SDK keeps its state in static fields; each test starts from a fresh process state.
        setStatic(Tudcsdk.class, "sdkInitialized", false);
        setStatic(TUDCSdkInnerManager.class, "instance", null);
        setStatic(TUDCCenter.class, "mTUDCInstance", null);
        setStatic(TUDCCenter.class, "mHttpListener", new SparseArray<>());
        server = new StandInAccountServer("test-app-key", "test-app-secret", 0);
        Tudcsdk.sdkInitialize(context, null);
        setDomain(server.getAddress());
        manager = TUDCSdkInnerManager.getManager();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    protected static void setStatic(Class<?> type, String name, Object value) throws Exception {
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper, where the SDK delivers every result, until done holds. */
    protected static void idleUntil(BooleanSupplier done, String failure) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail(failure);
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }

    /**
     * Runs the main looper until no request awaits its result, for calls made without a listener;
     * no model may have thrown on the way (TUDCCenter logs what a result listener throws).
     */
    protected void settle() throws Exception {
        Field field = TUDCCenter.class.getDeclaredField("mHttpListener");
        field.setAccessible(true);
        SparseArray<?> pending = (SparseArray<?>) field.get(null);
        idleUntil(() -> pending.size() == 0, "requests still pending");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(TUDCCenter.TAG)) {
            fail(item.msg);
        }
    }

    protected void setDomain(String address) {
        SharedPreferencesUtil.getInstance("TUDC").putString("DOMAIN", address);
    }

    /** A listener of any callback interface that records its first callback. */
    protected static final class Answer<T> {
        public final T listener;
        volatile String method;
        volatile Object[] args;

        public Answer(Class<T> type) {
            listener = type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, m, a) -> {
                if (m.getDeclaringClass() == Object.class) {
                    return m.getName().equals("equals") ? proxy == a[0]
                            : m.getName().equals("hashCode") ? System.identityHashCode(proxy) : "Answer";
                }
                if (method == null) {
                    args = a == null ? new Object[0] : a;
                    method = m.getName();
                }
                return null;
            }));
        }

        /** Runs the main looper until the callback came. */
        public Answer<T> await() throws InterruptedException {
            idleUntil(() -> method != null, "no callback");
            return this;
        }

        public Object arg(int index) {
            return args[index];
        }

        /** Awaits the callback and checks that it is the named one. */
        public Answer<T> expect(String expected) throws InterruptedException {
            await();
            assertEquals("callback " + method + " with " + java.util.Arrays.toString(args), expected, method);
            return this;
        }
    }

    /** Runs one of the manager's getSmscodeFor* calls and returns the code that the stand-in sent. */
    protected String smsCode(Consumer<TudcInnerListener.GetTudcSMSCodeListener> call, String phone, int businessType)
            throws InterruptedException {
        Answer<TudcInnerListener.GetTudcSMSCodeListener> sent = new Answer<>(TudcInnerListener.GetTudcSMSCodeListener.class);
        call.accept(sent.listener);
        sent.expect("onGetTudcSMSCodeSuccess");
        return server.getSentSmsCode(CC, phone, businessType);
    }

    /** Registers the phone through the SDK, which leaves the new account logged in; gives the st. */
    protected String registerPhone(String phone, String password) throws InterruptedException {
        String code = smsCode(listener -> manager.getSmscodeForRegister(phone, CC, listener), phone, 1);
        Answer<TudcInnerListener.TudcRegisterListener> registered = new Answer<>(TudcInnerListener.TudcRegisterListener.class);
        manager.registerByPhone(phone, CC, password, code, null, registered.listener);
        return (String) registered.expect("onTudcRegisterSuccess").arg(0);
    }

    protected Answer<TudcInnerListener.TudcLoginListener> loginByPhone(String phone, String password) throws InterruptedException {
        Answer<TudcInnerListener.TudcLoginListener> login = new Answer<>(TudcInnerListener.TudcLoginListener.class);
        manager.loginByPhoneAndPassword(phone, password, CC, login.listener);
        return login.await();
    }

    protected int loggedInUid() {
        return context.getSharedPreferences("TUDC", Context.MODE_PRIVATE).getInt("UID", 0);
    }
}
