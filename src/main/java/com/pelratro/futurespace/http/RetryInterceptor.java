package com.pelratro.futurespace.http;

import android.support.annotation.NonNull;
import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 重试Intercepetor
 *
 */
public class RetryInterceptor implements Interceptor {
    public int maxRetries;

    public RetryInterceptor(int maxRetries) {
        this.maxRetries = maxRetries;
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        int retryCount = 0;

        Log.i("Retry", "num:" + retryCount);

        // The same request is repeated while response.isSuccessful() is false, up to maxRetries extra
        // times. The last response is returned either way.
        while (!response.isSuccessful() && retryCount < maxRetries) {
            retryCount++;
            Log.i("Retry", "num:" + retryCount);
            response.close();
            response = chain.proceed(request);
        }

        return response;
    }
}
