/*
 * Builds one shared Retrofit client for the account web API and exposes its IApiService proxy. The
 * private constructor sets 20-second read, write and connect timeouts. It adds a body-level logger
 * as an application interceptor and the header interceptor as a network interceptor. It then
 * creates Retrofit with Gson conversion and RxJava 1 call adapters. get() builds the instance on
 * first use behind a double check on the class lock, and each later call returns the same proxy.
 */
package com.melteren.account.net;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiService {


    private static final String HOST = "https://api.service.example";

    private static final int TIMEOUT = 20;
    private static ApiService instance;
    private final IApiService apiService;

    private ApiService() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.writeTimeout(TIMEOUT, TimeUnit.SECONDS);
        builder.connectTimeout(TIMEOUT, TimeUnit.SECONDS);
        HttpLoggingInterceptor interceptor = InterceptorUtil.logInterceptor();//日志,所有的请求响应度看到
        builder.addInterceptor(interceptor);
        Interceptor headerInterceptor = InterceptorUtil.headerInterceptor();
        builder.addNetworkInterceptor(headerInterceptor);
        client = builder.build();
        // The base URL comes from the system property account.api.host when it is set, and from
        // HOST otherwise.
        retrofit = new Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .baseUrl(System.getProperty("account.api.host", HOST))
                .client(client)
                .build();
        apiService = retrofit.create(IApiService.class);
    }

    public static IApiService get() {
        if (instance == null) {
            synchronized (ApiService.class) {
                if (instance == null) {
                    instance = new ApiService();
                }
            }
        }

        return instance.apiService;
    }

    public OkHttpClient client;
    public Retrofit retrofit;
}
