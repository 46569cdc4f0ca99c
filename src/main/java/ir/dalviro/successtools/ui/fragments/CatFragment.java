/*
 * Shows a two-column grid of dream categories, first from the local database and then refreshed
 * from the Backendless DreamCatModel table, and opens DreamBoardActivity for the tapped category.
 * onCreate must run before onCreateView, because it sets the context and database that loading
 * needs. onCreateView binds the views, fills the list, builds the adapter and may start
 * fetchDreamCats. It also asks Backendless for an update notice newer than the installed version
 * code, and when none is found or the lookup fails it falls back to loadNotifiAd for an ad banner.
 * The shared dreamCats list, the link field and the bound views are used by async callbacks, so
 * those callbacks check for views that onDestroyView has cleared.
 */
package ir.dalviro.successtools.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.DefaultItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.backendless.Backendless;
import com.backendless.IDataStore;
import com.backendless.async.callback.AsyncCallback;
import com.backendless.exceptions.BackendlessFault;
import com.backendless.persistence.DataQueryBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import es.dmoral.toasty.Toasty;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.adapters.DreamCatAdapter;
import ir.dalviro.successtools.adapters.OnItemActionListener;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.AdsModel;
import ir.dalviro.successtools.models.DreamCatModel;
import ir.dalviro.successtools.ui.activities.DreamBoardActivity;
import ir.dalviro.successtools.utils.GlideRequests;
import ir.dalviro.successtools.utils.GridSpacingItemDecoration;
import ir.dalviro.successtools.utils.NetworkUtils;
import ir.dalviro.successtools.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class CatFragment extends Fragment {

    @BindView(R.id.act_dreamcat_recy)
    RecyclerView actDreamcatRecy;
    @BindView(R.id.progress)
    LinearLayout progress;
    @BindView(R.id.layout_null)
    LinearLayout layoutNull;
    @BindView(R.id.net_error_rl)
    RelativeLayout netErrorRl;
    @BindView(R.id.update_notifi_txt_msg)
    TextView updateNotifiTxtMsg;
    @BindView(R.id.update_notifi)
    RelativeLayout updateNotifi;
    @BindView(R.id.update_notifi_img)
    ImageView updateNotifiImg;
    @BindView(R.id.update_notifi_txt_download)
    TextView updateNotifiTxtDownload;

    /**
     * Set from getActivity() in onCreate; the database, preferences, network checks and package
     * lookups all use it.
     */
    Context context;
    Unbinder unbinder;
    AppDatabase database;
    /**
     * Replaced by the database's list in loadDreamCats, then cleared and refilled in
     * fetchDreamCats; the adapter gets it through its constructor and setItems.
     */
    List<DreamCatModel> dreamCats = new ArrayList<>();
    DreamCatAdapter adapter;
    private PrefsManager helper;
    /**
     * Target of the banner click, written by whichever of the update lookup or the ad lookup
     * answers with a row; it stays empty until then.
     */
    String link = "";
    /**
     * Scratch field that is reused for each row copied in fetchDreamCats.
     */
    DreamCatModel dreamCat;

    public CatFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        helper = new PrefsManager(context);
        database = AppDatabase.getAppDatabase(this.context);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;

        try {

            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_cat, container, false);

            // Fills the @BindView fields through CatFragment_ViewBinding and returns the unbinder
            // that onDestroyView calls.
            unbinder = ButterKnife.bind(this, view);

            // Runs before the adapter is built, so the adapter starts with the cached rows from
            // the database.
            loadDreamCats();

            adapter = new DreamCatAdapter(dreamCats, context, new OnItemActionListener() {
                @Override
                public void onItemClick(int position) {
                    Intent i = new Intent(context, DreamBoardActivity.class);
                    // The id and name extras are the only data DreamBoardActivity receives about
                    // the category.
                    i.putExtra("id", adapter.getItem(position).get_id());
                    i.putExtra("title", adapter.getItem(position).getName());
                    startActivity(i);
                }

                @Override
                public void onItemLongClick(int position) {
                }
            });

            final GridLayoutManager manger = new GridLayoutManager(context, 2);

            actDreamcatRecy.addItemDecoration(new GridSpacingItemDecoration(2, 12, true, 0));
            actDreamcatRecy.setLayoutManager(manger);
            actDreamcatRecy.setItemAnimator(new DefaultItemAnimator());
            actDreamcatRecy.setAdapter(adapter);

            // The server is queried when the cache is empty or holds more than nine categories;
            // with one to nine cached rows the grid shows them and no request is made. For
            // example, 0 rows fetches, 5 rows does not, and 12 rows fetches.
            if (dreamCats.size() <= 0 || dreamCats.size() > 9) {
                fetchDreamCats();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            // If inflating, binding or setting up the grid fails, the fragment gets no view and
            // the update lookup below is skipped.
            return null;
        }

        try {
            // check for a newer app version
            if (NetworkUtils.isOnline(context)) {

                // Fallback used in the query when the installed package info cannot be read.
                int versionCode = 1500000;
                try {
                    PackageInfo packageInfo = context.getPackageManager()
                            .getPackageInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    versionCode = packageInfo.versionCode;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    IDataStore<AdsModel> adsDataModels = Backendless.Data.of(AdsModel.class);
                    DataQueryBuilder queryBuilder = DataQueryBuilder.create();
                    // Matches only active type-2 rows whose version is above the installed one; an
                    // installed version 42 matches rows with version 43 or higher.
                    queryBuilder.setWhereClause("isActive = true AND mainType=2 AND version > " + versionCode);

                    adsDataModels.find(queryBuilder, new AsyncCallback<List<AdsModel>>() {
                        @Override
                        public void handleResponse(List<AdsModel> response) {
                            try {
                                // An empty response makes get(0) throw, which lands in the catch
                                // below, so when there is no newer version the ad banner is tried
                                // instead.
                                updateNotifiTxtMsg.setText(response.get(0).getMsg());
                                link = response.get(0).getLink();
                                updateNotifiTxtDownload.setText(response.get(0).getBtnMsg());

                                if (updateNotifi != null) {
                                    updateNotifi.setVisibility(View.VISIBLE);
                                }

                            } catch (Exception e) {
                                e.printStackTrace();

                                if (updateNotifi != null) {
                                    updateNotifi.setVisibility(View.GONE);
                                }

                                loadNotifiAd();
                            }
                        }

                        @Override
                        public void handleFault(BackendlessFault fault) {
                            // A failed update lookup also falls back to the ad banner. The bound
                            // views are null once the user has left.
                            if (updateNotifi != null) {
                                updateNotifi.setVisibility(View.GONE);
                            }

                            loadNotifiAd();
                        }
                    });

                } catch (Exception ex) {
                    // If building the query fails, the notice is hidden and the ad banner is still
                    // tried.
                    updateNotifi.setVisibility(View.GONE);
                    loadNotifiAd();
                }

            } else {
                // When offline, the notice is hidden and no ad lookup is made.
                updateNotifi.setVisibility(View.GONE);
            }

        } catch (Exception ex) {

        }

        return view;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 201 with RESULT_OK is handled; it reloads the categories from the
        // local database, not from the server.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 201:
                    try {
                        showLoading();
                        dreamCats.clear();
                        loadDreamCats();
                        // The list goes to the adapter at once, while notifyDataSetChanged and the
                        // switch from spinner to grid wait 700 ms on a Handler.
                        adapter.setItems(dreamCats);
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();

                                try {
                                    // progress is null once the views are unbound, so the delayed
                                    // task then changes nothing.
                                    if (progress != null) {
                                        progress.setVisibility(View.GONE);
                                        layoutNull.setVisibility(View.GONE);
                                        actDreamcatRecy.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        }, 700);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        }
    }

    /**
     * Receives clicks from both bound views through CatFragment_ViewBinding.
     */
    @OnClick({R.id.net_error_rl, R.id.update_notifi})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.net_error_rl:
                // Tapping the network error layout retries the server fetch.
                fetchDreamCats();
                break;
            case R.id.update_notifi:
                try {
                    // Opens link in whatever app handles it; a failure to parse it or start the
                    // activity is caught and only printed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
        }
    }

    private void loadDreamCats() {
        // A synchronous read on the calling thread; the result replaces the list reference instead
        // of filling the old list.
        dreamCats = database.dreamCatDao().getAll();
    }

    /**
     * Shows the empty layout only when no categories are held; it is called after a fetch and
     * after a network error.
     */
    void updateEmptyView(){
        try{
            if(dreamCats.size() > 0) {
                layoutNull.setVisibility(View.GONE);
            } else {
                layoutNull.setVisibility(View.VISIBLE);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    void loadNotifiAd(){
        // Requests active type-1 rows at ad position 0, uses the first row and fills the same
        // banner views as the update notice.
        if(NetworkUtils.isOnline(context)){
            try{
                IDataStore<AdsModel> adsDataModels = Backendless.Data.of(AdsModel.class);
                DataQueryBuilder queryBuilder = DataQueryBuilder.create();
                queryBuilder.setWhereClause("isActive = true AND mainType=1 AND adPosition = 0");

                adsDataModels.find(queryBuilder, new AsyncCallback<List<AdsModel>>() {
                    @Override
                    public void handleResponse(List<AdsModel> response) {
                        try{
                            if(response.size() > 0) {
                                String packageName = response.get(0).getPackageName();
                                // An ad whose package is already installed is not shown, and the
                                // banner keeps the visibility the caller left it with.
                                if(!isAppInstalled(packageName)){
                                    link = response.get(0).getLink();
                                    updateNotifiTxtMsg.setText(response.get(0).getMsg());
                                    updateNotifiTxtDownload.setText(response.get(0).getBtnMsg());

                                    String iconUrl = response.get(0).getIconUrl();

                                    // A null icon URL, or one shorter than two characters, hides
                                    // the image instead of loading it.
                                    if(iconUrl != null && iconUrl.length() > 1){

                                        updateNotifiImg.requestLayout();
                                        // Layout params are in pixels, so the icon is fixed at 125
                                        // by 125 px whatever the screen density, and FIT_XY
                                        // stretches it to fill that size.
                                        updateNotifiImg.getLayoutParams().height = 125;
                                        updateNotifiImg.getLayoutParams().width = 125;
                                        updateNotifiImg.setScaleType(ImageView.ScaleType.FIT_XY);
                                        ((GlideRequests) Glide.with(context))
                                                .loadFromString(iconUrl)
                                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                                .transition(DrawableTransitionOptions.withCrossFade())
                                                .into(updateNotifiImg);

                                    } else {
                                        updateNotifiImg.setVisibility(View.GONE);
                                    }

                                    updateNotifi.setVisibility(View.VISIBLE);

                                }
                            }
                        } catch (Exception e){
                            e.printStackTrace();
                            // The answer may come after the views are unbound.
                            if (updateNotifi != null) {
                                updateNotifi.setVisibility(View.GONE);
                            }
                        }
                    }

                    @Override
                    public void handleFault(BackendlessFault fault) {
                        if (updateNotifi != null) {
                            updateNotifi.setVisibility(View.GONE);
                        }
                    }
                });
                // Once the request is sent the method returns, so the hide below runs only when
                // offline or when building the query threw.
                return;
            } catch (Exception e){
            }
        }
        if (updateNotifi != null) {
            updateNotifi.setVisibility(View.GONE);
        }
    }

    /**
     * getPackageInfo throws when no package with that name is installed; any exception, including
     * one from a null name, is read as not installed.
     */
    boolean isAppInstalled(String packageName) {
        try {
            PackageManager pm = context.getPackageManager();
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * When online, it shows the spinner if the list is empty, loads all categories sorted by the
     * "prority" column, and replaces both the database table and the in-memory list with the
     * response. When offline with no cached rows it shows the error and empty layouts; when
     * offline with rows it leaves the grid as it is.
     */
    public void fetchDreamCats(){

        if(NetworkUtils.isOnline(context)){

            showLoading();

            IDataStore<DreamCatModel> dreamCatsModels = Backendless.Data.of(DreamCatModel.class);
            DataQueryBuilder builder = DataQueryBuilder.create();
            builder.setSortBy("prority");

            dreamCatsModels.find(builder, new AsyncCallback<List<ir.dalviro.successtools.models.DreamCatModel>>() {
                @Override
                public void handleResponse(List<DreamCatModel> response) {
                    try {
                        dreamCats.clear();

                        // The table is emptied before the inserts so the cache matches the server
                        // response; an empty response leaves both the table and the list empty.
                        database.dreamCatDao().deleteAll();

                        for (int i = 0 ; i < response.size() ; i++){
                            // Only the id, name, pic and priority are copied into a fresh model
                            // before it is stored and listed.
                            dreamCat = new DreamCatModel();
                            dreamCat.set_id(response.get(i).get_id());
                            dreamCat.setName(response.get(i).getName());
                            dreamCat.setPic(response.get(i).getPic());
                            dreamCat.setPrority(response.get(i).getPrority());

                            database.dreamCatDao().addDreamCat(dreamCat);

                            dreamCats.add(dreamCat);
                        }

                        adapter.setItems(dreamCats);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                adapter.notifyDataSetChanged();

                                try {
                                    if (progress != null) {
                                        progress.setVisibility(View.GONE);
                                        layoutNull.setVisibility(View.GONE);
                                        actDreamcatRecy.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception ex) {

                                }
                            }
                        }, 700);

                        // Runs at once, before the delayed task, so the empty layout reflects the
                        // new list even though the switch to the grid waits 700 ms.
                        updateEmptyView();

                    } catch (Exception e){
                        e.printStackTrace();
                    }
                }

                @Override
                public void handleFault(BackendlessFault fault) {
                    // The error layouts are shown first, then the grid is made visible again under
                    // them; once the views are unbound (the user has left) nothing is shown.
                    if (netErrorRl != null) {
                        showNetworkError();
                    }

                    try {
                        if (progress != null) {
                            progress.setVisibility(View.GONE);
                            layoutNull.setVisibility(View.GONE);
                            actDreamcatRecy.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception ex) {

                    }
                }
            });

        } else {
            if(dreamCats.size() <= 0){
                netErrorRl.setVisibility(View.VISIBLE);
                layoutNull.setVisibility(View.VISIBLE);
            }
        }

    }

    public void showNetworkError(){
        // Shows an error toast and then the error and empty layouts; updateEmptyView hides the
        // empty layout again if any categories are held.
        Toasty.error(context, getString(R.string.errorInternetConnection), Toast.LENGTH_SHORT, true).show();;

        netErrorRl.setVisibility(View.VISIBLE);
        layoutNull.setVisibility(View.VISIBLE);

        updateEmptyView();
    }

    /**
     * The full-screen spinner appears only when no categories are held, so with cached rows the
     * grid stays visible during a refresh; exceptions from unbound views are swallowed.
     */
    private void showLoading(){
        try{
            if(dreamCats.size() <= 0){
                progress.setVisibility(View.VISIBLE);
                netErrorRl.setVisibility(View.GONE);
                layoutNull.setVisibility(View.GONE);
                actDreamcatRecy.setVisibility(View.GONE);
            }
        }catch (Exception e){

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder stays null if onCreateView failed before binding; unbinding sets every bound
        // field to null, which the async callbacks check.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

}
