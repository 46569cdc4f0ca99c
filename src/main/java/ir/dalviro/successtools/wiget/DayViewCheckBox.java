/*
 * Adds no behaviour to AppCompatCheckBox. Its three constructors pass straight to the parent's,
 * covering creation from code, inflation from XML, and inflation with a default style attribute.
 */
package ir.dalviro.successtools.wiget;

import android.content.Context;
import android.support.v7.widget.AppCompatCheckBox;
import android.util.AttributeSet;

/**
 * One weekday of a reminder: a check box in the reminder screen's day rows and in the reminder
 * list's rows.
 */
public class DayViewCheckBox extends AppCompatCheckBox {

    public DayViewCheckBox(Context context) {
        super(context);
    }

    public DayViewCheckBox(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DayViewCheckBox(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
