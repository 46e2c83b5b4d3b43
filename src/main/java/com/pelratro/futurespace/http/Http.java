package com.pelratro.futurespace.http;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Http,一个okHttp网络请求封装类,每一个属性对应一组基本的请求分类
 * 包括普通网络请求，单文件上传，多文件上传，文件下载，表单上传，图片获取等
 *
 */
public class Http {

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";
    /**
     * The MEDIA_* strings are meant as the mediaType argument of the upload methods.
     */
    public static final String MEDIA_FILE = "file/*";
    public static final String MEDIA_IMAGE = "image/*";
    public static final String MEDIA_AUDIO = "audio/*";
    public static final String MEDIA_VIDEO = "video/*";

    /**
     * 最普通的Get请求
     *
     * @param url      服务器
     * @param callback 回调表
     */
    public static void get(String url, HttpCallback callback) {
        get(url, null, null, callback);
    }

    /**
     * 带参数的get请求
     *
     * @param url      服务器
     * @param params   参数
     * @param callback 回调表
     */
    public static void get(String url, Map<String, String> params, HttpCallback callback) {
        get(url, params, null, callback);
    }

    /**
     * 带参数和请求头的get请求
     *
     * @param url      服务器
     * @param params   参数
     * @param headers  请求头
     * @param callback 回调表
     */
    public static void get(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        // Creating the task builds the client and request at once. execute only enqueues, so this
        // returns before the request finishes, and results come back through callback.
        HttpTask task = new HttpTask(METHOD_GET, url, params, headers, callback);
        task.execute();
    }

    /**
     * 最普通的post请求
     *
     * @param url      服务器
     * @param callback 回调表
     */
    public static void post(String url, HttpCallback callback) {
        // The cast selects the Map overload. Without it, null matches both post(String, Map, ...)
        // and post(String, String, ...) and the call is ambiguous.
        post(url, (Map<String, String>) null, callback);
    }

    /**
     * post到服务器
     *
     * @param url      服务器
     * @param params   参数
     * @param callback 回调
     */
    public static void post(String url, Map<String, String> params, HttpCallback callback) {
        post(url, params, null, callback);
    }

    /**
     * 带参数和请求头的post请求
     *
     * @param url      服务器
     * @param params   参数
     * @param headers  请求头
     * @param callback 回调表
     */
    public static void post(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        HttpTask task = new HttpTask(METHOD_POST, url, params, headers, callback);
        task.execute();
    }

    /**
     * 最普通的put请求
     *
     * @param url      服务器
     * @param callback 回调表
     */
    public static void put(String url, HttpCallback callback) {
        put(url, null, callback);
    }

    /**
     * 带参数put请求
     *
     * @param url      服务器
     * @param params   参数表
     * @param callback 回调表
     */
    public static void put(String url, Map<String, String> params, HttpCallback callback) {
        put(url, params, null, callback);
    }

    /**
     * 带参数和请求头的put请求
     *
     * @param url      服务器
     * @param params   参数
     * @param headers  请求头
     * @param callback 回调表
     */
    public static void put(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        HttpTask task = new HttpTask(METHOD_PUT, url, params, headers, callback);
        task.execute();
    }

    /**
     * 最普通的delete请求
     *
     * @param url      服务器
     * @param callback 回调
     */
    public static void delete(String url, HttpCallback callback) {
        delete(url, null, callback);
    }

    /**
     * 带参数的delete请求
     *
     * @param url      服务器
     * @param params   参数
     * @param callback 回调
     */
    public static void delete(String url, Map<String, String> params, HttpCallback callback) {
        delete(url, params, null, callback);
    }

    /**
     * 带参数和请求头的delete请求
     *
     * @param url      服务器
     * @param params   参数
     * @param headers  请求头
     * @param callback 回调表
     */
    public static void delete(String url, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        HttpTask task = new HttpTask(METHOD_DELETE, url, params, headers, callback);
        task.execute();
    }

    /**
     * 提交json数据，以在请求体body中提交
     *
     * @param url      服务器
     * @param json     json数据
     * @param callback 回调
     */
    public static void post(String url, String json, HttpCallback callback) {
        // The JSON is used only if it is non-empty. An empty or null string falls back to a form
        // body, which is empty here because this task has no params.
        post(url, json, null, callback);
    }

    /**
     * 提交json数据，以body提交，带请求头
     *
     * @param url      服务器
     * @param json     json
     * @param callback 回调
     * @param headers  请求头
     */
    public static void post(String url, String json, Map<String, String> headers, HttpCallback callback) {
        // This task carries no params, so the JSON string is the only payload.
        HttpTask task = new HttpTask(METHOD_POST, url, json, headers, callback);
        task.execute();
    }

    /**
     * 单纯上传一个文件，
     *
     * @param url       服务器地址
     * @param file      文件
     * @param fileKey   key
     * @param mediaType mdediaType
     * @param callback  回调表
     */
    public static void postFile(String url, File file, String fileKey, String mediaType, HttpCallback callback) {
        // Without params the file is sent as the whole request body, not as multipart, and fileKey
        // goes unused.
        postFile(url, file, fileKey, mediaType, null, callback);

    }

    /**
     * 提交文件，带参数的范例
     *
     * @param url       服务器
     * @param file      文件
     * @param fileKey   key
     * @param mediaType 媒体
     * @param params    参数
     * @param callback  回调表
     */
    public static void postFile(String url, File file, String fileKey, String mediaType, Map<String, String> params, HttpCallback callback) {
        // With params, the params and the file go out as one multipart form, and fileKey names the
        // file part.
        postFile(url, file, fileKey, mediaType, params, null, callback);
    }

    public static void postFile(String url, File file, String fileKey, String mediaType, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        // Only single-file uploads are wrapped for upload progress through onProgress.
        HttpTask task = new HttpTask(METHOD_POST, url, params, file, fileKey, mediaType, headers, callback);
        task.execute();
    }

    /**
     * 提交多个文件到服务器
     *
     * @param url       地址
     * @param files     多个文件
     * @param fileKey   存在服务器的名称
     * @param mediaType 多媒体类型
     * @param callback  回调表
     */
    public static void postFiles(String url, List<File> files, String fileKey, String mediaType, HttpCallback callback) {
        postFiles(url, null, files, fileKey, mediaType, callback);
    }

    /**
     * 提交多个文件到服务器，带参数
     *
     * @param url       服务器
     * @param params    参数
     * @param files     文件
     * @param fileKey   key
     * @param mediaType 多媒体类型
     * @param callback  回调表
     */
    public static void postFiles(String url, Map<String, String> params, List<File> files, String fileKey, String mediaType, HttpCallback callback) {
        postFiles(url, params, files, fileKey, mediaType, null, callback);
    }

    public static void postFiles(String url, Map<String, String> params, List<File> files, String fileKey, String mediaType, Map<String, String> headers, HttpCallback callback) {
        // Every file is added under the same fileKey. No upload progress is reported for this
        // body.
        HttpTask task = new HttpTask(METHOD_POST, url, params, files, fileKey, mediaType, headers, callback);
        task.execute();
    }

    /**
     * 提交多个文件到服务器，用map来提交
     *
     * @param url       服务器
     * @param fileMap   map
     * @param mediaType 媒体类型
     * @param callback  回调表
     */
    public static void postFileMap(String url, Map<String, File> fileMap, String mediaType, HttpCallback callback) {
        postFileMap(url, fileMap, mediaType, null, callback);
    }

    /**
     * 提交多个文件到服务器，允许携带参数
     *
     * @param url       服务器
     * @param fileMap   map
     * @param mediaType 媒体类型
     * @param params    参数
     * @param callback  回调表
     */
    public static void postFileMap(String url, Map<String, File> fileMap, String mediaType, Map<String, String> params, HttpCallback callback) {
        postFileMap(url, fileMap, mediaType, params, null, callback);
    }

    public static void postFileMap(String url, Map<String, File> fileMap, String mediaType, Map<String, String> params, Map<String, String> headers, HttpCallback callback) {
        // Each map key becomes the part name of its file, and all files share one mediaType.
        HttpTask task = new HttpTask(METHOD_POST, url, params, fileMap, mediaType, headers, callback);
        task.execute();
    }

    /**
     * 下载一个文件
     *
     * @param url      服务器地址
     * @param callback 回调表
     */
    public static void downloadFile(String url, HttpCallback.FileCallback callback) {
        // A download is a plain GET. FileCallback.parseResponse writes the file off the main
        // thread and reports progress as a 0–100 percentage.
        downloadFile(url, null, callback);
    }

    /**
     * 下载一个文件，含参数
     *
     * @param url      服务器
     * @param params   参数
     * @param callback 回到表
     */
    public static void downloadFile(String url, Map<String, String> params, HttpCallback.FileCallback callback) {
       get(url, params, null, callback);
    }

    /**
     * 加载一个图片
     *
     * @param url      图片url
     * @param callback 回到表
     */
    public static void loadBitmap(String url, HttpCallback.BitmapCallback callback) {
        // A plain GET as well. The bitmap is decoded in parseResponse before onSuccess runs.
        loadBitmap(url, null, callback);
    }

    /**
     * 加载一个图片，含参数
     *
     * @param url      图片url
     * @param params   参数
     * @param callback 回调
     */
    public static void loadBitmap(String url, Map<String, String> params, HttpCallback.BitmapCallback callback) {
        get(url, params, null, callback);
    }

}
