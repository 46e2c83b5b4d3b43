package com.pelratro.futurespace.http;

/**
 * The string callback under the top-level name some screens import; it is HttpCallback.StringCallback.
 */
public abstract class StringCallback extends HttpCallback.StringCallback<String> {
}
