// Stand-in for the edmodo "Android Image Cropper" library, written for this project because no
// package registry serves it. Only what the app calls is here. There is no cropping: a plain
// activity (CropImageActivity) lets the user pick an image and hands back an uncropped copy.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/** Starts {@link CropImageActivity} and reads the picked image back from its result. */
public final class CropImage {

    /** The request code {@link ActivityBuilder#start(Activity)} uses; below 0x10000 as AndroidX requires. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 0x1C0D;

    /** Intent extra naming the guidelines mode asked for (kept for the picker; it draws none). */
    static final String EXTRA_GUIDELINES = "com.theartofdev.edmodo.cropper.GUIDELINES";

    private CropImage() {
    }

    /** A builder for the picker activity, the user choosing the image. */
    public static ActivityBuilder activity() {
        return new ActivityBuilder();
    }

    /**
     * The result carried by the intent {@link CropImageActivity} returned: the Uri of the picked
     * image's copy is the intent's data. Null when there is no intent (the user cancelled).
     */
    public static ActivityResult getActivityResult(Intent data) {
        if (data == null) {
            return null;
        }
        return new ActivityResult(data.getData());
    }

    /** Builds the intent that starts {@link CropImageActivity}. */
    public static final class ActivityBuilder {

        private CropImageView.Guidelines guidelines;

        private ActivityBuilder() {
        }

        public ActivityBuilder setGuidelines(CropImageView.Guidelines guidelines) {
            this.guidelines = guidelines;
            return this;
        }

        Intent getIntent(Context context) {
            Intent intent = new Intent(context, CropImageActivity.class);
            if (guidelines != null) {
                intent.putExtra(EXTRA_GUIDELINES, guidelines.name());
            }
            return intent;
        }

        /** Starts the picker; the result comes to activity.onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE. */
        public void start(Activity activity) {
            activity.startActivityForResult(getIntent(activity), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    /** What the picker returned. */
    public static final class ActivityResult {

        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The picked image's copy in the cache, uncropped; null if none came back. */
        public Uri getUri() {
            return uri;
        }
    }
}
