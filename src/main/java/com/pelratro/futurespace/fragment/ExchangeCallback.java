/*
 * Handles the reply to the integral operation that IntegralDialogListener posts. Success and
 * failure are both only logged, so the user gets no feedback from this class.
 */
package com.pelratro.futurespace.fragment;

import android.util.Log;

import com.pelratro.futurespace.http.HttpCallback;

class ExchangeCallback extends HttpCallback.StringCallback {

    final IntegralDialogListener parent;

    ExchangeCallback(IntegralDialogListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess(Object object) {
        // The base callback delivers the body as Object, and it is cast to String here.
        handleExchangeResponse((String) object);
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception e) {
        // If the exception has no message, the log line ends in "null".
        Log.e("HomeFragment", "onFailure: " + e.getMessage());
    }

    public void handleExchangeResponse(String result) {
        //处理网络请求结果
        Log.e("HomeFragment", "onResponse:积分兑换 " + result);
    }
}
