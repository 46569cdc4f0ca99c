// Stand-in for the NumberPicker library (com.shawnlin.numberpicker), which is not served: a picker of
// an int value in [min, max], shown as its displayed value between an up and a down button. Stepping
// wraps around at the ends and tells the OnValueChangeListener; setValue alone does not.
package com.shawnlin.numberpicker;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NumberPicker extends LinearLayout {

    /** Told when the user steps the value. */
    public interface OnValueChangeListener {
        void onValueChange(NumberPicker picker, int oldVal, int newVal);
    }

    private final TextView incrementButton;
    private final TextView valueText;
    private final TextView decrementButton;
    private int minValue = 0;
    private int maxValue = 0;
    private int value = 0;
    private String[] displayedValues;
    private OnValueChangeListener onValueChangeListener;

    public NumberPicker(Context context) {
        this(context, null);
    }

    public NumberPicker(Context context, AttributeSet attrs) {
        // The attribute set only goes to the LinearLayout, so the real picker's np_ layout
        // attributes, such as np_min, np_max and np_value, have no effect here.
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Two arrow buttons stand in for the real picker's scrolling wheel, so the value changes
        // only by taps and no neighbouring values are shown.
        incrementButton = makeText(context, "\u25B2", 14);
        valueText = makeText(context, "", 20);
        decrementButton = makeText(context, "\u25BC", 14);
        addView(incrementButton);
        addView(valueText);
        addView(decrementButton);
        incrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                step(1);
            }
        });
        decrementButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                step(-1);
            }
        });
        updateText();
    }

    private static TextView makeText(Context context, String text, int sizeSp) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        int padding = (int) (6 * context.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        view.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        return view;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
        if (maxValue < minValue) {
            maxValue = minValue;
        }
        setValue(value);
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        if (minValue > maxValue) {
            minValue = maxValue;
        }
        setValue(value);
    }

    /** Value v is shown as displayedValues[v - min]; null shows the number itself. */
    public void setDisplayedValues(String[] displayedValues) {
        this.displayedValues = displayedValues;
        updateText();
    }

    public void setValue(int value) {
        this.value = Math.max(minValue, Math.min(maxValue, value));
        updateText();
    }

    public int getValue() {
        return value;
    }

    public void setTypeface(Typeface typeface) {
        valueText.setTypeface(typeface);
        incrementButton.setTypeface(typeface);
        decrementButton.setTypeface(typeface);
    }

    public void setOnValueChangedListener(OnValueChangeListener onValueChangeListener) {
        this.onValueChangeListener = onValueChangeListener;
    }

    private void step(int delta) {
        int oldValue = value;
        int newValue = value + delta;
        // Wraps at both ends on every step; the real picker wraps only while its selector-wheel
        // wrapping is on.
        if (newValue > maxValue) {
            newValue = minValue;
        } else if (newValue < minValue) {
            newValue = maxValue;
        }
        if (newValue == oldValue) {
            return;
        }
        value = newValue;
        updateText();
        if (onValueChangeListener != null) {
            onValueChangeListener.onValueChange(this, oldValue, newValue);
        }
    }

    private void updateText() {
        int index = value - minValue;
        if (displayedValues != null && index >= 0 && index < displayedValues.length) {
            valueText.setText(displayedValues[index]);
        } else {
            valueText.setText(String.valueOf(value));
        }
    }
}
