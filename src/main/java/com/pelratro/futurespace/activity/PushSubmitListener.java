/*
 * Submits the push form. It requires a cover image, sends the title and description URL-encoded
 * with the stored uuid, and uploads the image file as a multipart part named file, with the reply
 * going to PushSubmitCallback. After starting the upload it asks for camera and then audio
 * permission when they are not granted.
 */
package com.pelratro.futurespace.activity;

import android.Manifest;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Toast;

import com.pelratro.futurespace.http.Http;
import com.pelratro.futurespace.model.ApiUrls;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

class PushSubmitListener implements View.OnClickListener
{
  final PushActivity activity;

  PushSubmitListener(PushActivity pushActivity) {
    activity = pushActivity;
  }

  @Override
  public void onClick(View view) {
    SharedPreferences sharedPreferences = activity.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
    String uuid = sharedPreferences.getString("uuid", "");

    // 0 is View.VISIBLE: when coverImage is visible, the submit stops here with a toast and
    // nothing is uploaded.
    if (activity.coverImage.getVisibility() == 0) {
      Toast.makeText(activity, "请上传封面", Toast.LENGTH_SHORT).show();
      return;
    }

    String url = ApiUrls.baseUrl + ApiUrls.pushUrl + ApiUrls.jsonSuffix;

    Map params = new HashMap();
    params.put("uuid", uuid);
    try {
      // URL-encodes with UTF-8, so spaces become "+" and non-ASCII characters become %XX
      // sequences. If the encoding threw, title and desc would be left out of the request.
      params.put("title", URLEncoder.encode(activity.titleEdit.getText().toString(), "UTF-8"));
      params.put("desc", URLEncoder.encode(activity.descEdit.getText().toString(), "UTF-8"));
    } catch (UnsupportedEncodingException e) {
      e.printStackTrace();
    }

    try {
      // new File(URI) accepts only an absolute file-scheme URI; a malformed URI string is caught
      // below and only logged, so no upload starts.
      Http.postFile(url, new File(new URI(activity.imageUri.toString())), "file", "image/*", params, new PushSubmitCallback(this));
    } catch (URISyntaxException e) {
      e.printStackTrace();
    }

    //检查获取摄像机权限
    if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != 0) {
      // Request codes 110 and 111 let the permission result callback tell the camera request from
      // the audio request.
      ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.CAMERA},
        110);
      return;
    }

    //检查录音权限
    if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO) != 0) {
      ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.RECORD_AUDIO},
        111);
      return;
    }
  }
}
