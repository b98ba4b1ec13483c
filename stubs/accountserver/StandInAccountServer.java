/*
 * Stand-in account server. The SDK's real account service is an outside sign-in service and is not
 * rebuilt here: this small HTTP server on a loopback port lets the SDK's own code run end to end.
 * It keeps accounts, tickets, codes and uploaded files in memory and computes every answer from
 * what it is sent. SMS and e-mail delivery are outside devices, so it prints each code that it
 * "sends" and lets a test read it; Google, Facebook and Twitter tokens are taken as given, the open
 * id naming the outside account.
 *
 * Tests start it in-process; from a shell: java ... accountserver.StandInAccountServer KEY SECRET [PORT]
 */
package accountserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class StandInAccountServer {
    // Answer codes, as the SDK's midcore Consts names them.
    static final int SIGN_ERROR = 4098;
    static final int WRONG_PASSWORD = 110001;
    static final int NO_ACCOUNT = 110002;
    static final int PHONE_BOUND_TO_OTHER = 110009;
    static final int BOUND_TO_OTHER = 110010;
    static final int PHONE_REGISTERED = 111002;
    static final int PASSWORD_ERROR = 112005;
    static final int OPEN_ID_ERROR = 113004;
    static final int WRONG_CODE = 199001;
    static final int TOKEN_ERROR = 199002;
    static final int TGT_ERROR = 199003;
    // Business types of a code (Consts.TELNOVEL_BUSINESS_*).
    static final int FOR_REGISTER = 1;
    static final int FOR_LOGIN = 2;
    static final int FOR_PASSWORD_RESET = 3;
    static final int FOR_BINDING_PHONE = 4;
    /** Seconds that a request's timestamp may be off before the answer is 401. */
    static final long ALLOWED_SKEW = 300;
    static final Set<String> LOGGED_IN_PATHS = new HashSet<>(Arrays.asList("/api/login/v1/get/st/bytgt",
            "/api/login/v1/binding/isbind", "/api/login/v1/binding/phone", "/api/login/v1/binding/google",
            "/api/login/v1/binding/facebook", "/api/login/v1/binding/twitter", "/api/pwd/v1/verify",
            "/api/pwd/v1/modify", "/api/profile/v1/edit"));

    public static class Account {
        public int uid;
        public String cc, phone, email, userName, password, salt;
        public String nickname, avatar = "", birthdate, country, state, city, sex;
        public String google, facebook, twitter;
    }

    private final String appKey;
    private final String appSecret;
    private final HttpServer server;
    private final SecureRandom random = new SecureRandom();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tgts = new HashMap<>();
    private final Map<String, Integer> sts = new HashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private final Map<String, byte[]> files = new HashMap<>();
    private int nextUid = 10001;
    private long clockOffset;
    private int requestCount;

    /** Starts on the loopback address; port 0 takes a free one. */
    public StandInAccountServer(String appKey, String appSecret, int port) throws IOException {
        this.appKey = appKey;
        this.appSecret = appSecret;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("usage: StandInAccountServer APP_KEY APP_SECRET [PORT]");
            System.exit(2);
        }
        StandInAccountServer server = new StandInAccountServer(args[0], args[1],
                args.length > 2 ? Integer.parseInt(args[2]) : 0);
        System.out.println("stand-in account server at " + server.getAddress());
    }

    public String getAddress() {
        InetSocketAddress address = server.getAddress();
        return "http://" + address.getAddress().getHostAddress() + ":" + address.getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /** Moves this server's clock by the given seconds, as if the device's clock were off. */
    public synchronized void setClockOffset(long seconds) {
        clockOffset = seconds;
    }

    /** How many signed requests have arrived. */
    public synchronized int getRequestCount() {
        return requestCount;
    }

    /** The code last "sent" by SMS for this phone and business type, or null. */
    public synchronized String getSentSmsCode(String cc, String phone, int businessType) {
        return codes.get(phoneKey(cc, phone) + "|" + businessType);
    }

    /** The code last "sent" by e-mail for this address and business type, or null. */
    public synchronized String getSentEmailCode(String email, int businessType) {
        return codes.get(email + "|" + businessType);
    }

    /** Adds an account with a user name or e-mail, which the SDK itself cannot register. */
    public synchronized int createAccount(String userName, String email, String password) {
        Account account = newAccount(password);
        account.userName = userName;
        account.email = email;
        return account.uid;
    }

    public synchronized Account getAccount(int uid) {
        return accounts.get(uid);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            byte[] body = exchange.getRequestBody().readAllBytes();
            if ("GET".equals(exchange.getRequestMethod()) && path.startsWith("/media/")) {
                byte[] file;
                synchronized (this) {
                    file = files.get(path.substring("/media/".length()));
                }
                send(exchange, file == null ? 404 : 200, file == null ? new byte[0] : file);
                return;
            }
            JsonObject answer;
            synchronized (this) {
                requestCount++;
                Headers headers = exchange.getRequestHeaders();
                long now = System.currentTimeMillis() / 1000 + clockOffset;
                String timestamp = headers.getFirst("X-Telnovel-Timestamp");
                if (!isNear(timestamp, now)) {
                    exchange.getResponseHeaders().set("X-Telnovel-Timestamp", String.valueOf(now));
                    send(exchange, 401, new byte[0]);
                    return;
                }
                boolean upload = path.endsWith("/file/v1/upload");
                String signed = upload ? md5(body) : new String(body, StandardCharsets.UTF_8);
                String tgt = Objects.toString(headers.getFirst("X-Telnovel-Tgt"), "");
                String expected = sign(exchange.getRequestMethod() + "\n" + path + "\n" + timestamp + "\n"
                        + headers.getFirst("X-Telnovel-Nonce") + "\n" + tgt + "\n" + signed);
                if (!appKey.equals(headers.getFirst("X-Telnovel-AppKey"))
                        || !expected.equals(headers.getFirst("X-Telnovel-Sign"))) {
                    answer = fail(SIGN_ERROR, "request signature check failed");
                } else if (upload) {
                    files.put(signed, body);
                    answer = ok();
                    answer.addProperty("fileUrl", getAddress() + "/media/" + signed);
                } else {
                    JsonElement in = body.length == 0 ? new JsonObject() : JsonParser.parseString(signed);
                    answer = route(path, in.getAsJsonObject(), tgt);
                }
            }
            if (answer == null) {
                send(exchange, 404, new byte[0]);
            } else {
                send(exchange, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject route(String path, JsonObject in, String tgt) {
        Account self = accounts.get(tgts.get(tgt));
        switch (path) {
            case "/api/captcha/v1/send/phone":
                return sendCode(phoneKey(str(in, "cc"), str(in, "phone")), num(in, "type"));
            case "/api/captcha/v1/send/email":
                return sendCode(str(in, "email"), num(in, "type"));
            case "/api/captcha/v1/verify/phone":
                return checkCode(phoneKey(str(in, "cc"), str(in, "phone")), num(in, "type"), str(in, "code"), false);
            case "/api/captcha/v1/verify/email":
                return checkCode(str(in, "email"), num(in, "type"), str(in, "code"), false);
            case "/api/login/v1/isexist": {
                Account account = findAccount(num(in, "type"), str(in, "cc"), str(in, "account"));
                if (account == null) {
                    return fail(NO_ACCOUNT, "account does not exist");
                }
                JsonObject answer = ok();
                answer.addProperty("clientKey", account.salt);
                return answer;
            }
            case "/api/login/v1/base": {
                Account account = findAccount(num(in, "type"), str(in, "cc"), str(in, "account"));
                if (account == null) {
                    return fail(NO_ACCOUNT, "account does not exist");
                }
                return account.password.equals(str(in, "password")) ? login(account) : fail(WRONG_PASSWORD, "wrong password");
            }
            case "/api/login/v1/captcha": {
                Account account = findAccount(3, str(in, "cc"), str(in, "phone"));
                if (account == null) {
                    return fail(NO_ACCOUNT, "account does not exist");
                }
                JsonObject wrong = checkCode(phoneKey(account.cc, account.phone), FOR_LOGIN, str(in, "code"), true);
                return wrong != null ? wrong : login(account);
            }
            case "/api/login/v1/google":
                return loginBound(a -> a.google, str(in, "openId"));
            case "/api/login/v1/facebook":
                return loginBound(a -> a.facebook, str(in, "openId"));
            case "/api/login/v1/twitter":
                return loginBound(a -> a.twitter, str(in, "openId"));
            case "/api/register/v1/phone": {
                String cc = str(in, "cc");
                String phone = str(in, "phone");
                if (findAccount(3, cc, phone) != null) {
                    return fail(PHONE_REGISTERED, "phone already registered");
                }
                JsonObject wrong = checkCode(phoneKey(cc, phone), FOR_REGISTER, str(in, "captcha"), true);
                if (wrong != null) {
                    return wrong;
                }
                Account account = newAccount(str(in, "password"));
                account.cc = cc;
                account.phone = phone;
                return login(account);
            }
            case "/api/pwd/v1/reset": {
                int type = num(in, "type");
                Account account = findAccount(type, str(in, "cc"), str(in, "account"));
                if (account == null) {
                    return fail(NO_ACCOUNT, "account does not exist");
                }
                String target = type == 2 ? account.email : phoneKey(account.cc, account.phone);
                JsonObject wrong = checkCode(target, FOR_PASSWORD_RESET, str(in, "captcha"), true);
                if (wrong != null) {
                    return wrong;
                }
                account.password = str(in, "password");
                return ok();
            }
            case "/api/profile/v1/get": {
                Account account = accounts.get(sts.get(str(in, "st")));
                return account == null ? fail(TOKEN_ERROR, "unknown st") : profile(account);
            }
            case "/api/login/v1/get/tgt/bytoken": {
                Account account = accounts.get(sts.get(str(in, "token")));
                return account == null ? fail(TOKEN_ERROR, "unknown token") : st(account);
            }
            case "/service/media/file/v1/checksum": {
                JsonObject answer = ok();
                String checksum = str(in, "checksum");
                if (checksum != null && files.containsKey(checksum)) {
                    answer.addProperty("fileUrl", getAddress() + "/media/" + checksum);
                }
                return answer;
            }
            default:
                if (self == null) {
                    return LOGGED_IN_PATHS.contains(path) ? fail(TGT_ERROR, "not logged in") : null;
                }
                return routeLoggedIn(path, in, self, tgt);
        }
    }

    /** Paths that act on the account that the request's TGT names. */
    private JsonObject routeLoggedIn(String path, JsonObject in, Account self, String tgt) {
        switch (path) {
            case "/api/login/v1/get/st/bytgt":
                return st(self);
            case "/api/login/v1/binding/isbind": {
                JsonObject answer = ok();
                answer.addProperty("isBindPhone", self.phone == null ? "0" : "1");
                answer.addProperty("isBindEmail", self.email == null ? "0" : "1");
                answer.addProperty("phone", Objects.toString(self.phone, ""));
                answer.addProperty("cc", Objects.toString(self.cc, ""));
                return answer;
            }
            case "/api/login/v1/binding/phone": {
                String cc = str(in, "cc");
                String phone = str(in, "phone");
                Account other = findAccount(3, cc, phone);
                if (other != null && other != self) {
                    return fail(PHONE_BOUND_TO_OTHER, "phone belongs to another account");
                }
                JsonObject wrong = checkCode(phoneKey(cc, phone), FOR_BINDING_PHONE, str(in, "captcha"), true);
                if (wrong != null) {
                    return wrong;
                }
                self.cc = cc;
                self.phone = phone;
                return ok();
            }
            case "/api/login/v1/binding/google":
                return bind(self, tgt, str(in, "openId"), a -> a.google, (a, id) -> a.google = id);
            case "/api/login/v1/binding/facebook":
                return bind(self, tgt, str(in, "openId"), a -> a.facebook, (a, id) -> a.facebook = id);
            case "/api/login/v1/binding/twitter":
                return bind(self, tgt, str(in, "openId"), a -> a.twitter, (a, id) -> a.twitter = id);
            case "/api/pwd/v1/verify":
                return self.password.equals(str(in, "password")) ? ok() : fail(PASSWORD_ERROR, "wrong password");
            case "/api/pwd/v1/modify":
                if (!self.password.equals(str(in, "oldPassword"))) {
                    return fail(PASSWORD_ERROR, "wrong password");
                }
                self.password = str(in, "newPassword");
                return ok();
            case "/api/profile/v1/edit": {
                if (!in.has("openid") || in.get("openid").getAsLong() != self.uid) {
                    return fail(OPEN_ID_ERROR, "open id is not the logged-in account");
                }
                self.nickname = Objects.toString(str(in, "nickname"), self.nickname);
                self.avatar = Objects.toString(str(in, "avatar"), self.avatar);
                self.birthdate = Objects.toString(str(in, "birthdate"), self.birthdate);
                self.country = Objects.toString(str(in, "country"), self.country);
                self.state = Objects.toString(str(in, "state"), self.state);
                self.city = Objects.toString(str(in, "city"), self.city);
                self.sex = Objects.toString(str(in, "sex"), self.sex);
                return ok();
            }
            default:
                return null;
        }
    }

    private Account newAccount(String password) {
        Account account = new Account();
        account.uid = nextUid++;
        account.password = password;
        account.salt = token();
        account.nickname = "user" + account.uid;
        accounts.put(account.uid, account);
        return account;
    }

    /** Type 1 user name, 2 e-mail, 3 phone with cc, as LoginCommon and PasswordReset send them. */
    private Account findAccount(int type, String cc, String name) {
        for (Account account : accounts.values()) {
            if (name != null && (type == 1 && name.equals(account.userName) || type == 2 && name.equals(account.email)
                    || type == 3 && name.equals(account.phone) && Objects.equals(cc, account.cc))) {
                return account;
            }
        }
        return null;
    }

    private JsonObject loginBound(Function<Account, String> outsideId, String openId) {
        for (Account account : accounts.values()) {
            if (openId != null && openId.equals(outsideId.apply(account))) {
                return login(account);
            }
        }
        return fail(NO_ACCOUNT, "no account is bound to this outside account");
    }

    private JsonObject bind(Account self, String tgt, String openId, Function<Account, String> outsideId,
                            BiConsumer<Account, String> setter) {
        for (Account account : accounts.values()) {
            if (account != self && openId != null && openId.equals(outsideId.apply(account))) {
                return fail(BOUND_TO_OTHER, "outside account is bound to another account");
            }
        }
        setter.accept(self, openId);
        return ticket(tgt, self);
    }

    private JsonObject login(Account account) {
        String tgt = token();
        tgts.put(tgt, account.uid);
        return ticket(tgt, account);
    }

    private static JsonObject ticket(String tgt, Account account) {
        JsonObject answer = ok();
        answer.addProperty("tgt", tgt);
        answer.addProperty("uid", account.uid);
        return answer;
    }

    private JsonObject st(Account account) {
        String st = token();
        sts.put(st, account.uid);
        JsonObject answer = ok();
        answer.addProperty("st", st);
        answer.addProperty("nickname", account.nickname);
        answer.addProperty("avatar", account.avatar);
        return answer;
    }

    private JsonObject profile(Account account) {
        JsonObject answer = ok();
        answer.addProperty("_id", account.uid);
        answer.addProperty("name", account.nickname);
        answer.addProperty("nickname", account.nickname);
        answer.addProperty("avatar", account.avatar);
        answer.addProperty("birthdate", account.birthdate);
        answer.addProperty("country", account.country);
        answer.addProperty("state", account.state);
        answer.addProperty("city", account.city);
        answer.addProperty("sex", account.sex);
        answer.addProperty("phone", account.phone);
        answer.addProperty("cc", account.cc);
        return answer;
    }

    private JsonObject sendCode(String target, int businessType) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(target + "|" + businessType, code);
        System.out.println("stand-in account server: code " + code + " sent to " + target + " for business type " + businessType);
        return ok();
    }

    /** Null when the code is right; a code is used up only by the step that it is for. */
    private JsonObject checkCode(String target, int businessType, String code, boolean useUp) {
        String key = target + "|" + businessType;
        if (code == null || !code.equals(codes.get(key))) {
            return fail(WRONG_CODE, "wrong or used code");
        }
        if (useUp) {
            codes.remove(key);
            return null;
        }
        return ok();
    }

    private static String phoneKey(String cc, String phone) {
        return "+" + cc + " " + phone;
    }

    private boolean isNear(String timestamp, long now) {
        try {
            return Math.abs(now - Long.parseLong(timestamp)) <= ALLOWED_SKEW;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private String sign(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(appSecret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return hex(MessageDigest.getInstance("MD5").digest(bytes));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }

    private String token() {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        return hex(bytes);
    }

    private static String str(JsonObject in, String name) {
        JsonElement value = in.get(name);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static int num(JsonObject in, String name) {
        JsonElement value = in.get(name);
        return value == null || value.isJsonNull() ? 0 : value.getAsInt();
    }

    private static JsonObject ok() {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.addProperty("msg", "ok");
        return answer;
    }

    private static JsonObject fail(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    private static void send(HttpExchange exchange, int status, byte[] body) throws IOException {
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
