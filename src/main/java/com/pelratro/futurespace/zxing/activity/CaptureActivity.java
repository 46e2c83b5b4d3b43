/*
 * Runs the camera preview only while the screen is in the foreground and feeds each frame to a
 * single zxing reader set up in initView. The first frame that decodes ends the scan through
 * handleDecode.
 */
package com.pelratro.futurespace.zxing.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.activity.ErrorQRCodeActivity;
import com.pelratro.futurespace.base.BaseActivity;

import java.util.Collections;
import java.util.EnumMap;
import java.util.Map;

/**
 * 扫一扫：从相机的预览帧中识别二维码。识别到的文字以 "result" 返回给调用者（RESULT_OK）；
 * 识别出的内容为空时打开二维码错误页。
 */
public class CaptureActivity extends BaseActivity implements CameraFeed.FrameCallback {

    private final MultiFormatReader reader = new MultiFormatReader();
    private final CameraFeed camera = new CameraFeed();
    private ImageView previewView;
    private ImageView backView;

    @Override
    public void initView() {
        setContentView(R.layout.activity_capture);
        previewView = findViewById(R.id.capture_preview);
        backView = findViewById(R.id.capture_back);
        // Limiting the reader to QR codes and UTF-8 means each frame tries a single format. These
        // hints must be in place before the first frame arrives, because decodeWithState reuses
        // them.
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, Collections.singletonList(BarcodeFormat.QR_CODE));
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    @Override
    public void initListener() {
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The activity itself is the frame callback, so every preview frame comes back to
        // onPreviewFrame.
        camera.startPreview(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        camera.stopPreview();
    }

    @Override
    public void onPreviewFrame(byte[] data, int width, int height) {
        previewView.setImageBitmap(CameraFeed.view());
        // The whole frame is used as the luminance area, with no crop and no mirroring.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            handleDecode(result.getText());
        } catch (ReaderException e) {
            // no code in this frame: wait for the next one
        } finally {
            // reset runs after every frame, decoded or not, so no reader state carries over to the
            // next frame.
            reader.reset();
        }
    }

    /**
     * 处理扫描结果
     */
    void handleDecode(String resultString) {
        camera.stopPreview();
        // The preview is stopped before either outcome. An empty text opens the error page and
        // finishes without setResult, so the caller receives RESULT_CANCELED.
        if (TextUtils.isEmpty(resultString)) {
            startActivity(new Intent(this, ErrorQRCodeActivity.class));
        } else {
            Intent resultIntent = new Intent();
            resultIntent.putExtra("result", resultString);
            setResult(RESULT_OK, resultIntent);
        }
        finish();
    }
}
