// Stand-in for the edmodo "Android Image Cropper" library, written for this project because no
// package registry serves it. Only what the app calls is here. There is no cropping: a plain
// activity (CropImageActivity) lets the user pick an image and hands its Uri back uncropped.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Asks the system for an image (ACTION_GET_CONTENT for image/*, else ACTION_PICK from the
 * media store) and finishes with RESULT_OK and the image's Uri as the result intent's data, or
 * with RESULT_CANCELED when nothing was picked or no picker exists. It shows no UI of its own.
 */
public class CropImageActivity extends Activity {

    static final int PICK_IMAGE_REQUEST_CODE = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            return; // the picker is already running; its result still comes here
        }
        Intent getContent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType("image/*")
                .addCategory(Intent.CATEGORY_OPENABLE);
        Intent pick = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        if (!tryStart(getContent) && !tryStart(pick)) {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    private boolean tryStart(Intent intent) {
        try {
            startActivityForResult(intent, PICK_IMAGE_REQUEST_CODE);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_REQUEST_CODE) {
            return;
        }
        Uri uri = data == null ? null : data.getData();
        if (resultCode == RESULT_OK && uri != null) {
            Intent result = new Intent();
            result.setData(uri);
            result.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            setResult(RESULT_OK, result);
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
