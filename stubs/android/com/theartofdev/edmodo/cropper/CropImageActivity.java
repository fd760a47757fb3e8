// Stand-in for the edmodo "Android Image Cropper" library, written for this project because no
// package registry serves it. Only what the app calls is here. There is no cropping: a plain
// activity (CropImageActivity) lets the user pick an image and hands back an uncropped copy.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Asks the system for an image (ACTION_GET_CONTENT for image/*, else ACTION_PICK from the
 * media store), copies it to {@code cropped.<extension>} in the app's cache, and finishes with
 * RESULT_OK and that file's Uri as the result intent's data, as the cropper hands back its
 * output file. It finishes with RESULT_CANCELED when nothing was picked, the image can't be
 * read, or no picker exists. It shows no UI of its own.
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
        Uri copy = resultCode == RESULT_OK && uri != null ? copyToCache(uri) : null;
        if (copy != null) {
            setResult(RESULT_OK, new Intent().setData(copy));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    /** The picked image copied to the cache, named with its type's or its name's extension; null if unreadable. */
    private Uri copyToCache(Uri uri) {
        String type = getContentResolver().getType(uri);
        String extension = type != null && type.startsWith("image/")
                ? type.substring("image/".length())
                : MimeTypeMap.getFileExtensionFromUrl(uri.toString());
        File out = new File(getCacheDir(), "cropped." + extension);
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) != -1; ) {
                os.write(buffer, 0, n);
            }
            return Uri.fromFile(out);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
