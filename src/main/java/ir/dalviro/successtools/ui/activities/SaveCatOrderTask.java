/*
 * Saves the category order shown in the edit activity's adapter to the database on a background
 * thread, with a progress dialog shown around the work. When it ends it reports success or failure
 * in a toast and closes the activity.
 */
package ir.dalviro.successtools.ui.activities;

import android.app.Activity;
import android.os.AsyncTask;
import android.widget.Toast;

import es.dmoral.toasty.Toasty;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.models.DreamCatModel;

import java.util.List;

final class SaveCatOrderTask extends AsyncTask<Void, Void, Boolean> {
    final CatEditeActivity activity;

    private SaveCatOrderTask(CatEditeActivity catEditeActivity) {
        this.activity = catEditeActivity;
    }

    // The extra argument is not used; it only distinguishes this constructor.
    SaveCatOrderTask(CatEditeActivity catEditeActivity, byte b) {
        this(catEditeActivity);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        this.activity.showSaveDialog();
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        return saveOrder();
    }

    @Override
    protected void onPostExecute(Boolean saved) {
        if (saved.booleanValue()) {
            Toasty.success(this.activity.context, this.activity.getString(R.string.order_saved), Toast.LENGTH_SHORT, true).show();
        } else {
            Toasty.warning(this.activity.context, this.activity.getString(R.string.error_order_changes), Toast.LENGTH_SHORT, true).show();
        }
        this.activity.dismissSaveDialog();
        // The activity finishes with RESULT_OK whether or not the save worked, so the caller
        // cannot tell the outcome from the result code.
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }

    /**
     * Deletes every stored category, then re-inserts the adapter's list in its current order with
     * each priority set to its index, so the first item gets 0, the second 1, and so on; any
     * exception gives FALSE.
     */
    private Boolean saveOrder() {
        try {
            List<DreamCatModel> items = this.activity.adapter.getDreamCats();
            this.activity.database.dreamCatDao().deleteAll();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setPrority(i);
                this.activity.database.dreamCatDao().addDreamCat(items.get(i));
            }
            return Boolean.TRUE;
        } catch (Exception e) {
            return Boolean.FALSE;
        }
    }
}
