package com.pelratro.futurespace.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.widget.ImageView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.pelratro.futurespace.aliyun.utils.DensityUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * QR codes drawn with zxing: black modules on white.
 */
public class QrCodeUtils {

    /** The code of a text; every caller passes null for logo and filePath (no logo, nothing saved). */
    public static Bitmap createQrCode(String content, int width, int height, Bitmap logo, String filePath) {
        if (content == null || content.isEmpty() || width <= 0 || height <= 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        } catch (WriterException e) {
            e.printStackTrace();
            return null;
        }
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /** Shows the QR code of a text in an image view, 165 dp square. */
    public static void showQrCode(Context context, String content, ImageView imageView) {
        int side = DensityUtil.dip2px(context, 165.0F);
        imageView.setImageBitmap(createQrCode(content, side, side, null, null));
    }
}
