/*
 * Connects CatEditeActivity's fields to its layout. The constructor looks up every view by id in
 * source and stores it straight into the target's fields, so those fields cannot be private.
 * Clicks on both toolbar buttons go to target.onViewClicked, which tells them apart by view id.
 * unbind undoes all of this and may run only once; afterwards the activity's view fields are null.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import ir.dalviro.successtools.R;

/**
 * Looks up CatEditeActivity's views by id and wires the back and save buttons to onViewClicked.
 */
public class CatEditeActivity_ViewBinding implements Unbinder {

    private CatEditeActivity target;

    /**
     * The back button is also kept here as a plain View, so unbind can still remove its click
     * listener after the target's field is cleared.
     */
    private View toolbarBtnBackView;

    private View toolbarBtnSaveView;

    public CatEditeActivity_ViewBinding(final CatEditeActivity target, View source) {

        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException when the id is missing from the
        // layout or the view has a different type. A layout change that drops or retypes one of
        // these views therefore fails here, at bind time.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        view = Utils.findRequiredView(source, R.id.toolbar_btn_back, "field 'toolbarBtnBack' and method 'onViewClicked'");
        target.toolbarBtnBack = Utils.castView(view, R.id.toolbar_btn_back, "field 'toolbarBtnBack'", ImageButton.class);
        toolbarBtnBackView = view;
        // DebouncingOnClickListener lets one click through and drops further clicks until the main
        // thread has handled it, so a quick double tap goes back or saves once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.toolbarTxtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_title, "field 'toolbarTxtTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.toolbar_btn_save, "field 'toolbarBtnSave' and method 'onViewClicked'");
        target.toolbarBtnSave = Utils.castView(view, R.id.toolbar_btn_save, "field 'toolbarBtnSave'", ImageButton.class);
        toolbarBtnSaveView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.actDreamRecy = Utils.findRequiredViewAsType(source, R.id.act_dream_recy, "field 'actDreamRecy'", RecyclerView.class);
        target.layoutNull = Utils.findRequiredViewAsType(source, R.id.layout_null, "field 'layoutNull'", LinearLayout.class);
        target.netErrorRl = Utils.findRequiredViewAsType(source, R.id.net_error_rl, "field 'netErrorRl'", RelativeLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
    }

    @Override
    public void unbind() {

        CatEditeActivity target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared first, so a repeat call sees null and throws even if a line below
        // failed.
        this.target = null;

        target.toolbar = null;
        target.toolbarBtnBack = null;
        target.toolbarTxtTitle = null;
        target.toolbarBtnSave = null;
        target.actDreamRecy = null;
        target.layoutNull = null;
        target.netErrorRl = null;
        target.progress = null;

        // Removing the listeners stops a late click from calling onViewClicked on a target whose
        // fields are now null.
        toolbarBtnBackView.setOnClickListener(null);
        toolbarBtnBackView = null;
        toolbarBtnSaveView.setOnClickListener(null);
        toolbarBtnSaveView = null;
    }
}
