/*
 * Connects a HelpActivity to its inflated layout. The constructor looks up each required view by
 * id, casts it and stores it in the activity's fields. It also routes taps on the toolbar back
 * button and the network-error view to the activity's onViewClicked. unbind clears those fields
 * and removes both click listeners, and it may be called only once.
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

public class HelpActivity_ViewBinding implements Unbinder {

    private HelpActivity target;

    /**
     * Kept so unbind can remove the listener from the same view it was set on.
     */
    private View toolbarBtnBackView;

    private View netErrorRlView;

    public HelpActivity_ViewBinding(final HelpActivity target, View source) {

        this.target = target;

        View view;
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // Throws if the id is missing from the layout, naming the field and the method in the
        // message.
        view = Utils.findRequiredView(source, R.id.toolbar_btn_back, "field 'toolbarBtnBack' and method 'onViewClicked'");
        target.toolbarBtnBack = Utils.castView(view, R.id.toolbar_btn_back, "field 'toolbarBtnBack'", ImageButton.class);
        toolbarBtnBackView = view;
        // The debouncing listener collapses quick repeated taps before passing the view to
        // onViewClicked, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
        target.toolbarTxtTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_txt_title, "field 'toolbarTxtTitle'", TextView.class);
        target.actHelpRecy = Utils.findRequiredViewAsType(source, R.id.act_help_recy, "field 'actHelpRecy'", RecyclerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", LinearLayout.class);
        target.layoutNull = Utils.findRequiredViewAsType(source, R.id.layout_null, "field 'layoutNull'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.net_error_rl, "field 'netErrorRl' and method 'onViewClicked'");
        target.netErrorRl = Utils.castView(view, R.id.net_error_rl, "field 'netErrorRl'", RelativeLayout.class);
        netErrorRlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {

            @Override
            public void doClick(View v) {

                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {

        HelpActivity target = this.target;
        // Clearing target before anything else makes a second call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.toolbarBtnBack = null;
        target.toolbarTxtTitle = null;
        target.actHelpRecy = null;
        target.progress = null;
        target.layoutNull = null;
        target.netErrorRl = null;

        toolbarBtnBackView.setOnClickListener(null);
        toolbarBtnBackView = null;
        netErrorRlView.setOnClickListener(null);
        netErrorRlView = null;
    }
}
