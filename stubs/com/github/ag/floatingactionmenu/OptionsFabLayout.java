// Stand-in for the floatingactionmenu library (com.github.ag.floatingactionmenu), which is not served:
// a main floating action button that opens a column of mini buttons, one per item of the menu resource
// given in the layout (attribute options_menu), each with its title beside it. While open the screen
// behind is dimmed and a tap on it closes the menu. Attributes read by name when the app declares
// them: options_menu (menu), options_color (mini buttons' colour), color (main button's colour),
// src or android:src (main button's icon).
package com.github.ag.floatingactionmenu;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class OptionsFabLayout extends FrameLayout {

    private static final String ANDROID_NAMESPACE = "http://schemas.android.com/apk/res/android";

    private final View dimView;
    private final LinearLayout optionsColumn;
    private final FloatingActionButton mainFab;
    private final List<FloatingActionButton> miniFabs = new ArrayList<>();
    private boolean optionsMenuOpened;
    private OnClickListener mainFabOnClickListener;
    private OnMiniFabSelectedListener miniFabSelectedListener;

    public OptionsFabLayout(Context context) {
        this(context, null);
    }

    public OptionsFabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        int margin = (int) (16 * density);

        dimView = new View(context);
        dimView.setBackgroundColor(Color.parseColor("#99000000"));
        dimView.setVisibility(GONE);
        dimView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                closeOptionsMenu();
            }
        });
        addView(dimView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        optionsColumn = new LinearLayout(context);
        optionsColumn.setOrientation(LinearLayout.VERTICAL);
        optionsColumn.setGravity(Gravity.END);
        optionsColumn.setVisibility(GONE);
        LayoutParams columnParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        columnParams.setMargins(margin, margin, margin, margin + (int) (64 * density));
        addView(optionsColumn, columnParams);

        mainFab = new FloatingActionButton(context);
        LayoutParams fabParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        fabParams.setMargins(margin, margin, margin, margin);
        addView(mainFab, fabParams);
        mainFab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean wasOpened = optionsMenuOpened;
                if (mainFabOnClickListener != null) {
                    mainFabOnClickListener.onClick(view);
                }
                if (!wasOpened) {
                    openOptionsMenu();
                }
            }
        });

        int optionsColor = 0;
        if (attrs != null) {
            // These attributes are looked up by name in the app's own resources, so an attribute
            // the app does not declare is skipped silently; the real library ships its own
            // styleable attributes and reads them directly.
            int menuRes = readResourceAttribute(context, attrs, "options_menu");
            if (menuRes != 0) {
                inflateOptions(menuRes);
            }
            optionsColor = readColorAttribute(context, attrs, "options_color");
            int mainColor = readColorAttribute(context, attrs, "color");
            if (mainColor != 0) {
                mainFab.setBackgroundTintList(ColorStateList.valueOf(mainColor));
            }
            int iconRes = readResourceAttribute(context, attrs, "src");
            if (iconRes == 0) {
                iconRes = attrs.getAttributeResourceValue(ANDROID_NAMESPACE, "src", 0);
            }
            if (iconRes != 0) {
                mainFab.setImageDrawable(ContextCompat.getDrawable(context, iconRes));
            }
        }
        if (optionsColor != 0) {
            for (FloatingActionButton miniFab : miniFabs) {
                miniFab.setBackgroundTintList(ColorStateList.valueOf(optionsColor));
            }
        }
    }

    /** The app's attribute of that name, if it declares one; 0 when it doesn't or the layout doesn't set it. */
    private static int attributeId(Context context, String name) {
        return context.getResources().getIdentifier(name, "attr", context.getPackageName());
    }

    private static int readResourceAttribute(Context context, AttributeSet attrs, String name) {
        int attr = attributeId(context, name);
        if (attr == 0) {
            return 0;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return values.getResourceId(0, 0);
        } finally {
            values.recycle();
        }
    }

    private static int readColorAttribute(Context context, AttributeSet attrs, String name) {
        int attr = attributeId(context, name);
        if (attr == 0) {
            return 0;
        }
        TypedArray values = context.obtainStyledAttributes(attrs, new int[]{attr});
        try {
            return values.getColor(0, 0);
        } finally {
            values.recycle();
        }
    }

    /** One row per menu item, top to bottom in menu order: its title, then its mini button. */
    private void inflateOptions(int menuRes) {
        Context context = getContext();
        Menu menu = new PopupMenu(context, this).getMenu();
        new MenuInflater(context).inflate(menuRes, menu);
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);

            TextView label = new TextView(context);
            label.setText(item.getTitle());
            label.setTextColor(Color.WHITE);
            label.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            int padding = (int) (8 * density);
            label.setPadding(padding, padding / 2, padding, padding / 2);
            row.addView(label);

            FloatingActionButton miniFab = new FloatingActionButton(context);
            miniFab.setSize(FloatingActionButton.SIZE_MINI);
            Drawable icon = item.getIcon();
            if (icon != null) {
                miniFab.setImageDrawable(icon);
            }
            miniFab.setContentDescription(item.getTitle());
            OnClickListener select = new OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (miniFabSelectedListener != null) {
                        miniFabSelectedListener.onMiniFabSelected(item);
                    }
                }
            };
            miniFab.setOnClickListener(select);
            label.setOnClickListener(select);
            LinearLayout.LayoutParams fabParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            fabParams.setMargins(padding, padding / 2, (int) (8 * density), padding / 2);
            row.addView(miniFab, fabParams);

            miniFabs.add(miniFab);
            optionsColumn.addView(row);
        }
    }

    /** Colours of the mini buttons by position, as colour resources. */
    public void setMiniFabsColors(int... colorResIds) {
        for (int i = 0; i < colorResIds.length && i < miniFabs.size(); i++) {
            miniFabs.get(i).setBackgroundTintList(
                    ColorStateList.valueOf(ContextCompat.getColor(getContext(), colorResIds[i])));
        }
    }

    /** Runs on each tap of the main button, before a closed menu opens. */
    public void setMainFabOnClickListener(OnClickListener listener) {
        this.mainFabOnClickListener = listener;
    }

    public void setMiniFabSelectedListener(OnMiniFabSelectedListener listener) {
        this.miniFabSelectedListener = listener;
    }

    public boolean isOptionsMenuOpened() {
        return optionsMenuOpened;
    }

    public void closeOptionsMenu() {
        optionsMenuOpened = false;
        optionsColumn.setVisibility(GONE);
        dimView.setVisibility(GONE);
        mainFab.setRotation(0f);
    }

    private void openOptionsMenu() {
        optionsMenuOpened = true;
        dimView.setVisibility(VISIBLE);
        optionsColumn.setVisibility(VISIBLE);
        mainFab.setRotation(45f);
    }
}
