package app.net.interceptor;

import android.util.Log;

import com.melteren.account.net.InterceptorUtil;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * Singleton sink for text passed in through log(String). It logs every message at warning level.
 */
public final class InterceptorLogger implements HttpLoggingInterceptor.Logger {
    public static final InterceptorLogger instance = new InterceptorLogger();

    @Override // HttpLoggingInterceptor.Logger
    public final void log(String message) {
        Log.w(InterceptorUtil.TAG, "log:" + message);
    }
}
