// Small replacement for OkGo's PostRequest (OkGo is not served by a registry): a JSON POST with OkGo's common
// headers, sent through OkHttp; the callback runs on the main thread, as OkGo's does.
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * execute sends the upJson body with the client's common headers; onSuccess runs only for a 2xx
 * answer, and onError for any other answer.
 */
public class PostRequest<T> {
    private static final MediaType JSON = MediaType.get("application/json;charset=utf-8");

    private final String url;
    private String json = "";

    public PostRequest(String url) {
        this.url = url;
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    public void execute(StringCallback callback) {
        OkGo okGo = OkGo.getInstance();
        Request.Builder request = new Request.Builder().url(target(url)).post(RequestBody.create(json, JSON));
        for (Map.Entry<String, String> header : okGo.getCommonHeaders().toMap().entrySet()) {
            request.header(header.getKey(), header.getValue());
        }
        Handler main = new Handler(Looper.getMainLooper());
        okGo.getOkHttpClient().newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                main.post(() -> callback.onError(new com.lzy.okgo.model.Response<>(null)));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) throws IOException {
                String body = response.body().string();
                boolean ok = response.isSuccessful();
                response.close();
                com.lzy.okgo.model.Response<String> result = new com.lzy.okgo.model.Response<>(body);
                main.post(() -> {
                    if (ok) {
                        callback.onSuccess(result);
                    } else {
                        callback.onError(result);
                    }
                });
            }
        });
    }

    /**
     * Unlike OkGo, the system property okgo.host, when set, swaps the URL's scheme, host and port
     * for its own.
     */
    private static HttpUrl target(String url) {
        HttpUrl parsed = HttpUrl.get(url);
        String host = System.getProperty("okgo.host");
        if (host == null || host.isEmpty()) {
            return parsed;
        }
        HttpUrl to = HttpUrl.get(host);
        return parsed.newBuilder().scheme(to.scheme()).host(to.host()).port(to.port()).build();
    }
}
