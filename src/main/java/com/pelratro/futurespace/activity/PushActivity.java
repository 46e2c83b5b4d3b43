/*
 * Collects a new live room's title, description and cover. Tapping the cover prompt or the preview
 * opens PhotoChoiceDialog, whose choice comes back through onChoice to launch either the camera,
 * writing into a fixed cache file, or the gallery picker. onActivityResult resolves the result to
 * a file, stores it in imageUri as a file URI and swaps the prompt for a Glide preview.
 * onRequestPermissionsResult chains the microphone request after the camera grant.
 */
package com.pelratro.futurespace.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AppCompatActivity;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.View;

import com.bumptech.glide.Glide;
import com.pelratro.futurespace.R;
import com.pelratro.futurespace.util.StorageUtils;
import com.pelratro.futurespace.view.PhotoChoiceDialog;

import java.io.File;

/**
 * 发起直播: the form of a new live room (title, description, cover from the camera or the
 * gallery). Submitting uploads it with the cover; the room is then started from its live page.
 */
public class PushActivity extends AppCompatActivity implements PhotoChoiceDialog.OnChoiceListener {

    /**
     * Request codes let onActivityResult tell a camera result from a gallery one.
     */
    private static final int REQUEST_CAPTURE = 120;
    private static final int REQUEST_PICK = 121;

    /**
     * onChoice dismisses it, so it must already be set when a choice arrives.
     */
    PhotoChoiceDialog photoDialog;
    /*the "upload a cover" prompt, shown until a cover is chosen*/
    View coverImage;
    private ImageView coverPreview;
    EditText titleEdit;
    EditText descEdit;
    /**
     * Stays null until a camera or gallery result resolves to a file.
     */
    Uri imageUri;
    /**
     * Kept between launching the camera and its result, because the result is read from this file
     * rather than from the returned intent.
     */
    private File captureFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        coverImage = findViewById(R.id.push_cover_add);
        coverPreview = (ImageView) findViewById(R.id.push_cover);
        titleEdit = (EditText) findViewById(R.id.push_title);
        descEdit = (EditText) findViewById(R.id.push_desc);
        findViewById(R.id.push_back).setOnClickListener(new PushBackListener(this));
        coverImage.setOnClickListener(new PushShowDialogListener(this));
        coverPreview.setOnClickListener(new PushShowDialogListener(this));
        findViewById(R.id.push_submit).setOnClickListener(new PushSubmitListener(this));
    }

    @Override
    public void onChoice(int viewId) {
        if (viewId == R.id.PhotoDiaLog_Camera_Btn) {
            // A fixed name, so each capture overwrites the previous one in the app's external
            // cache.
            captureFile = new File(getExternalCacheDir(), "liveCover.jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(this, "com.pelratro.futurespace.fileprovider", captureFile));
            } else {
                // Older versions accept the plain file URI.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(captureFile));
            }
            startActivityForResult(intent, REQUEST_CAPTURE);
        } else if (viewId == R.id.PhotoDiaLog_Photo_Btn) {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setType("image/*");
            startActivityForResult(intent, REQUEST_PICK);
        }
        // Dismissed whichever button was pressed.
        photoDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result returns here and keeps any earlier cover.
        if (resultCode != RESULT_OK) {
            return;
        }
        File cover = null;
        if (requestCode == REQUEST_CAPTURE) {
            // The camera result carries no path; the photo is in the file handed over as
            // EXTRA_OUTPUT.
            cover = captureFile;
        } else if (requestCode == REQUEST_PICK && data != null) {
            // The gallery returns a content URI. Missing data or a null path leaves cover null,
            // and nothing changes.
            String path = StorageUtils.getRealPathFromUri(this, data.getData());
            cover = path == null ? null : new File(path);
        }
        if (cover != null) {
            // a file: URI, which the submit turns back into the file it uploads
            imageUri = Uri.fromFile(cover);
            // Glide loads the same file that imageUri now points to, so the preview shows what
            // will be submitted.
            Glide.with(this).load(cover).into(coverPreview);
            coverPreview.setVisibility(View.VISIBLE);
            coverImage.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // the pusher needs the microphone too: once the camera (110) is granted, it is asked (111)
        if (requestCode == 110 && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, 111);
        }
    }
}
