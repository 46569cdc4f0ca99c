/*
 * Shows a paged list of active rows with mainType 3, sorted by the prority column, from the
 * Backendless table behind AdsModel, and hands a tapped item's link to an ACTION_VIEW intent.
 * onCreate sets up the toolbar, a progress dialog, the adapter and an endless scroll listener,
 * then calls loadAds for the first page. The scroll listener calls loadAds again for later pages.
 * loadAds appends to the ads list given to the adapter, and whether that list is empty decides if
 * the progress, empty and network-error views replace the list.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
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

import es.dmoral.toasty.Toasty;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.adapters.OnItemActionListener;
import ir.dalviro.successtools.adapters.VideoAdapter;
import ir.dalviro.successtools.models.AdsModel;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.EndlessScrollListener;
import ir.dalviro.successtools.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class HelpActivity extends BaseActivity {



    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.toolbar_btn_back)
    ImageButton toolbarBtnBack;
    @BindView(R.id.toolbar_txt_title)
    TextView toolbarTxtTitle;
    @BindView(R.id.act_help_recy)
    RecyclerView actHelpRecy;
    @BindView(R.id.progress)
    LinearLayout progress;
    @BindView(R.id.layout_null)
    LinearLayout layoutNull;
    @BindView(R.id.net_error_rl)
    RelativeLayout netErrorRl;

    /**
     * Same object as this; it is set in onCreate before the adapter and the first loadAds call,
     * which both use it.
     */
    private Context context;


    //dialogs
    MaterialDialog progressDialog;

    VideoAdapter adapter;
    AdsModel currentAd;
    /**
     * Passed to the adapter and only ever appended to; its emptiness decides whether the
     * full-screen progress, empty and error views are shown.
     */
    List<AdsModel> ads = new ArrayList<>();
    private LinearLayoutManager layoutManager;
    boolean isLoading;
    private EndlessScrollListener scrollListener;
    /**
     * Rows per request, and also the least number of items that must already be shown before
     * scrolling can start another load.
     */
    int pageSize = 10;
    /**
     * A page index, not a row count: loadAds skips offset * pageSize rows, so page 2 with a page
     * size of 10 starts at row 20. Zero marks the first request.
     */
    int offset = 0;




    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_helps);
        ButterKnife.bind(this); //butterKnife
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setText(R.string.help_page_title);
        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString());
        context = HelpActivity.this;

        //dialogs
        progressDialog=new MaterialDialog.Builder(this)
                .content(R.string.loading)
                .typeface("IRANSansMobile.ttf", "IRANSansMobile_Light.ttf")
                .progress(true,0).build();

     // If building or starting the intent throws, for example when no installed app can handle the
     // link, the stack trace is printed and nothing else happens. Long presses do nothing.
     adapter = new VideoAdapter(ads, context, new OnItemActionListener() {
         @Override
         public void onItemClick(int position) {
             try {
                 Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adapter.getAd(position).getLink()));
                 startActivity(intent);
             } catch (Exception e) {
                 e.printStackTrace();
             }
         }

         @Override
         public void onItemLongClick(int position) {

         }
     });
        layoutManager = new LinearLayoutManager(context);
        // More rows are fetched only once at least pageSize items are present, so a first page of
        // 7 items never leads to a second request.
        scrollListener = new EndlessScrollListener(layoutManager) {
            @Override
            public void onLoadMore(int page, int totalItemsCount) {
                if (totalItemsCount >= pageSize) {
                    offset = page;
                    loadAds();
                }
            }
        };

        actHelpRecy.addOnScrollListener(scrollListener);
        DividerItemDecoration itemDecor = new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
        itemDecor.setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_rect_1_1_0_0));
        actHelpRecy.addItemDecoration(itemDecor);
        actHelpRecy.setLayoutManager(layoutManager);
        actHelpRecy.setAdapter(adapter);

        loadAds();

    }

    /**
     * With no network no request is made; the error and empty views appear only if nothing has
     * been loaded yet, and otherwise the list stays as it is. An exception while building the
     * request is printed and leaves the views unchanged.
     */
    void loadAds() {
        if (NetworkUtils.isNetworkAvailable(context)) {
            try {
                IDataStore<AdsModel> dataStore = Backendless.Data.of(AdsModel.class);
                DataQueryBuilder queryBuilder = DataQueryBuilder.create();
                String whereClause = "isActive = true AND mainType=3";
                queryBuilder.setWhereClause(whereClause);
                queryBuilder.setSortBy("prority");
                // The first page sets the page size and, while the list is empty, uses the
                // full-screen progress. Later pages keep the list visible and show the modal
                // dialog instead.
                if (offset == 0) {
                    queryBuilder.setPageSize(pageSize);
                    showLoadingState();
                } else {
                    progressDialog.show();
                }
                queryBuilder.setOffset(offset * pageSize);
                dataStore.find(queryBuilder, new AsyncCallback<List<AdsModel>>() {
                    @Override
                    public void handleResponse(List<AdsModel> response) {
                        try {
                            isLoading = false;
                            // Size before appending, so the adapter gets the old and new sizes:
                            // with 10 items shown and 10 returned it receives 10 and 20.
                            int size = ads.size();
                            for (int i = 0; i < response.size(); i++) {
                                currentAd = new AdsModel();
                                currentAd.setobjectId(response.get(i).getobjectId());
                                try {
                                    currentAd.setMsg(response.get(i).getMsg());
                                } catch (Exception e) {
                                    currentAd.setMsg("");
                                }
                                try {
                                    currentAd.setPrority(response.get(i).getPrority());
                                } catch (Exception ignored) {
                                    currentAd.setPrority(1);

                                }
                                try {
                                    currentAd.setIconUrl(response.get(i).getIconUrl());
                                } catch (Exception ignored) {
                                    currentAd.setIconUrl("");

                                }

                                try {
                                    currentAd.setLink(response.get(i).getLink());
                                } catch (Exception ignored) {
                                    // an item without a readable link ends the list here
                                    break;
                                }


                                ads.add(currentAd);
                            }
                            adapter.notifyItemsAdded(size, ads.size());
                            // Whatever came back, the full-screen progress is hidden and the list
                            // shown; the null check and catch cover a bound view that is null.
                            try {
                                if (progress != null) {
                                    progress.setVisibility(View.GONE);
                                    actHelpRecy.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ignored) {

                            }

                            if (progressDialog != null) {
                                progressDialog.dismiss();
                            }
                            // Checks the whole list, not this page, so an empty later page keeps
                            // the earlier items showing.
                            if (ads.size() <= 0) {
                                layoutNull.setVisibility(View.VISIBLE);
                            } else {
                                layoutNull.setVisibility(View.GONE);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void handleFault(BackendlessFault fault) {
                        showLoadError();
                        try {
                            if (progress != null) {
                                progress.setVisibility(View.GONE);
                                actHelpRecy.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception ignored) {

                        }
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            if (ads.size() <= 0) {
                netErrorRl.setVisibility(View.VISIBLE);
                layoutNull.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The network-error view acts as a retry button and calls loadAds again with the current
     * offset; the toolbar back button finishes the activity.
     */
    @OnClick({R.id.net_error_rl, R.id.toolbar_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_error_rl:
                loadAds();
                break;
            case R.id.toolbar_btn_back:
                finish();
                break;
        }
    }

    /**
     * The toast always appears, but the full-screen error and empty views appear only when no
     * items are loaded, so a failed later page keeps the list visible.
     */
    public void showLoadError() {
        Toasty.error(context, getString(R.string.msg_internet_connection_error), Toast.LENGTH_SHORT, true).show();
        if (ads.size() <= 0) {
            netErrorRl.setVisibility(View.VISIBLE);
            layoutNull.setVisibility(View.VISIBLE);

        }
    }

    /**
     * Has an effect only while the list is empty, so a visible list is never hidden. Any exception
     * from the views is swallowed.
     */
    private void showLoadingState() {
        try {
            if (ads.size() <= 0) {
                progress.setVisibility(View.VISIBLE);
                netErrorRl.setVisibility(View.GONE);
                layoutNull.setVisibility(View.GONE);
                actHelpRecy.setVisibility(View.GONE);

            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onPermissionGranted() {

    }
}
