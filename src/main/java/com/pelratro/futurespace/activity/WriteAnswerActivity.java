/*
 * Binds the answer screen and drives the picture step: initView fills the question title from the
 * "questionTitle" extra, and initListener wires four click listeners. A permission result for
 * request code 100 opens the system picker. onActivityResult copies the picked picture into a
 * cache file and uploads it with the user's uuid. The server's reply goes to
 * WriteAnswerImageCallback.
 */
package com.pelratro.futurespace.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

import jp.wasabeef.richeditor.RichEditor;

/**
 * 写回答: the answer is written in a rich editor, pictures are picked from the phone, uploaded and
 * put into the text; submit sends the editor's HTML to the question in the "problemId" extra.
 */
public class WriteAnswerActivity extends BaseActivity {

    /**
     * Marks the picker's result in onActivityResult; it is kept apart from the permission request
     * code 100.
     */
    private static final int PICK_IMAGE = 101;

    RichEditor editor;
    String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private TextView closeView;
    private TextView submitView;
    private ImageView imageView;
    private ImageView undoView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_write_answer);
        closeView = findViewById(R.id.write_answer_close);
        submitView = findViewById(R.id.write_answer_up);
        imageView = findViewById(R.id.write_answer_image);
        undoView = findViewById(R.id.write_answer_undo);
        editor = findViewById(R.id.write_answer_editor);
        // The editor shows the hint string while it holds no text.
        editor.setPlaceholder(getString(R.string.qa_answer_hint));
        ((TextView) findViewById(R.id.write_answer_question)).setText(getIntent().getStringExtra("questionTitle"));
    }

    @Override
    public void initListener() {
        closeView.setOnClickListener(new WriteAnswerCloseListener(this));
        submitView.setOnClickListener(new WriteAnswerSubmitListener(this));
        imageView.setOnClickListener(new WriteAnswerPickImageListener(this));
        undoView.setOnClickListener(new WriteAnswerToolbarListener(this));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked, so on request 100 the picker opens when the
        // first permission of the request is granted. A denial, or an empty result array, opens
        // nothing.
        if (requestCode == 100 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            startActivityForResult(intent, PICK_IMAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick, another request's result, or a reply with no URI ends here with
        // nothing copied or uploaded.
        if (requestCode != PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        // The millisecond timestamp gives each pick its own name, "answer_<millis>.jpg", in the
        // app's cache directory.
        File file = new File(getCacheDir(), "answer_" + System.currentTimeMillis() + ".jpg");
        // Try-with-resources closes both streams whether the copy ends normally or throws.
        try (InputStream in = getContentResolver().openInputStream(data.getData());
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            // A failed copy stops here: no upload is made, and any partly written file stays in
            // the cache.
            e.printStackTrace();
            return;
        }
        // If no uuid was stored, an empty string is sent in its place.
        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        Map<String, String> params = new HashMap<>();
        params.put("uuid", sp.getString("uuid", ""));
        // The file goes out as the multipart part "file", with the image media type, to baseUrl +
        // uploadImgUrl + jsonSuffix.
        Http.postFile(ApiUrls.baseUrl + ApiUrls.uploadImgUrl + ApiUrls.jsonSuffix, file, "file", Http.MEDIA_IMAGE,
                params, new WriteAnswerImageCallback(this));
    }
}
