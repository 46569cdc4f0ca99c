/*
 * Shows the dreams of one category as swipeable cards, opening at the position passed in the
 * intent. onCreate sets up the custom toolbar with only the back button and title visible, then
 * reads the category and the start position. It builds a card pager adapter and a page-change
 * listener over the same ViewPager, and installs the listener as the page transformer. loadDreams
 * supplies the data for both the pager and a list adapter, and the back button closes the
 * activity.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import ir.dalviro.successtools.CardPager.CardPageChangeListener;
import ir.dalviro.successtools.CardPager.CardPagerAdapter;
import ir.dalviro.successtools.R;
import ir.dalviro.successtools.adapters.DreamListAdapter;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamModel;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class ViewBoardActivity extends BaseActivity {
    @BindView(R.id.toolbar_btn_back)
    ImageButton toolbarBtnBack;
    @BindView(R.id.toolbar_txt_title)
    TextView toolbarTxtTitle;
    @BindView(R.id.toolbar_btn_menu)
    ImageButton toolbarBtnMenu;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.activity_view_board_viewPager)
    ViewPager activityViewBoardViewPager;
    private String categoryId = "0";
    private Context context;
    private PrefsManager preferences;
    private Uri uri = null;
    private List<DreamModel> dreams = new ArrayList<>();
    private AppDatabase database;
    private DreamListAdapter adapter;
    /**
     * Index of the card to show first, taken from the intent extra "position" and 0 when that
     * extra is absent.
     */
    private int startPosition = 0;
    // page change listeners
    private CardPageChangeListener pageListener;
    private CardPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_board);
        ButterKnife.bind(this);
        Intent intent = getIntent();
        categoryId = intent.getStringExtra("catID");
        startPosition = intent.getIntExtra("position", 0);
        // enable toolbar and disable title
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // setup title in custom toolbar
        toolbarBtnMenu.setVisibility(View.GONE);
        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setText(R.string.title_view_board);
        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString() + "_view board");
        context = this;
        preferences = new PrefsManager(context);
        database = AppDatabase.getAppDatabase(context);

        // The second argument is 2 dp converted to pixels with the screen density, e.g. 6.0 on a
        // density-3 screen.
        pagerAdapter = new CardPagerAdapter(getSupportFragmentManager(),
                2 * getResources().getDisplayMetrics().density,
                loadDreams(),
                this,
                database);
        pageListener = new CardPageChangeListener(
                activityViewBoardViewPager,
                pagerAdapter);
        activityViewBoardViewPager.setAdapter(pagerAdapter);
        // Because the change listener also serves as the page transformer, it is called for each
        // visible page while scrolling. Passing false keeps the normal drawing order.
        activityViewBoardViewPager.setPageTransformer(false, pageListener);
        // Keeps up to three pages on each side of the current one alive, so nearby cards are not
        // rebuilt while swiping.
        activityViewBoardViewPager.setOffscreenPageLimit(3);
        // This is set after the adapter, so the start position refers to pages that are already
        // loaded.
        activityViewBoardViewPager.setCurrentItem(startPosition);
        adapter = new DreamListAdapter(context);
        adapter.addAll(loadDreams());
        adapter.notifyDataSetChanged();
    }

    /**
     * Queries the dreams of categoryId on every call, with no special case for "0". If the query
     * throws, the error is printed and the last loaded list is returned, which is the initial
     * empty list if the first query fails.
     */
    private List<DreamModel> loadDreams() {
        try {
            dreams = database.dreamDao().getAll(categoryId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return dreams;
    }

    @Override
    public final void onPermissionGranted() {
    }

    @OnClick({R.id.toolbar_btn_back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_btn_back:
                // Finishing returns to whichever screen started this one.
                finish();
                break;
        }
    }
}
