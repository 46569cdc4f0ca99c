/*
 * Connects a LoginActivity to its inflated layout by looking up the pager and the tab strip by id
 * and storing them in the activity's fields; unbind clears both and throws if it is called a
 * second time.
 */
package ir.dalviro.successtools.ui.activities;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import ir.dalviro.successtools.R;

public class LoginActivity_ViewBinding implements Unbinder {

    private LoginActivity target;

    public LoginActivity_ViewBinding(LoginActivity target, View source) {

        this.target = target;

        // Throws if either id is missing from the layout or holds a view of another type.
        target.activityLoginPager = Utils.findRequiredViewAsType(source, R.id.activity_login_pager, "field 'activityLoginPager'", ViewPager.class);
        target.activityLoginTabs = Utils.findRequiredViewAsType(source, R.id.activity_login_tabs, "field 'activityLoginTabs'", SmartTabLayout.class);
    }

    @Override
    public void unbind() {

        LoginActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.activityLoginPager = null;
        target.activityLoginTabs = null;
    }
}
