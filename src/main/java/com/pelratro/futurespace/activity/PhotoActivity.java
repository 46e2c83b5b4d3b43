/*
 * Picks an image from the gallery and uploads it as the user's avatar; this activity sets no
 * layout of its own. On Android 6.0 and above, onCreate asks for storage permission, then opens a
 * picker with request code 10. onActivityResult resolves the picked Uri to a file path and decodes
 * it at reduced size. It then writes a JPEG to the cache directory and posts it with the stored
 * token and uuid. A different request code, null data, a failed decode or a failed write ends the
 * activity with finish(). After a successful write, HeadImageUploadCallback, given the same
 * preferences, handles the reply.
 */
package com.pelratro.futurespace.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.util.StorageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 选择相册图片并上传头像的页面
 */
public class PhotoActivity extends AppCompatActivity {

    private static final String TAG = "PhotoActivity";//用于在打印日志时使用

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only WRITE_EXTERNAL_STORAGE is checked, but read and write are requested together in one
        // prompt with request code 0.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {//如果版本高于等于6.0，需要新增动态授权
            //判断存储卡权限
            if (android.support.v4.content.ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                //授权
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 0);
            }
        }
        //启动相册获取图片的隐式意图
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        //被响应的意图的Category
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        //图片的类型
        intent.setType("image/*");
        intent.putExtra("return-data", true);
        startActivityForResult(intent, 10);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //从相册选图的返回结果
        if (requestCode == 10) {
            //成功相册获取到图片
            if (data != null) {
                Log.e(TAG, "onActivityResult: " + data.getData());
                //获取相片的真实路径
                Uri finalUri = data.getData();
                String realPath = StorageUtils.getRealPathFromUri(this, finalUri);

                //压缩相片并写入缓存文件
                Bitmap bitmap = getBitmap(realPath);
                // decodeFile returns null when the path cannot be decoded, and the activity then
                // ends without uploading.
                if (bitmap == null) {
                    finish();
                    return;
                }
                // The compressed image is written to a file in the cache directory, so the
                // user's original image is kept.
                File file = saveBitmap(bitmap, new File(getCacheDir(), "head_img.jpg").getPath());
                if (file == null) {
                    finish();
                    return;
                }

                String url= ApiUrls.baseUrl+ ApiUrls.setHeadImgUrl+ApiUrls.jsonSuffix;
                SharedPreferences sharedPreferences=getSharedPreferences("userinfo",MODE_PRIVATE);
                String token=sharedPreferences.getString("token","");
                String uuid=sharedPreferences.getString("uuid","");
                Map<String,String> params=new HashMap<>();
                params.put("token",token);
                params.put("uuid",uuid);
                //上传头像文件
                Http.postFile(url, file, "file", "image/*", params,
                        new HeadImageUploadCallback(PhotoActivity.this,sharedPreferences));
            } else {
                // A pick that returns no data ends the activity.
                finish();
            }
        } else {
            finish();
        }
    }

    //压缩图片
    private Bitmap getBitmap(String picPath){
        // The first decode only reads bounds and allocates no pixels. The second decode uses
        // inSampleSize 4, which keeps every fourth pixel in each direction. A 4000x3000 photo
        // therefore becomes a 1000x750 bitmap, about a sixteenth of the memory.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(picPath, options);
        int scale = 4;
        options.inSampleSize = scale;
        options.inJustDecodeBounds = false;
        Bitmap bmp=BitmapFactory.decodeFile(picPath, options);
        return bmp;
    }

    //保存压缩后的图片
    private File saveBitmap(Bitmap bitmap,String path){
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // JPEG quality is 30 on a 0 to 100 scale. If compress returns false, null is returned and
        // no file is written.
        if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos)) {
            return null;
        }
        File file = new File(path);
        FileOutputStream fos;
        try {
            // The file has a fixed name in the cache directory, so each upload overwrites the
            // previous one; if the file cannot be opened, null is returned.
            fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } finally {
                try {
                    // close runs in finally, so the stream is released whether the write succeeds
                    // or throws.
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e1) {
            e1.printStackTrace();
            return null;
        }
        // The File is returned only if the write succeeded; otherwise null is returned.
        return file;
    }

}
