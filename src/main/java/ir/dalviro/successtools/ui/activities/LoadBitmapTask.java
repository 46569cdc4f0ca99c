/*
 * Fetches a bitmap at its original size for the first given URL with Glide on a background thread,
 * then hands it to the online picker activity, which returns it as its result.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;

import ir.dalviro.successtools.utils.GlideRequests;

final class LoadBitmapTask extends AsyncTask<String, Void, Bitmap> {
    final OnlinePickerActivity activity;
    private final Context context;

    public LoadBitmapTask(OnlinePickerActivity onlinePickerActivity, Context context) {
        this.activity = onlinePickerActivity;
        this.context = context;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        return loadBitmap(urls);
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A failed download leaves the activity unchanged: no image is set and returnImageResult
        // is not called.
        if (bitmap != null) {
            this.activity.image = bitmap;
            this.activity.returnImageResult();
        }
    }

    private Bitmap loadBitmap(String... urls) {
        String url = urls[0];
        try {
            return ((GlideRequests) Glide.with(this.context)).asBitmap().load(url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            return null;
        }
    }
}
