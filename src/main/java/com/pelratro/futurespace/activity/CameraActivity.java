/*
 * Takes a head photo with the system camera app and uploads it. onCreate asks for the camera
 * permission when it is missing, and takePhoto sends a capture intent that points at photoFile
 * through a FileProvider URI. onActivityResult posts the file with the stored token and uuid, and
 * CameraHeadImgCallback handles the reply. The activity finishes after any capture result and
 * after a refused permission.
 */
package com.pelratro.futurespace.activity;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 拍照上传头像的页面: the camera app takes the picture, which is uploaded as the new head image;
 * CameraHeadImgCallback then broadcasts it and stores it as headid.
 */
public class CameraActivity extends AppCompatActivity {
    private static final int REQUEST_CAPTURE = 20;
    private static final int REQUEST_CAMERA_PERMISSION = 21;
    private File photoFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // One fixed file in the external cache directory, so each capture overwrites the previous
        // photo.
        photoFile = new File(getExternalCacheDir(), "cameraHead.jpg");
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);
        } else {
            takePhoto();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked, since the single request asks only for CAMERA. An
        // empty array, as from a cancelled request, counts as refused and closes the screen.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            takePhoto();
        } else {
            finish();
        }
    }

    private void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera app writes into the content URI, so write permission on it must be granted.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // The authority must match the provider declared in the manifest, or getUriForFile throws
        // IllegalArgumentException.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.pelratro.futurespace.fileprovider", photoFile));
        startActivityForResult(intent, REQUEST_CAPTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled capture or a missing file skips the upload.
        if (requestCode == REQUEST_CAPTURE && resultCode == RESULT_OK && photoFile.exists()) {
            SharedPreferences prefs = getSharedPreferences("userinfo", MODE_PRIVATE);
            Map<String, String> params = new HashMap<>();
            // A missing token or uuid is sent as an empty string.
            params.put("token", prefs.getString("token", ""));
            params.put("uuid", prefs.getString("uuid", ""));
            Http.postFile(ApiUrls.baseUrl + ApiUrls.setHeadImgUrl + ApiUrls.jsonSuffix, photoFile, "file", "image/*",
                    params, new CameraHeadImgCallback(this, prefs));
        }
        // Runs in every case, without waiting for the upload.
        finish();
    }
}
