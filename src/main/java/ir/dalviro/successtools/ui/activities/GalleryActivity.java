/*
 * Shows a two-column grid of pictures for one category, fetched page by page from Backendless, and
 * returns the picture the user taps to the calling activity as its result. onCreate wires the
 * adapter, grid manager and endless-scroll listener, then calls loadPictures for page 0. The
 * scroll listener sets the shared page field and calls loadPictures again for later pages. Each
 * response appends to the pics list that the adapter also holds, then updates the loading, empty
 * and error views. Once only, it also shows a tap-target hint on the first cell. A long press
 * opens the picture full screen instead.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.backendless.Backendless;
import com.backendless.IDataStore;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.getkeepsafe.taptargetview.TapTarget;
import com.getkeepsafe.taptargetview.TapTargetView;

import es.dmoral.toasty.Toasty;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.adapters.ImageGalleryAdapter;
import ir.dalviro.successtools.adapters.OnItemActionListener;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DefaultPicModel;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.EndlessScrollListener;
import ir.dalviro.successtools.utils.FontUtils;
import ir.dalviro.successtools.utils.GridSpacingItemDecoration;
import ir.dalviro.successtools.utils.NetworkUtils;
import ir.dalviro.successtools.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class GalleryActivity extends BaseActivity {
    @BindView(R.id.act_dream_recy)
    RecyclerView actDreamRecy;
    @BindView(R.id.net_error_rl)
    RelativeLayout netErrorRl;
    @BindView(R.id.progress)
    LinearLayout progress;
    @BindView(R.id.layout_null)
    LinearLayout layoutNull;
    ImageGalleryAdapter adapter;
    /**
     * Shared with the adapter, which reads its rows from this same list; responses append here and
     * then notify the adapter of the inserted range.
     */
    List<DefaultPicModel> pics = new ArrayList<>();
    Context context;
    boolean loading;
    DefaultPicModel picModel;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_btn_back)
    ImageButton toolbarBtnBack;
    @BindView(R.id.toolbar_txt_title)
    TextView toolbarTxtTitle;
    /**
     * Category filter for the query; replaced in onCreate by the "id" extra.
     */
    private String catId = "0";
    private String title;
    private AppDatabase database;
    private GridLayoutManager layoutManager;
    private EndlessScrollListener scrollListener;
    MaterialDialog progressDialog;
    PrefsManager helpPrefs;

    /**
     * Page size and the zero-based page index together give the query offset.
     */
    int pageSize = 10;
    int page = 0;
    private boolean firstLoadDone = false;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // If the extra is missing, catId becomes null, and loadPictures then puts the text "null"
        // into the query through String.valueOf.
        catId = intent.getStringExtra("id");
        title = intent.getStringExtra("title");
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setText(getString(R.string.gallery_title));
        // Logs the screen under the displayed title text, which is the gallery_title string at
        // this point.
        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString());
        context = this;
        // Built once and reused; loadPictures shows it for pages after the first, and both
        // callbacks dismiss it.
        progressDialog = new MaterialDialog.Builder(this)
                .content(R.string.loading)
                .typeface("IRANSansMobile.ttf", "IRANSansMobile_Light.ttf")
                .progress(true, 0)
                .build();
        helpPrefs = new PrefsManager(context);
        database = AppDatabase.getAppDatabase(context);
        adapter = new ImageGalleryAdapter(pics, context, new OnItemActionListener() {
            @Override
            public void onItemClick(int position) {
                // A tap returns the picture's url and objectId extras with RESULT_OK and closes
                // the gallery, so the caller receives them in its own result callback.
                Intent i = new Intent();
                i.putExtra("url", adapter.getImage(position).getUrl());
                i.putExtra("objectId", adapter.getImage(position).getobjectId());
                setResult(RESULT_OK, i);
                finish();
            }

            @Override
            public void onItemLongClick(int position) {
                // A long press opens the picture in GalleryDetailActivity without ending this
                // screen or setting a result.
                Intent intent = new Intent(context, GalleryDetailActivity.class);
                intent.putExtra("url", adapter.getImage(position).getUrl());
                intent.putExtra("title", adapter.getImage(position).getName());
                startActivity(intent);
            }
        });
        // Two columns here match the two-column spacing decoration added below.
        layoutManager = new GridLayoutManager(context, 2);
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                // Later pages load only once the list holds at least one full page; with 10 per
                // page, a first response of 6 items never triggers another request.
                if (totalItemsCount >= pageSize) {
                    // The page index from the listener is stored in the activity field that
                    // loadPictures reads for its offset.
                    GalleryActivity.this.page = page;
                    loadPictures();
                }
            }
        };
        actDreamRecy.addOnScrollListener(scrollListener);
        actDreamRecy.addItemDecoration(new GridSpacingItemDecoration(2, 5, true, 0));
        actDreamRecy.setLayoutManager(layoutManager);
        actDreamRecy.setAdapter(adapter);
        // First request, with page still 0, so it shows the inline loading layout rather than the
        // dialog.
        loadPictures();
    }

    /**
     * Builds a query for rows with isOk = 1 in category catId, most downloaded first, at offset
     * page * pageSize, and runs it asynchronously; the callbacks append results and update the
     * views. When offline, it only shows the error and empty layouts, and only when nothing has
     * been loaded yet.
     */
    void loadPictures() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                IDataStore<DefaultPicModel> tasksStorage =
                        Backendless.Data.of(DefaultPicModel.class);
                DataQueryBuilder queryBuilder = DataQueryBuilder.create();
                // single quotes are doubled so the id cannot break out of the string literal
                queryBuilder.setWhereClause("isOk = 1 AND catId = '" + String.valueOf(catId).replace("'", "''") + "'");
                queryBuilder.setSortBy("downCount DESC");
                // Page 0 swaps the grid for the inline loading layout; later pages keep the grid
                // visible and show the modal dialog.
                if (page == 0) {
                    queryBuilder.setPageSize(pageSize);
                    showLoadingIndicator();
                } else {
                    progressDialog.show();
                }
                // For example, page 2 with pageSize 10 gives offset 20, so the request starts at
                // the 21st row.
                queryBuilder.setOffset(page * pageSize);
                tasksStorage.find(queryBuilder, new AsyncCallback<List<DefaultPicModel>>() {
                    @Override
                    public void handleResponse(List<DefaultPicModel> foundContacts) {
                        try {
                            loading = false;
                            // Size before appending, used as the start of the range reported to
                            // the adapter.
                            int count = pics.size();
                            for (int i = 0; i < foundContacts.size(); i++) {
                                // Each row is copied into a new model; the picModel field ends up
                                // holding the last one copied.
                                picModel = new DefaultPicModel();
                                picModel.setobjectId(foundContacts.get(i).getobjectId());
                                // Name, priority and download count fall back to "", 1 and 0 if
                                // reading them throws, so one bad field does not drop the row.
                                try {
                                    picModel.setName(foundContacts.get(i).getName());
                                } catch (Exception err) {
                                    picModel.setName("");
                                }
                                try {
                                    picModel.setPrority(foundContacts.get(i).getPrority());
                                } catch (Exception err) {
                                    picModel.setPrority(1);
                                }
                                try {
                                    picModel.setDownCount(foundContacts.get(i).getDownCount());
                                } catch (Exception err) {
                                    picModel.setDownCount(0);
                                }
                                // Category and url have no fallback: if either read throws, that
                                // row is not added, and neither are the rows after it.
                                try {
                                    picModel.setCatId(foundContacts.get(i).getCatId());
                                    picModel.setUrl(foundContacts.get(i).getUrl());
                                } catch (Exception err) {
                                    // stop adding items but still refresh the list with what was read
                                    break;
                                }
                                pics.add(picModel);
                            }
                            // Reports only the newly appended rows: with 10 rows before and 7
                            // added, the adapter receives start 10 and count 7.
                            adapter.notifyItemRangeInserted(count, pics.size() - count);
                            try {
                                // Any exception while swapping the loading layout for the grid is
                                // ignored so the rest of the callback still runs.
                                if (progress != null) {
                                    progress.setVisibility(View.GONE);
                                    actDreamRecy.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception err) {
                            }
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // The hint is shown at most once: the preference flag is cleared
                            // before the hint is scheduled, so later responses and visits skip it
                            // even if showing it fails.
                            if (adapter.getItemCount() > 0 && helpPrefs.isHelpGallery()) {
                                helpPrefs.setHelpGallery(false);
                                Handler handler = new Handler();
                                // Waits 300 ms so the grid can attach its first cell; if
                                // getChildAt(0) still returns null, the catch below only logs the
                                // error, and the hint is not retried.
                                handler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        try {
                                            View v = actDreamRecy.getChildAt(0);
                                            Rect rect = new Rect(
                                                    v.getLeft(),
                                                    v.getTop(),
                                                    v.getRight(),
                                                    v.getBottom()
                                            );
                                            // Moves the rectangle by half the cell's left edge and
                                            // half its bottom: a cell at left 0 and bottom 200 is
                                            // shifted down by 100 pixels and not across.
                                            rect.offset((int) (v.getLeft() / 2), v.getBottom() / 2);
                                            TapTargetView.showFor(GalleryActivity.this, TapTarget.forBounds(rect, getText(R.string.gallery_help_title), getText(R.string.gallery_help_text))
                                                            .outerCircleColor(R.color.featureTarget)
                                                            .outerCircleAlpha(0.96f)
                                                            .targetCircleColor(R.color.target_seven)
                                                            .titleTextSize(20)
                                                            .titleTextColor(R.color.target_seven)
                                                            .descriptionTextSize(18)
                                                            .descriptionTextColor(R.color.target_seven)
                                                            .textColor(R.color.target_seven)
                                                            .textTypeface(FontUtils.getAppTypeface(context)) // Specify a typeface for your text instances
                                                            .dimColor(R.color.colorPrimaryNew)
                                                            .drawShadow(false)
                                                            .cancelable(false)
                                                            .tintTarget(true)
                                                            .transparentTarget(true)
                                                            .targetRadius(60),
                                                    new TapTargetView.Listener() {
                                                        @Override
                                                        public void onTargetClick(TapTargetView view) {
                                                            super.onTargetClick(view);
                                                        }
                                                    });
                                        } catch (Exception error) {
                                            error.printStackTrace();
                                        }
                                    }
                                }, 300);
                            }
                            // Shows the empty-state layout when no rows have arrived at all, for
                            // example when page 0 returns an empty list.
                            if (pics.size() <= 0) {
                                layoutNull.setVisibility(View.VISIBLE);
                            } else {
                                layoutNull.setVisibility(View.GONE);
                            }
                        } catch (Exception error) {
                            try {
                                error.printStackTrace();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void handleFault(BackendlessFault fault) {
                        // On failure, items from earlier pages stay in the grid. The inline
                        // loading layout and a later page's dialog are hidden.
                        showLoadError();
                        try {
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                                actDreamRecy.setVisibility(View.VISIBLE);
                            }
                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                        } catch (Exception err) {
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With rows already shown, going offline displays nothing and schedules no retry.
            if (pics.size() <= 0) {
                netErrorRl.setVisibility(View.VISIBLE);
                layoutNull.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Shown by handleFault for any failed request, whatever page it was for.
     */
    public void showLoadError() {
        Toasty.error(context, getString(R.string.gallery_load_error), Toast.LENGTH_SHORT, true).show();
    }

    @Override
    public void onPermissionGranted() {
    }

    /**
     * Acts only while the list is empty, so a load with rows already present never hides the grid;
     * exceptions are ignored.
     */
    private void showLoadingIndicator() {
        try {
            if (pics.size() <= 0) {
                progress.setVisibility(View.VISIBLE);
                netErrorRl.setVisibility(View.GONE);
                layoutNull.setVisibility(View.GONE);
                actDreamRecy.setVisibility(View.GONE);
            }
        } catch (Exception err) {
        }
    }

    @OnClick(R.id.toolbar_btn_back)
    public void onViewClicked(View view) {
        // Only the back button is routed here; it closes the screen without calling setResult, so
        // the caller gets RESULT_CANCELED.
        switch (view.getId()) {
            case R.id.toolbar_btn_back:
                finish();
                break;
        }
    }
}
