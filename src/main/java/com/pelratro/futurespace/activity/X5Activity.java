/*
 * initData builds the download URL from the extras and hands the cache directory and file name to
 * X5DownloadCallback. displayFile later shows the saved file in the WebView, and onDestroy
 * destroys the WebView before the activity goes down.
 */
package com.pelratro.futurespace.activity;

import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.tencent.smtt.sdk.WebView;

import java.io.File;

/**
 * 附件查看：下载文章的附件后用 X5 WebView 打开。Opened with the extras "fileName" and "filePath"
 * (a full URL, or a path under the server).
 */
public class X5Activity extends BaseActivity {

    private TextView titleView;
    private WebView webView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_x5);
        titleView = (TextView) findViewById(R.id.x5_title);
        webView = (WebView) findViewById(R.id.x5_web);
    }

    @Override
    public void initData() {
        String fileName = getIntent().getStringExtra("fileName");
        String filePath = getIntent().getStringExtra("filePath");
        titleView.setText(fileName);
        // The "filePath" extra must be present. Anything starting with "http", including "https",
        // is used as is; "/doc/a.pdf" becomes baseUrl + "/doc/a.pdf".
        String url = filePath.startsWith("http") ? filePath : ApiUrls.baseUrl + filePath;
        File dir = new File(getCacheDir(), "files");
        Http.get(url, new X5DownloadCallback(this, dir.getPath(), fileName));
    }

    @Override
    public void initListener() {
        findViewById(R.id.x5_close).setOnClickListener(new X5CloseListener(this));
    }

    /**
     * 显示已下载的文件
     */
    void displayFile(String path, String name) {
        titleView.setText(name);
        webView.loadUrl("file://" + path);
    }

    @Override
    protected void onDestroy() {
        // The WebView is destroyed before super.onDestroy runs.
        webView.destroy();
        super.onDestroy();
    }
}
