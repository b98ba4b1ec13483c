package com.transsion.tudc.core.requests.session;

import com.telnovel.tudcsdk.Tudcsdk;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.tudc.core.requests.crypto.HashUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.Map;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Headers;

/**
 * Addresses and signs one request. The base address is "DOMAIN" in the "TUDC" preferences, which
 * the app sets and HttpRequest rewrites from X-Telnovel-Domain. The timestamp is the device clock
 * less the "TIME_OFFSET" that HttpRequest stores after a 401. The signature is the hex
 * HMAC-SHA256, keyed by the app secret, of the method, path, timestamp, nonce, TGT and body, each
 * on its own line.
 */
public class SignedRequest {
    private static final String HEADER_APP_ID = "X-Telnovel-AppId";
    private static final String HEADER_APP_KEY = "X-Telnovel-AppKey";
    private static final String HEADER_TIMESTAMP = "X-Telnovel-Timestamp";
    private static final String HEADER_NONCE = "X-Telnovel-Nonce";
    private static final String HEADER_TGT = "X-Telnovel-Tgt";
    private static final String HEADER_SIGN = "X-Telnovel-Sign";
    private static final String DEFAULT_DOMAIN = "http://localhost";

    private final long timestamp;
    private final String url;
    private final Headers headers;

    public SignedRequest(String method, String data, String path, Map<String, String> headers, Map<String, String> params) {
        SharedPreferencesUtil preferences = SharedPreferencesUtil.getInstance("TUDC");
        timestamp = System.currentTimeMillis() / 1000;
        String signedTimestamp = String.valueOf(timestamp - preferences.getLong("TIME_OFFSET", 0));
        String nonce = UUID.randomUUID().toString();
        String tgt = new TokenStore().getTgt();
        StringBuilder address = new StringBuilder(preferences.getString("DOMAIN", DEFAULT_DOMAIN)).append(path);
        if (params != null) {
            for (Map.Entry<String, String> param : params.entrySet()) {
                char last = address.charAt(address.length() - 1);
                address.append(last == '?' ? "" : address.indexOf("?") < 0 ? "?" : "&")
                        .append(encode(param.getKey())).append('=').append(encode(param.getValue()));
            }
        }
        url = address.toString();
        Headers.Builder builder = new Headers.Builder();
        if (headers != null) {
            for (Map.Entry<String, String> header : headers.entrySet()) {
                builder.add(header.getKey(), header.getValue());
            }
        }
        builder.add(HEADER_APP_ID, Tudcsdk.getUserApp_Id())
                .add(HEADER_APP_KEY, Tudcsdk.getUserApp_Key())
                .add(HEADER_TIMESTAMP, signedTimestamp)
                .add(HEADER_NONCE, nonce)
                .add(HEADER_TGT, tgt)
                .add(HEADER_SIGN, sign(Tudcsdk.getmUserApp_Secret(), method, path.split("\\?")[0],
                        signedTimestamp, nonce, tgt, data == null ? "" : data));
        this.headers = builder.build();
    }

    /**
     * The signature over the given parts. An empty secret cannot key the HMAC, so the request goes
     * unsigned and the server refuses it.
     */
    private static String sign(String secret, String method, String path, String timestamp, String nonce, String tgt, String body) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            String text = method + "\n" + path + "\n" + timestamp + "\n" + nonce + "\n" + tgt + "\n" + body;
            return HashUtil.toHex(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            return "";
        }
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    public Headers getHeaders() {
        return headers;
    }

    public String getUrl() {
        return url;
    }

    /**
     * The device clock, in seconds, when the request was signed, before TIME_OFFSET is applied.
     */
    public long getTimestamp() {
        return timestamp;
    }
}
