package app.net.interceptor;

import android.util.Log;

/**
 * Singleton sink for text passed in through a(String). It logs every message at warning level.
 */
public final class InterceptorLogger implements h.l0.a.b {
    public static final InterceptorLogger instance = new InterceptorLogger();

    @Override // h.l0.a.b
    public final void a(String message) {
        String tag = "InterceptorUtil";
        StringBuilder sb = new StringBuilder();
        sb.append("log:");
        sb.append(message);
        Log.w(tag, sb.toString());
    }
}
