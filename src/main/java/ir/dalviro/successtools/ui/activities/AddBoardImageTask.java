/*
 * Downloads an image with Glide into a cached file on a background thread, then on the main thread
 * copies it over the add-board activity's temporary image file. The copy only runs when that temp
 * file already exists, and its result turns the activity's save button on or off.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.net.Uri;
import android.os.AsyncTask;

import com.blankj.utilcode.util.FileUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.io.File;

import ir.dalviro.successtools.utils.GlideRequests;

final class AddBoardImageTask extends AsyncTask<String, Void, File> {
    final AddBoardActivity activity;
    private final Context context;

    public AddBoardImageTask(AddBoardActivity addBoardActivity, Context context) {
        this.activity = addBoardActivity;
        this.context = context;
    }

    @Override
    protected File doInBackground(String... urls) {
        return loadImage(urls);
    }

    @Override
    protected void onPostExecute(File file) {
        if (file != null) {
            try {
                final File tempImageFile = this.activity.getTempImageFile();
                if (tempImageFile != null && tempImageFile.exists()) {
                    // Returning true from the replace callback lets the copy overwrite the
                    // existing temp file; the callback also points the activity's picUri at that
                    // file.
                    boolean copied = FileUtils.copyFile(file, tempImageFile, new FileUtils.OnReplaceListener() {
                        @Override
                        public boolean onReplace() {
                            activity.picUri = Uri.fromFile(tempImageFile);
                            return true;
                        }
                    });
                    // Save stays off when the copy failed.
                    this.activity.activityAddBoardBtnSave.setEnabled(copied);
                }
            } catch (Exception e) {
            }
        }
    }

    private File loadImage(String... urls) {
        // Only the first URL is used, and it is read outside the try, so the task must be run with
        // at least one argument.
        String url = urls[0];
        try {
            // Integer.MIN_VALUE is Glide's original-size marker, and get() blocks until the
            // download ends, which works only off the main thread; any failure returns null, which
            // onPostExecute ignores.
            return ((GlideRequests) Glide.with(this.context)).asFile().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC).load(url).submit(Integer.MIN_VALUE, Integer.MIN_VALUE).get();
        } catch (Exception e) {
            return null;
        }
    }
}
