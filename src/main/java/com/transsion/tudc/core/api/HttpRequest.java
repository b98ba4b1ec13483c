/*
 * Base for the API request classes. A subclass constructor calls send, which stores the arguments,
 * has SignedRequest produce the URL and headers, and builds an OkHttp Request; a later enqueue
 * runs that request asynchronously. Each outcome goes to TUDCCenter.requestResult with the handle
 * and the caller's flag, and to the optional ResultListener. Responses can also update the shared
 * "TUDC" preferences with a server-sent domain and a time offset. An HTTP 401 carrying the
 * server's timestamp triggers at most one resend, which rebuilds the request from the stored
 * arguments.
 */
package com.transsion.tudc.core.api;

import android.text.TextUtils;

import com.telnovel.tudcsdk.midcore.TUDCCenter;
import com.transsion.core.log.LogUtils;
import com.transsion.core.utils.SharedPreferencesUtil;
import com.transsion.json.Tson;
import com.transsion.tudc.core.requests.session.SignedRequest;
import com.transsion.tudc.core.http.HttpClientManager;
import com.transsion.tudc.core.request.data.response.BaseResponse;
import com.transsion.tudc.core.request.utils.LogUtil;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public abstract class HttpRequest {
    /**
     * Callbacks run on OkHttp's callback thread. onSuccess gets the raw body and is called only on
     * HTTP 200. onError gets -1 and the exception text on a network failure, or the HTTP status
     * and message otherwise.
     */
    public interface ResultListener {
        void onSuccess(String body);

        void onError(int code, String message);
    }

    private Request request;
    private SignedRequest signer;
    /**
     * method, path, body, requestBody, headers and params are kept from send so that the 401 retry
     * can call send again with identical arguments.
     */
    private String method;
    private String path;
    private String body;
    private RequestBody requestBody;
    private Map<String, String> headers;
    private Map<String, String> params;
    /**
     * Set on the first retry and never cleared, so each instance resends at most once.
     */
    private boolean retrying = false;
    private int handle = 0;

    public HttpRequest(int handle) {
        this.handle = handle;

    }

    public void send(String method,
                     String path, String data, RequestBody body,
                     Map<String, String> headers,
                     Map<String, String> params) {
        this.method = method;
        this.path = path;
        this.body = data;
        this.requestBody = body;
        this.headers = headers;
        this.params = params;
        // A new signer is created on every send, and the 401 handling later reads this signer's
        // timestamp.
        signer = new SignedRequest(method, data, path, headers, params);
        Headers headers_ = signer.getHeaders();
        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(signer.getUrl()).headers(headers_);

        // A prebuilt RequestBody takes priority over data. With neither, post is never called and
        // the builder keeps OkHttp's default GET, because method only reaches the signer.
        if (body != null) {
            requestBuilder.post(body);
        }else if (data != null && data.length() != 0) {
            requestBuilder.post(FormBody.create(MediaType.parse("application/json; charset=utf-8"), data));
        }

        request = requestBuilder.build();
        LogUtil.log.i("send Headers \n" + headers_);
    }

    protected void enqueue(int flag, final ResultListener listener) {
        // Uses the request built by the last send, so send must run before enqueue.
        HttpClientManager.getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LogUtils.e("request fail, url:" + request.url() + ", error:" + e.getMessage());
                if (listener != null) {
                    listener.onError(-1, e.getMessage());
                }
                // Reported even when there is no listener, with -1 as both the result code and the
                // HTTP status.
                TUDCCenter.requestResult(handle, flag, -1, e.getMessage(), -1, "");
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Read once, before any branching, because an OkHttp response body can be consumed
                // only once and the 200 branch needs the text.
                String responseBody = response.body().string();
                LogUtils.d("request success, url:" + request.url() + ", code:" + response.code());
                LogUtil.log.i("Receive Headers\n" + response.headers());
                LogUtil.log.i(response.message());
                // domain
                String newDomain = response.header("X-Telnovel-Domain");
                if (!TextUtils.isEmpty(newDomain)) {
                    LogUtil.log.i("new domain:" + newDomain);
                    if (!newDomain.startsWith("http")) {
                        newDomain = "https://" + newDomain;
                    }
                    SharedPreferencesUtil.getInstance("TUDC").putString("DOMAIN", newDomain);
                }
                // A 401 without the server's time can't be mended by a retry and ends like any
                // other failed status.
                if (response.code() == 401 && response.header("X-Telnovel-Timestamp") != null) {
                    // timestamp
                    String timestamp = response.header("X-Telnovel-Timestamp");
                    if (timestamp != null) {
                        // The signer's timestamp minus the server's; for example, 1000 and 940
                        // give 60. The header must parse as a long, or Long.valueOf throws.
                        long offset = (signer.getTimestamp() - Long.valueOf(timestamp));
                        LogUtil.log.i("Time Offset(minutes):" + offset);
                        SharedPreferencesUtil.getInstance("TUDC").putLong("TIME_OFFSET", offset);
                        // retry
                        if (!retrying) {
                            retrying = true;
                            LogUtil.log.i("Request retry!");
                            // Here body is the stored JSON string field, not the RequestBody
                            // parameter, so the resend carries the same data with a fresh signer.
                            send(method, path, body, requestBody, headers, params);
                            enqueue(flag, listener);
                        } else {
                            // A second 401 carrying a timestamp ends the call, with -1 as the
                            // result code and the real HTTP status.
                            TUDCCenter.requestResult(handle, flag, -1, response.message(), response.code(), "");
                            listener.onError(response.code(), response.message());
                        }
                    }
                }else if(response.code() == 200){
                    if (listener != null) {
                        // onSuccess runs first, then the body is parsed as BaseResponse so that
                        // TUDCCenter gets the body's code and msg, status 200 and the raw text.
                        listener.onSuccess(responseBody);
                        BaseResponse baseResponse = Tson.fromJson(responseBody, BaseResponse.class);
                        TUDCCenter.requestResult(handle, flag,baseResponse.getCode(),baseResponse.getMsg(),



                                200,responseBody);
                    }
                }else{
                    if (listener != null) {
                        // Any other status is reported with -1, the HTTP message and status, and
                        // an empty body, before onError runs.
                        TUDCCenter.requestResult(handle, flag,-1,response.message(),



                                response.code(),"");
                        listener.onError(response.code(), response.message());
                        LogUtil.log.e("onFail-code:" + response.code());
                        LogUtil.log.e("onFail-" + response.message());
                    }
                }
            }
        });
    }

}
