// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which is not served: only the
// crop options the app passes to CropImage.activity(); the app never shows this view itself.
package com.theartofdev.edmodo.cropper;

public final class CropImageView {

    private CropImageView() {
    }

    /** When the crop window's guidelines are drawn. */
    public enum Guidelines {
        OFF,
        ON_TOUCH,
        ON
    }

    /** The crop window's outline; the cropped picture is the window's bounding rectangle either way. */
    public enum CropShape {
        RECTANGLE,
        OVAL
    }
}
