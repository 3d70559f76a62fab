/*
 * Holds the process-wide Retrofit and OkHttp setup that HttpClient.Builder turns into a service.
 * getInstance lazily creates the single HttpUtils object. getBuilder then fills the static
 * Retrofit builder with the base URL, an OkHttp client from getOkClient, Gson conversion and the
 * RxJava2 adapter. The client adds JSON Accept and Content-Type headers, logs each exchange
 * through LoggingInterceptor, waits up to 120 seconds to connect, read or write, and speaks
 * HTTP/1.1 only. reset clears the URL, client and builder, after which getBuilder yields null
 * until baseUrl is set again.
 */
package com.gallebex.baselibrary.http;

import com.google.gson.Gson;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class HttpUtils {
    /**
     * Public and static so it can be replaced before the next getBuilder call; getBuilder returns
     * null whenever it is null.
     */
    public static String baseUrl = "https://service.example";
    private static HttpUtils instance;
    /**
     * Shared by every HttpUtils user; getBuilder creates it lazily and sets it back to null when
     * baseUrl is missing.
     */
    public static Retrofit.Builder builder;
    OkHttpClient mClient;

    public static HttpUtils getInstance() {
        if (instance == null) {
            synchronized (HttpUtils.class) {
                if (instance == null) {
                    instance = new HttpUtils();
                }
            }
        }
        return instance;
    }


    public Retrofit.Builder getBuilder() {
        if (builder == null) {
            builder = new Retrofit.Builder();
        }
        if (baseUrl != null) {
            builder.baseUrl(baseUrl);                                                                              //设置baseurl
            OkHttpClient client = getOkClient();
            Objects.requireNonNull(client, "client == null");
            builder.client(client);                                                                            //设置okhttp
            builder.addConverterFactory(GsonConverterFactory.create(new Gson()));                              //设置Gson解析数据
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());                                 //设置RxJava2CallAdapterFactory
            return builder;
        } else {
            builder = null;
        }
        return null;

    }

    public OkHttpClient getOkClient() {
        // The first call builds the client and caches it in mClient.
        if (mClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            // The header interceptor runs as an application interceptor, once per call, while
            // LoggingInterceptor is a network interceptor, so it sees the request with those
            // headers added and the live connection.
            builder.addInterceptor(REWRITE_HEADER_CONTROL_INTERCEPTOR)
                    .addNetworkInterceptor(new LoggingInterceptor())
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))   //支持http 1.1
                    .retryOnConnectionFailure(true);
            mClient = builder.build();
        } else {
            return new OkHttpClient.Builder()
                    .addInterceptor(REWRITE_HEADER_CONTROL_INTERCEPTOR)
                    .addNetworkInterceptor(new LoggingInterceptor())
                    .connectTimeout(120, TimeUnit.SECONDS)
                    .readTimeout(120, TimeUnit.SECONDS)
                    .writeTimeout(120, TimeUnit.SECONDS)
                    .protocols(Collections.singletonList(Protocol.HTTP_1_1))   //支持http 1.1
                    .retryOnConnectionFailure(true)
                    .build();
        }

        return mClient;
    }

    /**
     * Returns a fresh builder with only the given base URL and the RxJava2 adapter; no client or
     * converter is set here, and the shared static builder is left untouched.
     */
    public Retrofit.Builder getRetrofit(String baseUrl) {

        Retrofit.Builder retrofit = new Retrofit.Builder();
        retrofit.baseUrl(baseUrl);
        retrofit.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        return retrofit;
    }

    Interceptor REWRITE_HEADER_CONTROL_INTERCEPTOR = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request request = chain.request().newBuilder().addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json").build();
            return chain.proceed(request);
        }
    };

    /**
     * The singleton itself is kept, so getInstance still returns this same object afterwards.
     */
    public void reset() {
        baseUrl = null;
        mClient = null;
        builder = null;
    }
}
