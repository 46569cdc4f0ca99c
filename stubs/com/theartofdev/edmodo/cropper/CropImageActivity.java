// Stand-in for Android-Image-Cropper (com.theartofdev.edmodo.cropper), which is not served: the crop
// screen. It lets the user pick an image (gallery via ACTION_GET_CONTENT, or the camera), crops it as
// the real crop window starts out (10% in from each side; with a fixed aspect ratio, the largest
// centred 1:1 square inside that), turns it upright by its EXIF orientation, writes it to the output
// URI in the asked format and quality and returns CropImage.ActivityResult under
// CROP_IMAGE_EXTRA_RESULT: RESULT_OK, RESULT_CANCELED when nothing was picked, or
// CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE with the error. Needs a manifest <activity> entry.
package com.theartofdev.edmodo.cropper;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CropImageActivity extends Activity {

    static final int PICK_IMAGE_CHOOSER_REQUEST_CODE = 200;
    private static final String STATE_PICKING = "crop_image_picking";
    /** The real crop window starts this far in from each side of the image. */
    private static final float INITIAL_CROP_WINDOW_PADDING_RATIO = 0.1f;
    /** Longest side of the decoded image, to keep big photos within memory. */
    private static final int MAX_DECODE_SIZE = 4096;

    private boolean picking;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        picking = savedInstanceState != null && savedInstanceState.getBoolean(STATE_PICKING);
        if (!picking) {
            picking = true;
            startActivityForResult(pickImageChooserIntent(), PICK_IMAGE_CHOOSER_REQUEST_CODE);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(STATE_PICKING, picking);
    }

    /** Gallery pick, with the camera offered beside it when the app may use it. */
    private Intent pickImageChooserIntent() {
        Intent gallery = new Intent(Intent.ACTION_GET_CONTENT);
        gallery.setType("image/*");
        gallery.addCategory(Intent.CATEGORY_OPENABLE);
        Intent chooser = Intent.createChooser(gallery, "Select source");
        if (mayUseCamera()) {
            // No EXTRA_OUTPUT is given, so the camera hands back only its small thumbnail in the
            // data extra, and that is what gets cropped; the real cropper has the camera write a
            // full-size file and crops that.
            Intent camera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{camera});
        }
        return chooser;
    }

    /** The camera intent is refused when the app declares CAMERA and it isn't granted. */
    private boolean mayUseCamera() {
        try {
            PackageInfo info = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_PERMISSIONS);
            boolean declared = false;
            if (info.requestedPermissions != null) {
                for (String permission : info.requestedPermissions) {
                    if (Manifest.permission.CAMERA.equals(permission)) {
                        declared = true;
                    }
                }
            }
            return !declared || checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            return;
        }
        picking = false;
        if (resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        Uri source = data.getData();
        Bitmap cameraPicture = null;
        if (source == null && data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
            cameraPicture = (Bitmap) data.getExtras().get("data");
        }
        if (source == null && cameraPicture == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        try {
            Bitmap picture = cameraPicture != null ? cameraPicture : decodeUpright(source);
            Uri output = crop(picture);
            // For a camera picture, source is null, so the result's original URI is null; the real
            // cropper reports the file the camera wrote.
            returnResult(RESULT_OK, new CropImage.ActivityResult(source, output, null));
        } catch (Exception e) {
            returnResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new CropImage.ActivityResult(source, null, e));
        }
    }

    private void returnResult(int resultCode, CropImage.ActivityResult result) {
        Intent data = new Intent();
        data.putExtra(CropImage.CROP_IMAGE_EXTRA_RESULT, result);
        setResult(resultCode, data);
        finish();
    }

    private Bitmap decodeUpright(Uri source) throws IOException {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        try (InputStream in = openSource(source)) {
            BitmapFactory.decodeStream(in, null, bounds);
        }
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            throw new IOException("Not an image: " + source);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / options.inSampleSize > MAX_DECODE_SIZE) {
            options.inSampleSize *= 2;
        }
        Bitmap bitmap;
        try (InputStream in = openSource(source)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Failed to decode " + source);
        }
        int degrees = exifRotation(source);
        if (degrees != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        }
        return bitmap;
    }

    private InputStream openSource(Uri source) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(source.getScheme())) {
            return new FileInputStream(source.getPath());
        }
        InputStream in = getContentResolver().openInputStream(source);
        if (in == null) {
            throw new IOException("Can't open " + source);
        }
        return in;
    }

    private int exifRotation(Uri source) {
        // Before Android 7.0 no rotation is read, because the platform ExifInterface stream
        // constructor needs API 24; the real cropper also turns photos upright on older versions.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return 0;
        }
        try (InputStream in = openSource(source)) {
            int orientation = new android.media.ExifInterface(in).getAttributeInt(
                    android.media.ExifInterface.TAG_ORIENTATION, android.media.ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case android.media.ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case android.media.ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case android.media.ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }

    /** Cuts the crop window out of the picture and writes it where the caller asked (or to the cache). */
    private Uri crop(Bitmap picture) throws IOException {
        // The window stays where the real crop screen first places it; the real screen shows the
        // image and lets the user move and resize the window before cropping.
        Rect window = cropWindow(picture.getWidth(), picture.getHeight(),
                getIntent().getBooleanExtra(CropImage.EXTRA_FIX_ASPECT_RATIO, false));
        Bitmap cropped = Bitmap.createBitmap(picture, window.left, window.top, window.width(), window.height());

        Uri output = getIntent().getParcelableExtra(CropImage.EXTRA_OUTPUT_URI);
        String formatName = getIntent().getStringExtra(CropImage.EXTRA_OUTPUT_FORMAT);
        Bitmap.CompressFormat format = formatName == null
                ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.valueOf(formatName);
        int quality = getIntent().getIntExtra(CropImage.EXTRA_OUTPUT_QUALITY, 90);
        if (output == null) {
            String extension = format == Bitmap.CompressFormat.JPEG ? ".jpg"
                    : format == Bitmap.CompressFormat.PNG ? ".png" : ".webp";
            output = Uri.fromFile(File.createTempFile("cropped", extension, getCacheDir()));
        }
        try (OutputStream out = openOutput(output)) {
            if (out == null) {
                throw new IOException("Can't write " + output);
            }
            if (!cropped.compress(format, quality, out)) {
                throw new IOException("Failed to compress into " + output);
            }
        }
        return output;
    }

    private OutputStream openOutput(Uri output) throws IOException {
        if (ContentResolver.SCHEME_FILE.equals(output.getScheme())) {
            return new FileOutputStream(output.getPath());
        }
        return getContentResolver().openOutputStream(output);
    }

    /** The crop window as it first appears: inset by the padding ratio, or a centred square inside that. */
    static Rect cropWindow(int width, int height, boolean fixAspectRatio) {
        int insetX = (int) (width * INITIAL_CROP_WINDOW_PADDING_RATIO);
        int insetY = (int) (height * INITIAL_CROP_WINDOW_PADDING_RATIO);
        Rect window = new Rect(insetX, insetY, width - insetX, height - insetY);
        if (window.width() <= 0 || window.height() <= 0) {
            window.set(0, 0, width, height);
        }
        if (fixAspectRatio) {
            int side = Math.min(window.width(), window.height());
            int left = window.left + (window.width() - side) / 2;
            int top = window.top + (window.height() - side) / 2;
            window.set(left, top, left + side, top + side);
        }
        return window;
    }
}
