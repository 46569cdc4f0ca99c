/*
 * Shows a category's dreams and refreshes them from the database. onCreate binds the views, reads
 * the category id and title from the intent, wires the bottom bar, floating menu and grid, then
 * loads the dreams once. loadDreams replaces the dreams list and hands it to the adapter. It runs
 * again whenever an activity started for a result returns RESULT_OK with any request code other
 * than the audio pick's. A picked music path is kept in prefs under the key cat followed by the
 * category id.
 */
package ir.dalviro.successtools.ui.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.ag.floatingactionmenu.OnMiniFabSelectedListener;
import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.luseen.spacenavigation.SpaceNavigationView;
import com.vincent.filepicker.Constant;
import com.vincent.filepicker.activity.AudioPickActivity;
import com.vincent.filepicker.filter.entity.AudioFile;

import es.dmoral.toasty.Toasty;

import ir.dalviro.successtools.R;
import ir.dalviro.successtools.adapters.DreamAdapter;
import ir.dalviro.successtools.adapters.OnItemActionListener;
import ir.dalviro.successtools.database.AppDatabase;
import ir.dalviro.successtools.models.DreamModel;
import ir.dalviro.successtools.utils.AnalyticsHelper;
import ir.dalviro.successtools.utils.GridSpacingItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * One category's board, started with the extras "id" and "title": its dreams in a two-column
 * staggered grid. The bottom bar adds a dream, a tap opens the dream cards at that position, and
 * the floating menu picks the category's music or starts its slideshow.
 */
public class DreamBoardActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.act_dreamcat_bottom)
    SpaceNavigationView actDreamcatBottom;
    @BindView(R.id.toolbar_btn_back)
    ImageButton toolbarBtnBack;
    @BindView(R.id.toolbar_txt_title)
    TextView toolbarTxtTitle;
    @BindView(R.id.toolbar_btn_menu)
    ImageButton toolbarBtnMenu;
    @BindView(R.id.net_error_rl)
    RelativeLayout netErrorRl;
    @BindView(R.id.act_dream_recy)
    RecyclerView actDreamRecy;
    @BindView(R.id.progress)
    LinearLayout progress;
    @BindView(R.id.layout_null)
    LinearLayout layoutNull;
    @BindView(R.id.act_dreamcat_fab)
    OptionsFabLayout actDreamcatFab;

    /**
     * This activity itself, kept for the listeners below, where this would mean the anonymous
     * class.
     */
    private Context context;
    private AppDatabase database;
    private DreamAdapter adapter;
    /**
     * The category's id, as CatFragment and CatEditeActivity pass it; AddBoardActivity,
     * ViewBoardActivity and SlideShowActivity take it as "catID".
     */
    String catId;
    /**
     * Replaced, not refilled, by each loadDreams call. The play button's size check reads this
     * field, so it always sees the latest list.
     */
    List<DreamModel> dreams = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dream_board);
        // Must follow setContentView, since ButterKnife looks the annotated views up in the
        // inflated layout; every view field used below depends on it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here only because setSupportActionBar ran just above.
        // The toolbar's own back button and title view take the place of the action bar's.
        getSupportActionBar().setDisplayHomeAsUpEnabled(false);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        context = this;
        database = AppDatabase.getAppDatabase(context);
        // catId feeds the dream query, the extras passed on to other screens and the music
        // preference key. A missing extra leaves it null.
        catId = getIntent().getStringExtra("id");
        toolbarBtnBack.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setVisibility(View.VISIBLE);
        toolbarTxtTitle.setText(getIntent().getStringExtra("title"));
        AnalyticsHelper.logScreenView(toolbarTxtTitle.getText().toString());

        actDreamcatBottom.setVisibility(View.VISIBLE);
        actDreamcatBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, AddBoardActivity.class);
                intent.putExtra("catID", catId);
                // When this request returns RESULT_OK, onActivityResult reloads the dreams, as it
                // does for any code other than the audio pick's.
                startActivityForResult(intent, 1);
            }
        });
        actDreamcatFab.setVisibility(View.VISIBLE);
        actDreamcatFab.setMiniFabsColors(R.color.colorFabMusic, R.color.colorFabPlay);
        actDreamcatFab.setMiniFabSelectedListener(new OnMiniFabSelectedListener() {
            @Override
            public void onMiniFabSelected(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.fab_music:
                        Intent intent = new Intent(context, AudioPickActivity.class);
                        intent.putExtra("IsNeedRecorder", false);
                        intent.putExtra("isNeedFolderList", true);
                        intent.putExtra("MaxNumber", 1);
                        // The picker's extras ask for no recorder, a folder list and at most one
                        // file, which is why the result handler reads only element 0.
                        startActivityForResult(intent, Constant.REQUEST_CODE_PICK_AUDIO);
                        break;
                    case R.id.fab_play:
                        // With no dreams the slideshow does not start and the menu only closes.
                        // The check reads the list from the latest loadDreams.
                        if (dreams.size() > 0) {
                            Intent slideShow = new Intent(context, SlideShowActivity.class);
                            slideShow.putExtra("catID", catId);
                            startActivity(slideShow);
                        }
                        break;
                }
                // Closes the floating menu after either choice, including a play tap that started
                // nothing.
                actDreamcatFab.closeOptionsMenu();
            }
        });

        adapter = new DreamAdapter(dreams, context, new OnItemActionListener() {
            @Override
            public void onItemLongClick(int position) {
            }

            @Override
            public void onItemClick(int position) {
                // position is the tapped item's index in this activity's dreams list, sent along
                // with the category id.
                Intent intent = new Intent(context, ViewBoardActivity.class);
                intent.putExtra("catID", catId);
                intent.putExtra("position", position);
                startActivity(intent);
            }
        });
        // The grid has two columns, and each card keeps its own height in the staggered layout.
        actDreamRecy.addItemDecoration(new GridSpacingItemDecoration(2, 2, true, 0));
        actDreamRecy.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        actDreamRecy.setAdapter(adapter);
        loadDreams();
    }

    /**
     * Reads the category's dreams again; the empty view shows when there are none.
     */
    void loadDreams() {
        // The dao returns a new list each time. setItems gives it to the adapter, and
        // notifyDataSetChanged redraws the whole grid.
        dreams = database.dreamDao().getAll(catId);
        adapter.setItems(dreams);
        adapter.notifyDataSetChanged();
        // A category with no dreams shows layoutNull. Once a dream is added and the successful
        // result reloads the list, layoutNull hides again.
        layoutNull.setVisibility(dreams.size() > 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or add changes nothing, so nothing reloads.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == Constant.REQUEST_CODE_PICK_AUDIO) {
            try {
                // Null data, a missing extra or an empty list all throw here and end in the error
                // toast, leaving the stored music unchanged.
                ArrayList<AudioFile> picked = data.getParcelableArrayListExtra("ResultPickAudio");
                // Stores the path per category: category id 5 gives the key cat5.
                prefs.setString("cat" + catId, picked.get(0).getPath());
            } catch (Exception e) {
                Toasty.error(context, getString(R.string.music_pick_error), Toast.LENGTH_SHORT, true).show();
            }
        } else {
            // Any other successful result, such as the add screen's request code 1, reloads the
            // grid.
            loadDreams();
        }
    }

    @Override
    public void onPermissionGranted() {
    }

    @OnClick({R.id.toolbar_btn_back, R.id.net_error_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.toolbar_btn_back:
                finish();
                break;
        }
    }
}
