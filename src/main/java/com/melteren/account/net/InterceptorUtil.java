/*
 * Supplies the two interceptors ApiService installs. The first is a logging interceptor at BODY
 * level that writes through the shared InterceptorLogger instance. The second is the shared
 * JsonHeaderInterceptor instance. Each logInterceptor call builds a new logger object.
 */
package com.melteren.account.net;

import app.net.interceptor.InterceptorLogger;
import app.net.interceptor.JsonHeaderInterceptor;

import okhttp3.Interceptor;
import okhttp3.logging.HttpLoggingInterceptor;

public class InterceptorUtil {

    public static final String TAG = "InterceptorUtil";



    public static HttpLoggingInterceptor logInterceptor() {
        InterceptorLogger interceptorLogger = InterceptorLogger.instance;
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(interceptorLogger);
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return loggingInterceptor;
    }

    public static Interceptor headerInterceptor() {
        return JsonHeaderInterceptor.instance;
    }

}
