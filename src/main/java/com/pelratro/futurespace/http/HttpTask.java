/*
 * Turns one request description into an OkHttp request and sends it asynchronously. Every
 * constructor leads to the private one, which stores the inputs and calls build() at once, so the
 * client and Request exist before execute() is called. execute() only enqueues the call with a
 * TaskCallback, which hands the outcome to the stored callback. build() picks the body from the
 * fields that are set: a file, file list or file map gives a POST body, otherwise the method
 * decides between a query string and a JSON or form body. Single-file bodies are wrapped in
 * ProgressRequestBody, so upload progress reaches the callback through ProgressSink.
 */
package com.pelratro.futurespace.http;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/**
 * Http任务，携带信息执行网络请求
 *
 */
public class HttpTask {
    /*头部*/
    private Map<String, String> headers, params;
    /*文件*/
    private Map<String, File> fileMap;
    private List<File> files;
    private File file;
    /*提交的json数据*/
    private String json;
    /*服务器地址*/
    private String mUrl;
    /*请求方式*/
    private String method;
    /*媒体类型*/
    private String mediaType;
    /*像服务器提交的fileKey*/
    private String fileKey;
    /*request*/
    private Request request;
    private Request.Builder requestBuilder;
    private OkHttpClient okHttpClient;
    /**
     * Package-private so that TaskCallback can read it and ProgressRequestBody can receive it.
     * When it is null, TaskCallback drops the result.
     */
    HttpCallback callback;

    /*不携带文件*/
    HttpTask(String method, String dsn, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        this(method, dsn, null, null, null, null, null, null, params, headers, callback);
    }

    HttpTask(String method, String dsn, String json, Map<String, String> headers, HttpCallback callback) {
        // Only a non-empty json string is used as the body; params stay null on this path, so an
        // empty json gives an empty form body instead.
        this(method, dsn, json, null, null, null, null, null, null, headers, callback);
    }

    /*携带单文件*/
    HttpTask(String method, String dsn, Map<String, String> params, File file, String fileKey, String mediaType, Map<String, String> headers, HttpCallback callback) {
        this(method, dsn, null, file, null, fileKey, null, mediaType, params, headers, callback);
    }

    /*携带多文件集合*/
    HttpTask(String method, String dsn, Map<String, String> params, List<File> files, String fileKey, String mediaType, Map<String, String> headers, HttpCallback callback) {
        this(method, dsn, null, null, files, fileKey, null, mediaType, params, headers, callback);
    }

    /*携带多文件数组*/
    HttpTask(String method, String dsn, Map<String, String> params, Map<String, File> fileMap, String mediaType, Map<String, String> headers, HttpCallback callback) {
        this(method, dsn, null, null, null, null, fileMap, mediaType, params, headers, callback);
    }

    /*最终构造*/
    private HttpTask(String method, String dsn, String json, File file, List<File> files, String fileKey, Map<String, File> fileMap, String mediaType, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {

        this.method = method;
        mUrl = dsn;
        this.json = json;
        this.file = file;
        this.files = files;
        this.fileKey = fileKey;
        this.fileMap = fileMap;
        this.mediaType = mediaType;
        this.params = params;
        this.headers = headers;
        this.callback = callback;

        // Runs after every assignment because it reads all the fields; from here on the request is
        // fixed.
        build();
    }

    /**
     * 构造Request
     */
    private void build() {
        // A new client and a new RetryInterceptor are made for each task, so neither is shared
        // between requests. A failing answer is asked again at most three times.
        okHttpClient = new OkHttpClient.Builder()
                .addInterceptor(new RetryInterceptor(3))
                .connectTimeout(5,TimeUnit.MINUTES)
                .writeTimeout(2,TimeUnit.MINUTES)
                .readTimeout(2,TimeUnit.MINUTES)
                .build();

        requestBuilder = new Request.Builder();

        // Any file input overrides the method: every file body is attached with post, even when
        // the method is GET, PUT or DELETE.
        if (file != null || files != null || fileMap != null) {
            attachBody();
        } else {
            switch (method) {
                case "GET":
                    // The query is added to mUrl here, and it is kept only because
                    // requestBuilder.url(mUrl) is called after this switch.
                    appendQuery();
                    break;
                case "POST":
                    requestBuilder.post(buildBody());
                    break;
                case "PUT":
                    requestBuilder.put(buildBody());
                    break;
                case "DELETE":
                    requestBuilder.delete(buildBody());
                    break;
            }
        }

        /*载入url*/
        requestBuilder.url(mUrl);
        /*载入头部*/
        if (headers != null) {
            addHeaders();
        }

        /*生成请求*/
        request = requestBuilder.build();
    }

    /**
     * 生成body
     *
     * @return body
     */
    private RequestBody buildBody() {
        // Non-empty json wins: when json and params are both set, params are ignored.
        if (!TextUtils.isEmpty(json)) {
            return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
        }

        // With params null this yields an empty form body, so POST, PUT and DELETE still get a
        // body.
        FormBody.Builder builder = new FormBody.Builder();
        if (params != null) {
            for (String k : params.keySet()) {
                builder.add(k, params.get(k));
            }
        }
        return builder.build();
    }

    /**
     * 拼接Link
     */
    private void appendQuery() {
        if (params == null)
            return;
        // Example: base "base" with params {a="1", b="x y"} grows to "base?a=1&b=x%20y&" in the
        // loop. Values go through Uri.encode, keys are inserted as they are, and the order follows
        // the map's iteration.
        mUrl += "?";
        for (String k : params.keySet()) {
            mUrl = mUrl + k + "=" + Uri.encode(params.get(k)) + "&";
        }
        // Drops the last character. That is the trailing & after at least one pair, or the lone ?
        // when params is an empty map, which leaves the url as it was.
        mUrl = mUrl.substring(0, mUrl.length() - 1);
    }

    /**
     * 拼接body
     */
    private void attachBody() {
        // A single file becomes the raw body when there are no params and a multipart form when
        // there are. A list or a map always becomes a multipart form.
        if (file != null) {
            if (params == null) {
                singleFileBody();
            } else {
                formWithFile();
            }
        } else if (files != null) {
            multipartFiles();
        } else if (fileMap != null) {
            multipartFileMap();
        }
    }

    /**
     * 生成单文件body
     */
    private void singleFileBody() {
        if (file == null || !file.exists()){
            return;
        }

        // The file's bytes are the entire body, with mediaType as the content type. No part name
        // is sent, so fileKey plays no role here.
        RequestBody fileBody = RequestBody.create(MediaType.parse(mediaType), file);
        requestBuilder.post(new ProgressRequestBody(fileBody, callback));
    }

    /**
     * 生成表单
     */
    private void formWithFile() {
        if (params == null || file == null)
            return;

        // Form fields come first, then one file part named fileKey that uses the file's own name
        // as its filename.
        MultipartBody.Builder sender = new MultipartBody.Builder();
        sender.setType(MultipartBody.FORM);
        for (String k : params.keySet()) {
            sender.addFormDataPart(k, params.get(k));
        }
        sender.addFormDataPart(fileKey, file.getName(), RequestBody.create(MediaType.parse(mediaType), file));
        requestBuilder.post(new ProgressRequestBody(sender.build(), callback));
    }

    /**
     * 生成多文件Body
     */
    private void multipartFiles() {
        if (files == null)
            return;

        MultipartBody.Builder sender = new MultipartBody.Builder();
        sender.setType(MultipartBody.FORM);

        if (params != null) {
            for (String k : params.keySet()) {
                sender.addFormDataPart(k, params.get(k));
            }
        }

        // Each file becomes its own part under the same name fileKey with one shared mediaType.
        // For example, a.jpg and b.png with key "img" give two parts, both named img.
        for (File f : files) {
            sender.addFormDataPart(fileKey, f.getName(), RequestBody.create(MediaType.parse(mediaType), f));
        }

        // Not wrapped in ProgressRequestBody, unlike the single-file paths, so uploads of a list
        // or a map never call onProgress.
        requestBuilder.post(sender.build());

    }

    /**
     * 生成多文件数组
     */
    private void multipartFileMap() {
        if (fileMap == null)
            return;

        MultipartBody.Builder sender = new MultipartBody.Builder();
        sender.setType(MultipartBody.FORM);

        if (params != null) {
            for (String k : params.keySet()) {
                sender.addFormDataPart(k, params.get(k));
            }
        }

        // Each map key names its part, and its File supplies both the filename and the content.
        for (String k : fileMap.keySet()) {
            sender.addFormDataPart(k, fileMap.get(k).getName(), RequestBody.create(MediaType.parse(mediaType), fileMap.get(k)));
        }

        requestBuilder.post(sender.build());
    }

    /*拼接请求头文件*/
    private void addHeaders() {
        if (headers != null) {
            for (String k : headers.keySet()) {
                requestBuilder.addHeader(k, headers.get(k));
            }
        }
    }

    /*执行request任务*/
    void execute() {
        // enqueue runs the call on OkHttp's dispatcher threads and returns at once. Calling
        // execute() again would send the same request a second time as a new call.
        okHttpClient.newCall(request).enqueue(new TaskCallback(this));
    }

    /*静态代理类，处理Post一个文件的进度回调,包装原方法设置回调表*/
    static class ProgressRequestBody extends RequestBody {

        /**
         * contentType and contentLength forward to this body, so the headers and the multipart
         * boundary are the same as without the wrapper.
         */
        private final RequestBody body;
        /**
         * Replaced on every writeTo. If the body is written again, as when RetryInterceptor
         * repeats the request, a new ProgressSink starts counting from zero.
         */
        private BufferedSink sink;
        HttpCallback callback;

        ProgressRequestBody(RequestBody body, HttpCallback callback) {
            this.body = body;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            return body.contentLength();
        }

        @Override
        public void writeTo(BufferedSink originalSink) throws IOException {
            sink = Okio.buffer(wrapSink(originalSink));

            body.writeTo(sink);
            // Without this flush, bytes still held in the new buffer would not reach originalSink
            // and the last progress updates would be missing.
            sink.flush();
        }

        private Sink wrapSink(BufferedSink sink) {
            return new ProgressSink(this, sink);
        }
    }/*end of ProgressRequestBody*/

}
