/*
 * post() collects form fields in insertion order, and build() parses the url, applies the api.base
 * override and makes the POST, or keeps the exception instead of throwing. execute then enqueues
 * the call on one shared client, and the body or any failure, a non-2xx status included, reaches
 * the callback through a main-looper Handler.
 */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.squareup.okhttp.Callback;
import com.squareup.okhttp.FormEncodingBuilder;
import com.squareup.okhttp.HttpUrl;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.Response;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in for okhttputils' OkHttpUtils: form POSTs on OkHttp 2.7.5, the answer body handed to the
 * callback on the main thread. The system property api.base (e.g. http://127.0.0.1:8080), when set,
 * replaces the scheme, host and port of every url.
 */
public class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }

    public static class PostFormBuilder {
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        public PostFormBuilder url(String url) {
            this.url = url;
            return this;
        }

        public PostFormBuilder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public RequestCall build() {
            try {
                HttpUrl u = HttpUrl.parse(url);
                if (u == null) {
                    throw new IllegalArgumentException("bad url: " + url);
                }
                String base = System.getProperty("api.base");
                if (base != null && !base.isEmpty()) {
                    HttpUrl b = HttpUrl.parse(base);
                    u = u.newBuilder().scheme(b.scheme()).host(b.host()).port(b.port()).build();
                }
                FormEncodingBuilder form = new FormEncodingBuilder();
                for (Map.Entry<String, String> e : params.entrySet()) {
                    form.add(e.getKey(), e.getValue());
                }
                return new RequestCall(new Request.Builder().url(u).post(form.build()).build(), null);
            } catch (Exception e) {
                return new RequestCall(null, e);
            }
        }
    }

    public static class RequestCall {
        private final Request request;
        private final Exception buildError;

        RequestCall(Request request, Exception buildError) {
            this.request = request;
            this.buildError = buildError;
        }

        public void execute(final StringCallback callback) {
            if (request == null) {
                fail(callback, null, buildError);
                return;
            }
            client.newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Request r, IOException e) {
                    fail(callback, r, e);
                }

                @Override
                public void onResponse(Response response) {
                    try {
                        final String body = response.body().string();
                        if (!response.isSuccessful()) {
                            throw new IOException("HTTP " + response.code() + ": " + body);
                        }
                        onMain(new Runnable() {
                            @Override
                            public void run() {
                                callback.onResponse(body);
                            }
                        });
                    } catch (IOException e) {
                        fail(callback, request, e);
                    }
                }
            });
        }
    }

    private static void fail(final StringCallback callback, final Request request, final Exception e) {
        onMain(new Runnable() {
            @Override
            public void run() {
                callback.onError(request, e);
            }
        });
    }

    private static void onMain(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
