// Stand-in for the floatingactionmenu library (com.github.ag.floatingactionmenu), which is not served:
// told which option of the menu was tapped.
package com.github.ag.floatingactionmenu;

import android.view.MenuItem;

public interface OnMiniFabSelectedListener {
    void onMiniFabSelected(MenuItem fabItem);
}
