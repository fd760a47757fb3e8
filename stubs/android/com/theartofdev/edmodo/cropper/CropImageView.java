// Stand-in for the edmodo "Android Image Cropper" library, written for this project because no
// package registry serves it. Only what the app calls is here. There is no cropping: a plain
// activity (CropImageActivity) lets the user pick an image and hands back an uncropped copy.
package com.theartofdev.edmodo.cropper;

/** Holds only the guidelines option the app passes to the builder; there is no view. */
public final class CropImageView {

    private CropImageView() {
    }

    /** When crop guidelines would show; the picker draws none. */
    public enum Guidelines {
        ON
    }
}
