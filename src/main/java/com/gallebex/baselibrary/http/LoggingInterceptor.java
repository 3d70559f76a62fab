/*
 * Logs each HTTP exchange at error level: URL, connection and headers before sending, then elapsed
 * time, URL, response headers and a copy of the body afterwards. It returns the original response,
 * so the caller can still read the body.
 */
package com.gallebex.baselibrary.http;

import com.gallebex.baselibrary.utils.LogPrint;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        long t1 = System.nanoTime();

        LogPrint.logE("--------Request------", String.format("发送请求 %s on %s%n%s", request.url(), chain.connection(), request.headers()));

        Response response = chain.proceed(request);
        long t2 = System.nanoTime();

        //这里不能直接使用response.body().string()的方式输出日志
        //因为response.body().string()之后，response中的流会被关闭，程序会报错，我们需要创建出一
        //个新的response给应用层处理
        ResponseBody responseBody = response.peekBody(1024 * 1024);

        // Nanoseconds divided by 1e6 give milliseconds, e.g. 2,500,000 ns prints as 2.5ms; the
        // body text shown is capped at the 1 MiB peeked above.
        LogPrint.logE("---Response----", String.format("%.1fms%n%s 接收响应: [%s] %n返回json:【%s】 ",
                (t2 - t1) / 1e6d,
                response.request().url(),
                response.headers(),
                responseBody.string()));


        return response;
    }
}
