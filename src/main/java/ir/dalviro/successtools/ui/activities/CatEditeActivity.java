/*
 * Shows the saved dream categories in a list where rows can be dragged into a new order and saved.
 * onCreate reads every category from the app database, hands that list to DreamCatEditeAdapter,
 * and attaches an ItemTouchHelper whose callback wraps the adapter. The adapter is given this
 * activity as its ItemDismissListener, whose onItemDismiss starts a drag, and its click listener
 * opens a category's board. The toolbar save button passes this activity to SaveCatOrderTask,
 * while showSaveDialog and dismissSaveDialog expose the progress dialog built in onCreate. While a
 * stored help flag is set, a two-step tap-target guide points at the save button and then at a
 * row.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.adapters.DreamCatEditeAdapter;
import ir.dalviro.successtools.adapters.OnItemActionListener;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamCatModel;
import ir.dalviro.successtools.ui.swipe.ItemDismissListener;
import ir.dalviro.successtools.ui.swipe.ItemTouchCallback;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.FontUtils;
import ir.dalviro.successtools.utils.MaterialDialogUtils;
import ir.dalviro.successtools.utils.PrefsManager;

import java.util.List;

public class CatEditeActivity extends BaseActivity implements ItemDismissListener {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_btn_back)
    ImageButton toolbarBtnBack;
    @BindView(R.id.toolbar_txt_title)
    TextView toolbarTxtTitle;
    @BindView(R.id.toolbar_btn_save)
    ImageButton toolbarBtnSave;
    @BindView(R.id.act_dream_recy)
    RecyclerView actDreamRecy;
    @BindView(R.id.layout_null)
    LinearLayout layoutNull;
    @BindView(R.id.net_error_rl)
    RelativeLayout netErrorRl;
    @BindView(R.id.progress)
    LinearLayout progress;
    /**
     * The activity itself, stored so that the anonymous listeners and the help overlay can use it.
     */
    Context context;
    DreamCatEditeAdapter adapter;
    /**
     * A second PrefsManager beside the inherited prefs. Here it only reads and clears the
     * edit-tiles help flag.
     */
    PrefsManager helpPrefs;
    private ItemTouchHelper itemTouchHelper;
    AppDatabase database;
    MaterialDialog dialog;
    /**
     * The list returned by getAll and handed to the adapter. updateEmptyState and the help overlay
     * read its size.
     */
    List<DreamCatModel> dreamCats;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cat_edite);
        // Binding must follow setContentView, because the annotated views are looked up in the
        // layout it inflates.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is non-null
        // here. The custom title TextView replaces the default title.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarBtnSave.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setText(getString(R.string.edite_tiles));
        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString());
        context = this;
        helpPrefs = new PrefsManager(context);
        database = AppDatabase.getAppDatabase(context);

        // The query runs synchronously on the main thread, so onCreate does not continue until
        // every category is loaded.
        dreamCats = database.dreamCatDao().getAll();

        // Checked only once, before the adapter exists. With zero categories the empty layout is
        // made visible.
        updateEmptyState();
        adapter = new DreamCatEditeAdapter(dreamCats, context, new OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // Opens the tapped category's board, passing the adapter row's id and name as the
                // extras "id" and "title".
                Intent intent = new Intent(context, DreamBoardActivity.class);
                intent.putExtra("id", adapter.getDreamCat(position).get_id());
                intent.putExtra("title", adapter.getDreamCat(position).getName());
                startActivity(intent);
            }

            @Override
            public void onItemLongClick(int position) {

            }
        }, this);

        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        DividerItemDecoration itemDecoration = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider));
        actDreamRecy.addItemDecoration(itemDecoration);
        actDreamRecy.setLayoutManager(layoutManager);
        actDreamRecy.setItemAnimator(new DefaultItemAnimator());
        actDreamRecy.setAdapter(adapter);
        // The callback is given the adapter, so gestures the helper detects on actDreamRecy are
        // forwarded to it.
        ItemTouchCallback callback = new ItemTouchCallback(adapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(actDreamRecy);

        // Built once and reused for every save. progress(true, 0) makes it an indeterminate
        // spinner with the save text.
        dialog = new MaterialDialog.Builder(this)
                .content(R.string.save)
                .typeface("IRANSansMobile.ttf", "IRANSansMobile_Light.ttf")
                .progress(true, 0)
                .build();
        // The guide runs only while the stored flag is true, and the flag is cleared after
        // showing. The 200 ms delay gives the toolbar time to be laid out, since forView reads the
        // save button's position on screen.
        if (helpPrefs.isHelpEditTileAc())
            new Handler().postDelayed(new Runnable() {
                // Bounds for the second hint, filled in only when the first target is tapped.
                Rect target;

                @Override
                public void run() {
                    try {
                        TapTargetView.showFor(CatEditeActivity.this, TapTarget.forView(toolbarBtnSave, getText(R.string.help_save_title), getText(R.string.help_save_tiles))
                                        .outerCircleColor(R.color.help_desc_term)
                                        .outerCircleAlpha(0.96f)
                                        .targetCircleColor(R.color.white_overlay)
                                        .titleTextSize(20)
                                        .titleTextColor(R.color.white_overlay)
                                        .descriptionTextSize(18)
                                        .descriptionTextColor(R.color.white_overlay)
                                        .textColor(R.color.white_overlay)
                                        .textTypeface(FontUtils.getAppTypeface(context))
                                        .dimColor(R.color.help_text_color)
                                        .drawShadow(false)
                                        .cancelable(false)
                                        .tintTarget(true)
                                        .transparentTarget(true)
                                .targetRadius(60),
                                new TapTargetView.Listener() {
                                    @Override
                                    public void onTargetClick(TapTargetView view) {
                                        super.onTargetClick(view);
                                        // the drag hint points at the second row, so it must be laid out
                                        if (dreamCats.size() > 0 && actDreamRecy.getChildAt(1) != null) {
                                            View child = actDreamRecy.getChildAt(1).findViewById(R.id.dream_cat_item_txt_title);
                                            target = new Rect(child.getLeft(), child.getTop(), child.getRight(), child.getBottom());
                                            // The rect is shifted right by half its left edge and
                                            // down by twice its bottom. For example, a title at
                                            // (40, 10, 200, 50) moves by (20, 100) to (60, 110,
                                            // 220, 150).
                                            target.offset(child.getLeft()/2, child.getBottom()*2);
                                            TapTargetView.showFor(CatEditeActivity.this, TapTarget.forBounds(target, getText(R.string.help_drag_title), getText(R.string.help_drag_tiles))
                                                            .outerCircleColor(R.color.help_desc_term)
                                                            .outerCircleAlpha(0.96f)
                                                            .targetCircleColor(R.color.white_overlay)
                                                            .titleTextSize(20)
                                                            .titleTextColor(R.color.white_overlay)
                                                            .descriptionTextSize(18)
                                                            .descriptionTextColor(R.color.white_overlay)
                                                            .textColor(R.color.white_overlay)
                                                            .textTypeface(FontUtils.getAppTypeface(context))
                                                            .dimColor(R.color.help_text_color)
                                                            .drawShadow(false)
                                                            .cancelable(false)
                                                            .tintTarget(true)
                                                            .transparentTarget(true)
                                                            .targetRadius(30),
                                                    new TapTargetView.Listener() {
                                                        @Override
                                                        public void onTargetClick(TapTargetView view) {
                                                            super.onTargetClick(view);

                                                        }
                                                    });
                                        }

                                    }
                                });


                        // The flag is cleared as soon as the first hint is shown, not when the
                        // user finishes the guide. If showFor throws first, the catch skips this
                        // line and the guide runs again on the next visit.
                        helpPrefs.setHelpEditTileAc(false);
                    } catch (Exception x) {
                        x.printStackTrace();
                    }
                }
            }, 200);
    }

    /**
     * Any exception while toggling visibility is swallowed, leaving the empty layout as it was.
     */
    private void updateEmptyState() {
        try {
            if (dreamCats.size() > 0) {
                layoutNull.setVisibility(View.GONE);
            } else {
                layoutNull.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the dialog built in onCreate, so it must not be called before onCreate has run.
     */
    void showSaveDialog() {
        dialog.show();
    }

    /**
     * Null-guarded, so a dismiss before onCreate does nothing.
     */
    void dismissSaveDialog() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    /**
     * Required by BaseActivity. A grant has no effect on this screen.
     */
    @Override
    public final void onPermissionGranted() {

    }

    @Override
    public final void onItemDismiss(RecyclerView.ViewHolder viewHolder) {
        // Hands the row's holder to the ItemTouchHelper attached in onCreate, so a drag of that
        // row begins.
        itemTouchHelper.startDrag(viewHolder);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.toolbar_btn_back, R.id.toolbar_btn_save})
    public void onViewClicked(View view) {
        // Both toolbar buttons share this handler through @OnClick and are told apart by view id.
        switch (view.getId()) {
            case R.id.toolbar_btn_back:
                finish();
                break;
            case R.id.toolbar_btn_save:
                // The fully qualified name refers to the package-level SaveCatOrderTask, which
                // receives this activity and (byte) 0.
                new ir.dalviro.successtools.ui.activities.SaveCatOrderTask(this, (byte) 0).execute();
                break;
        }
    }


    private class SaveCatOrderTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            showSaveDialog();
        }

        @Override
        protected Boolean doInBackground(Void... voids) {
            try {
                for (int i = 0; i < adapter.getItemCount(); i++)
                    database.dreamCatDao().update(adapter.getDreamCat(i));
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean success) {
            super.onPostExecute(success);
            try {
                dismissSaveDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            String msg = success ? getString(R.string.sign_changes_order) : getString(R.string.error_order_changes);
            MaterialDialogUtils.getSimpleDialog(CatEditeActivity.this, msg, R.drawable.ic_lens_white_24dp, true).show();
        }
    }


}
