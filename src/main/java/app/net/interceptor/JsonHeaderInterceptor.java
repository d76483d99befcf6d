package app.net.interceptor;

import g.h.i_2;

import h.c0;
import h.f0;
import h.g0;
import h.k0.c_2;
import h.k0.g.g_2;
import h.u;
import h.v;
import h.w;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Rebuilds each outgoing request with a JSON Content-Type header and passes it on. URL, method,
 * body and tags are carried over unchanged.
 */
public final class JsonHeaderInterceptor implements w {
    public static final JsonHeaderInterceptor instance = new JsonHeaderInterceptor();

    @Override // h.w
    public final g0 a(w.a chain) {
        c0 request = ((g_2) chain).f;
        new LinkedHashMap();
        v url = request.b;
        String method = request.c;
        f0 body = request.e_4;
        // Tags are copied so the rebuilt request never shares a mutable map with the original.
        Map tags = request.f.isEmpty() ? new LinkedHashMap() : new LinkedHashMap(request.f);
        u.a headersBuilder = request.d.c();
        // Runs on the builder taken from the original headers, so every existing header is kept as
        // well.
        headersBuilder.a("Content-Type", "application/json;charSet=UTF-8");
        // A request without a URL cannot be rebuilt; it ends in IllegalStateException instead of
        // being passed on.
        if (url != null) {
            u headers = headersBuilder.c();
            byte[] emptyBytes = c_2.a_4;
            // An empty tag map is replaced by i_2.a. A non-empty one is wrapped read-only over its
            // own copy.
            return ((g_2) chain).d(new c0(url, method, headers, body, tags.isEmpty() ? i_2.a : Collections.unmodifiableMap(new LinkedHashMap(tags))));
        }
        throw new IllegalStateException("url == null".toString());
    }
}
