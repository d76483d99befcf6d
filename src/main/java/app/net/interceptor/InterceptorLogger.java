package app.net.interceptor;

import android.util.Log;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Singleton sink for text passed in through log(String). It logs every message at warning level.
 */
public final class InterceptorLogger implements HttpLoggingInterceptor.Logger {
    public static final InterceptorLogger instance = new InterceptorLogger();

    @Override // HttpLoggingInterceptor.Logger
    public final void log(String message) {
        String tag = "InterceptorUtil";
        StringBuilder sb = new StringBuilder();
        sb.append("log:");
        sb.append(message);
        Log.w(tag, sb.toString());
    }
}
