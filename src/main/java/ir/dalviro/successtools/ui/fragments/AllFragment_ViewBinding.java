/*
 * Assigns the five view fields of AllFragment from the inflated fragment view by resource id, and
 * clears them again on unbind; ButterKnife.bind in AllFragment reaches this class, and
 * onDestroyView calls unbind.
 */
package ir.dalviro.successtools.ui.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.ag.floatingactionmenu.OptionsFabLayout;
import com.luseen.spacenavigation.SpaceNavigationView;
import ir.dalviro.successtools.R;

public class AllFragment_ViewBinding implements Unbinder {
    private AllFragment target;

    public AllFragment_ViewBinding(AllFragment allFragment, View view) {
        this.target = allFragment;
        // Each lookup throws an IllegalStateException naming the field if the id is missing or the
        // view has a different type, so the layout must declare all five ids.
        allFragment.actDreamcatBottom = (SpaceNavigationView) Utils.findRequiredViewAsType(view, R.id.act_dreamcat_bottom, "field 'actDreamcatBottom'", SpaceNavigationView.class);
        allFragment.actDreamRecy = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.act_dream_recy, "field 'actDreamRecy'", RecyclerView.class);
        allFragment.progress = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.progress, "field 'progress'", LinearLayout.class);
        allFragment.layoutNull = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.layout_null, "field 'layoutNull'", LinearLayout.class);
        allFragment.actDreamcatFab = (OptionsFabLayout) Utils.findRequiredViewAsType(view, R.id.act_dreamcat_fab, "field 'actDreamcatFab'", OptionsFabLayout.class);
    }

    @Override
    public void unbind() {
        AllFragment allFragment = this.target;
        if (allFragment == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind throw; no listeners were set here, so only
        // the fields need resetting.
        this.target = null;
        allFragment.actDreamcatBottom = null;
        allFragment.actDreamRecy = null;
        allFragment.progress = null;
        allFragment.layoutNull = null;
        allFragment.actDreamcatFab = null;
    }
}
