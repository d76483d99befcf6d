/*
 * Adds a JSON Content-Type header to each outgoing request and passes the rebuilt request down the
 * OkHttp chain. The one shared instance holds no state, so it can sit in any client.
 */
package app.net.interceptor;

import java.io.IOException;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public final class JsonHeaderInterceptor implements Interceptor {
    public static final JsonHeaderInterceptor instance = new JsonHeaderInterceptor();

    @Override // Interceptor
    public final Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl url = request.url();
        String method = request.method();
        RequestBody body = request.body();
        Headers.Builder headersBuilder = request.headers().newBuilder();
        // Headers.Builder.add appends rather than replaces, so a request that already names a
        // Content-Type ends up with two such headers.
        headersBuilder.add("Content-Type", "application/json;charSet=UTF-8");
        if (url != null) {
            Headers headers = headersBuilder.build();
            return chain.proceed(request.newBuilder().url(url).method(method, body).headers(headers).build());
        }
        throw new IllegalStateException("url == null".toString());
    }
}
