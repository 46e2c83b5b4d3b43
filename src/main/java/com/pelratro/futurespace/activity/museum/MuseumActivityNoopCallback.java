package com.pelratro.futurespace.activity.museum;

import com.pelratro.futurespace.http.HttpCallback.StringCallback;

/**
 * Takes a response and ignores both success and failure.
 */
class MuseumActivityNoopCallback extends StringCallback<String>
{
    final MuseumActivityActivity museumActivity;

    MuseumActivityNoopCallback(MuseumActivityActivity museumActivity1)
    {
        museumActivity = museumActivity1;
    }

    @Override
    public void onFailure(okhttp3.Call call, Exception exception)
    {

    }

    @Override
    public void onResponse(String response)
    {

    }
}
