/*
 * Shows every dream stored in the database as a two-column staggered grid, reloading the list each
 * time the fragment resumes and showing an empty-state layout when there are none. A floating menu
 * replaces the bottom navigation here: one entry picks an audio file that is saved as the public
 * music setting, the other opens the slideshow. Tapping any dream opens the same slideshow for
 * category "0".
 */
package ir.dalviro.successtools.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.github.ag.floatingactionmenu.OnMiniFabSelectedListener;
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
import ir.dalviro.successtools.ui.activities.SlideShowActivity;
import ir.dalviro.successtools.utils.GridSpacingItemDecoration;
import ir.dalviro.successtools.utils.PrefsManager;

import java.util.ArrayList;
import java.util.List;

public class AllFragment extends Fragment {

    @BindView(R.id.act_dream_recy)
    RecyclerView actDreamRecy;

    @BindView(R.id.act_dreamcat_bottom)
    SpaceNavigationView actDreamcatBottom;

    @BindView(R.id.act_dreamcat_fab)
    OptionsFabLayout actDreamcatFab;
    private DreamAdapter adapter;
    private PrefsManager audioSaver;
    /**
     * catId stays "0" in this class; it is sent to the slideshow as the "catID" extra and gates
     * saving the picked audio as public music.
     */
    String catId = "0";
    Context context;
    private AppDatabase database;
    /**
     * Starts empty so the adapter has a list before the first onResume; onResume then replaces
     * this reference with the query result.
     */
    List<DreamModel> dreams = new ArrayList();

    @BindView(R.id.layout_null)
    LinearLayout layoutNull;

    @BindView(R.id.progress)
    LinearLayout progress;
    Unbinder unbinder;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The hosting activity serves as the context for the database, preferences, intents and
        // toasts used later.
        this.context = getActivity();
        this.database = AppDatabase.getAppDatabase(this.context);
        this.audioSaver = new PrefsManager(this.context);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Any failure while building the view is logged and returns null, leaving the fragment
        // without a view.
        try {
            View view = layoutInflater.inflate(R.layout.fragment_dream_board, viewGroup, false);
            this.unbinder = ButterKnife.bind(this, view);
            // Padding values here are raw pixels, not dp.
            view.setPadding(0, 15, 0, 15);
            // The shared dream-board layout holds both a bottom navigation and a floating menu;
            // this screen hides the first and shows the second.
            this.actDreamcatBottom.setVisibility(View.GONE);
            this.actDreamcatFab.setVisibility(View.VISIBLE);
            this.actDreamcatFab.setMiniFabsColors(R.color.colorFabMusic, R.color.colorFabPlay);
            this.actDreamcatFab.setMainFabOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    if (AllFragment.this.actDreamcatFab.isOptionsMenuOpened()) {
                        AllFragment.this.actDreamcatFab.closeOptionsMenu();
                    }
                }
            });
            this.actDreamcatFab.setMiniFabSelectedListener(new OnMiniFabSelectedListener() {
                @Override
                public void onMiniFabSelected(MenuItem menuItem) {
                    switch (menuItem.getItemId()) {
                        case R.id.fab_music:
                            Intent intent = new Intent(AllFragment.this.context, AudioPickActivity.class);
                            // The picker is asked for one file, with folder browsing and without
                            // the recorder; the result arrives in onActivityResult.
                            intent.putExtra("IsNeedRecorder", false);
                            intent.putExtra("isNeedFolderList", true);
                            intent.putExtra("MaxNumber", 1);
                            AllFragment.this.startActivityForResult(intent, Constant.REQUEST_CODE_PICK_AUDIO);
                            AllFragment.this.actDreamcatFab.closeOptionsMenu();
                            return;
                        case R.id.fab_play:
                            // The slideshow opens only when at least one dream is loaded; the menu
                            // closes either way.
                            if (AllFragment.this.dreams.size() > 0) {
                                Intent slideShowIntent = new Intent(AllFragment.this.context, SlideShowActivity.class);
                                slideShowIntent.putExtra("catID", AllFragment.this.catId);
                                AllFragment.this.startActivity(slideShowIntent);
                            }
                            AllFragment.this.actDreamcatFab.closeOptionsMenu();
                            return;
                        default:
                            return;
                    }
                }
            });
            this.adapter = new DreamAdapter(this.dreams, this.context, new OnItemActionListener() {
                @Override
                public void onItemLongClick(int i) {
                }

                @Override
                public void onItemClick(int i) {
                    // The clicked position is not passed on; any item opens the same slideshow for
                    // catId.
                    if (AllFragment.this.dreams.size() > 0) {
                        Intent intent = new Intent(AllFragment.this.context, SlideShowActivity.class);
                        intent.putExtra("catID", AllFragment.this.catId);
                        AllFragment.this.startActivity(intent);
                    }
                }
            });
            this.actDreamRecy.addItemDecoration(new GridSpacingItemDecoration(2, 2, true, 0));
            // Two columns; 1 is the vertical orientation constant.
            this.actDreamRecy.setLayoutManager(new StaggeredGridLayoutManager(2, 1));
            this.actDreamRecy.setAdapter(this.adapter);
            return view;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; the audio picker is the only activity this fragment
        // starts for a result.
        if (resultCode == Activity.RESULT_OK) {
            ArrayList pickedFiles = data.getParcelableArrayListExtra("ResultPickAudio");
            try {
                // An empty or missing pick list throws here and is reported with an error toast
                // instead of saving.
                String path = ((AudioFile) pickedFiles.get(0)).getPath();
                if (this.catId.equals("0")) {
                    this.audioSaver.setPublicMusic(path);
                }
            } catch (Exception e) {
                Toasty.error(this.context, this.context.getString(R.string.music_pick_error), Toast.LENGTH_SHORT, true).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // Reloading on every resume picks up database changes made while the fragment was
            // paused; the new list replaces the adapter's items before the full refresh.
            this.dreams = this.database.dreamDao().getAll();
            this.adapter.setItems(this.dreams);
            this.adapter.notifyDataSetChanged();
            if (this.dreams.size() > 0) {
                this.layoutNull.setVisibility(View.GONE);
            } else {
                this.layoutNull.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Unbinder unbinder = this.unbinder;
        // unbinder is null when onCreateView failed before binding, so the check avoids a crash.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
