/*
 * Lets the user view and change their account avatar. The stored name and avatar from the
 * "userinfo" preferences are shown first. The photo dialog's choice then leads, after a runtime
 * permission check, to the camera or the gallery, and the chosen image goes through the system
 * crop action. The 300x300 crop is saved to external storage and uploaded with the stored token
 * and uuid. Request codes chain the steps: onChoice, then takePhoto or pickImage, then
 * onActivityResult, startCrop and onActivityResult again. Two broadcast receivers, registered in
 * initView and initData and unregistered in onDestroy, refresh the avatar and name when other
 * screens broadcast changes.
 */
package com.pelratro.futurespace.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.base.BaseActivity;
import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;
import com.pelratro.futurespace.view.PhotoChoiceDialog;
import com.pelratro.futurespace.view.RoundImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 管理账号
 */
public class AccountManagerActivity extends BaseActivity implements PhotoChoiceDialog.OnChoiceListener {

    private static final String TAG = "AccountManagerActivity";

    private Toolbar toolbar;
    private LinearLayout modifyHeadImgLayout;
    private LinearLayout modifyUsernameLayout;
    private LinearLayout modifyPasswordLayout;
    private RoundImageView userHeadImg;
    TextView userNameText;
    private UserNameReceiver userNameReceiver;
    private HeadBroadcastReceiver headReceiver;

    PhotoChoiceDialog photoDialog;


    private static int requestSeq = 1;

    /**
     * Request codes tell the onActivityResult and onRequestPermissionsResult callbacks apart, so
     * each value must differ from the others.
     */
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CROP = 102;
    private static final int REQUEST_CAMERA_PERMISSION = 103;
    private static final int REQUEST_STORAGE_PERMISSION = 104;

    private static String CAMERA_PERMISSION = Manifest.permission.CAMERA;
    /**
     * Both storage permissions are requested together, but onChoice checks only the write
     * permission before asking.
     */
    private static String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private String headPath;
    private String cropFilePath = null;

    /**
     * Set by takePhoto before the camera starts and read again in the REQUEST_CAPTURE branch, so
     * both steps refer to the same file.
     */
    private File headPicFile;

    private File file;

    @Override
    public void initView() {
        setContentView(R.layout.activity_accountmanager);
        toolbar = findViewById(R.id.toolbar);
        modifyHeadImgLayout = findViewById(R.id.modify_headImg);
        modifyUsernameLayout = findViewById(R.id.modify_username);
        modifyPasswordLayout = findViewById(R.id.modify_password);
        userHeadImg = findViewById(R.id.user_head_img);
        userNameText = findViewById(R.id.user_name_tv);

        //修改头像
        headReceiver = new HeadBroadcastReceiver();
        // onDestroy unregisters this receiver; its null check covers the case where this
        // registration never ran.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zkr.headImgChange");
        registerReceiver(headReceiver, intentFilter);
    }

    @Override
    public void initData() {
        SharedPreferences preferences = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
        String headImgUrl = preferences.getString("headid", "");
        userNameText.setText(preferences.getString("name", ""));

        // A stored value ending in "null" selects the bundled default avatar. Any other value,
        // including the empty default, is handed to Glide as a URL, and CircleCrop draws it round.
        Glide.with(this).load(headImgUrl.endsWith("null") ? R.mipmap.default_head : headImgUrl)
                .apply(new RequestOptions().bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(userHeadImg);

        // This receiver is registered here rather than in initView, so it only exists once
        // initData has run; onDestroy checks for null before unregistering.
        userNameReceiver = new UserNameReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.zkr.user_name");
        registerReceiver(userNameReceiver, intentFilter);
    }

    @Override
    public void initListener() {
        // Each row click is delegated to a separate listener object that holds this activity.
        modifyHeadImgLayout.setOnClickListener(new UsageSceneClickListener(this));
        modifyUsernameLayout.setOnClickListener(new AccountNameClickListener(this));
        modifyPasswordLayout.setOnClickListener(new OpenPasswordModifyListener(this));
        toolbar.setNavigationOnClickListener(new AccountManagerBackListener(this));
    }

    // 自定义图片拍摄，选取界面的点击监听
    @Override
    public void onChoice(int viewId) {
        // On API 23 and above, permission is requested only when it is not yet granted. In that
        // case the camera or gallery is opened later from onRequestPermissionsResult instead of
        // here. Any view id other than the two buttons just closes the dialog.
        if (R.id.PhotoDiaLog_Camera_Btn == viewId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, CAMERA_PERMISSION) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{CAMERA_PERMISSION}, REQUEST_CAMERA_PERMISSION);
                } else {
                    takePhoto();
                }
            } else {
                takePhoto();
            }

        } else if (R.id.PhotoDiaLog_Photo_Btn == viewId) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, STORAGE_PERMISSIONS, REQUEST_STORAGE_PERMISSION);
                } else {
                    pickImage();
                }
            } else {
                pickImage();
            }
        } else {
            photoDialog.dismiss();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_CAMERA_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult:相机 ");
                takePhoto();
            }
        } else if (requestCode == REQUEST_STORAGE_PERMISSION) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Log.e(TAG, "onRequestPermissionsResult:相册 ");
                pickImage();
            }
        }
    }

    /**
     * Asks the system crop activity for a square 1:1 crop scaled to 300x300. Because return-data
     * is true, the bitmap comes back inside the result's extras under REQUEST_CROP rather than as
     * a file. The URI grant flags let the crop app read a FileProvider content URI.
     */
    private void startCrop(Uri imageUri) {

        Intent cropIntent = new Intent("com.android.camera.action.CROP");
        cropIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        cropIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        cropIntent.setDataAndType(imageUri, "image/*");
        cropIntent.putExtra("crop", "true");

        // 裁剪比例，一比一
        cropIntent.putExtra("aspectX", 1);
        cropIntent.putExtra("aspectY", 1);

        // 图片输出尺寸
        cropIntent.putExtra("outputX", 300);
        cropIntent.putExtra("outputY", 300);

        cropIntent.putExtra("return-data", true);
        startActivityForResult(cropIntent, REQUEST_CROP);
    }


    /**
     * Writes the bitmap to the external storage root as bitmapName plus ".jpg", so "crop" becomes
     * "<root>/crop.jpg" and replaces any earlier file. Returns the absolute path, or null if
     * compress returns false or an IOException occurs. The finally block closes the stream on both
     * paths.
     */
    public String saveBitmap(String bitmapName, Bitmap mBitmap) {
        String headImgPath = null;
        File mediaStorageDir = new File(Environment.getExternalStorageDirectory().getPath());
        if (!mediaStorageDir.exists()) {
            mediaStorageDir.mkdir();
        }
        File f = new File(mediaStorageDir, bitmapName + ".jpg");
        try {
            FileOutputStream fOut = new FileOutputStream(f);
            try {
                if (!mBitmap.compress(Bitmap.CompressFormat.PNG, 10, fOut)) {
                    return null;
                }
                fOut.flush();
            } finally {
                fOut.close();
            }

            headImgPath = f.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return headImgPath;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        Uri uriForFile = FileProvider.getUriForFile(this, "com.pelratro.futurespace.fileprovider", headPicFile);
                        startCrop(uriForFile);
                    } else {
                        Log.e(TAG, "onActivityResult:相机7.0之前 ");
                        startCrop(Uri.fromFile(headPicFile));
                    }
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // 图库路径
                    Uri uri = data.getData();
                    startCrop(uri);
                }
                break;
            case REQUEST_CROP:
                if (resultCode == RESULT_OK) {
                    Log.e(TAG, "onActivityResult:裁切data " + data.getData());
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        // The crop result is read from the "data" extra because startCrop set
                        // return-data. It is shown at once, before the upload finishes.
                        Bitmap bitmap = bundle.getParcelable("data");
                        userHeadImg.setImageBitmap(bitmap);
                        String s = saveBitmap("crop", bitmap);
                        Log.e(TAG, "onActivityResult:裁剪图片 " + s);
                        // If saving failed, the new avatar stays on screen but nothing is
                        // uploaded.
                        if (s == null) {
                            return;
                        }

                        String url = ApiUrls.baseUrl + ApiUrls.setHeadImgUrl + ApiUrls.jsonSuffix;
                        Log.e(TAG, "onActivityResult:url-> " + url);

                        SharedPreferences sp = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
                        String token = sp.getString("token", "");
                        String uuid = sp.getString("uuid", "");


                        Map<String, String> params = new HashMap<>();
                        params.put("token", token);
                        params.put("uuid", uuid);
                        Http.postFile(url, new File(s), "file", "image/*", params, new UploadHeadCallback(this, sp));


                    }
                }
                break;
        }
    }

    //选取图片
    private void pickImage() {
        // The dialog is dismissed after the gallery is launched; the result arrives as
        // REQUEST_PICK.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK);
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
    }

    //拍照
    private void takePhoto() {
        // The camera writes its full-size photo to download/headPic.jpg under external storage,
        // replacing any earlier one. The REQUEST_CAPTURE branch crops that same file.
        headPicFile = new File(Environment.getExternalStorageDirectory() + "/download/", "headPic.jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // setFlags replaces all flags with the write grant, so the camera app may write into
            // the content URI.
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.pelratro.futurespace.fileprovider", headPicFile));
        } else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(headPicFile));
        }
        startActivityForResult(intent, REQUEST_CAPTURE);
        if (photoDialog != null) {
            photoDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (userNameReceiver != null)
            unregisterReceiver(userNameReceiver);
        if (headReceiver != null)
            unregisterReceiver(headReceiver);
    }

    // 按 4 倍采样率解码图片
    private Bitmap getBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 4;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }

    // 以 JPEG 质量 30 压缩后写入指定路径
    private File compressToFile(Bitmap bitmap, String path) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, baos);
        File file = new File(path);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * Replaces the shown name with the broadcast's "name" extra; a missing extra leaves the text
     * view empty.
     */
    private class UserNameReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String userName = intent.getStringExtra("name");
            userNameText.setText(userName);
        }
    }

    /**
     * Loads the broadcast's "headimg" extra as a round avatar. Unlike initData, it does not check
     * for a value ending in "null".
     */
    public class HeadBroadcastReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {

            String headImg = intent.getStringExtra("headimg");

            Log.e(TAG, "onReceive: " + headImg);

            Glide.with(AccountManagerActivity.this).load(headImg).apply(new RequestOptions().bitmapTransform(new com.bumptech.glide.load.resource.bitmap.CircleCrop())).into(userHeadImg);
        }
    }
}
