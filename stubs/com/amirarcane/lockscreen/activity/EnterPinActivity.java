// Stand-in for the lockscreen library (com.amirarcane.lockscreen), which is not served: a 4-digit PIN
// screen. In set mode the new PIN is entered twice and, when both match, stored (as a SHA-256 hash) in
// this screen's own SharedPreferences; in check mode the entered PIN is compared with the stored one
// (with none stored yet it sets one). Success returns RESULT_OK; back returns RESULT_BACK_PRESSED.
// Needs a manifest <activity> entry.
package com.amirarcane.lockscreen.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EnterPinActivity extends Activity {

    public static final int RESULT_BACK_PRESSED = RESULT_FIRST_USER;
    public static final String EXTRA_SET_PIN = "set_pin";
    public static final String EXTRA_FONT_TEXT = "textFont";
    public static final String EXTRA_FONT_NUM = "numFont";

    private static final String PREFERENCES = "lockscreen_pin";
    private static final String KEY_PIN = "pin";
    private static final int PIN_LENGTH = 4;

    private final StringBuilder entered = new StringBuilder();
    private boolean setPin;
    private String firstPin;
    private TextView titleView;
    private TextView dotsView;

    /** fontText and fontNum are asset paths of the fonts for the texts and the digits (null: default). */
    public static Intent getIntent(Context context, boolean setPin, String fontText, String fontNum) {
        Intent intent = new Intent(context, EnterPinActivity.class);
        intent.putExtra(EXTRA_SET_PIN, setPin);
        intent.putExtra(EXTRA_FONT_TEXT, fontText);
        intent.putExtra(EXTRA_FONT_NUM, fontNum);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPin = getIntent().getBooleanExtra(EXTRA_SET_PIN, false) || storedPinHash() == null;
        Typeface textFont = assetFont(getIntent().getStringExtra(EXTRA_FONT_TEXT));
        Typeface numFont = assetFont(getIntent().getStringExtra(EXTRA_FONT_NUM));
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);

        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        titleView.setGravity(Gravity.CENTER);
        if (textFont != null) {
            titleView.setTypeface(textFont);
        }
        root.addView(titleView);

        dotsView = new TextView(this);
        dotsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 28);
        dotsView.setGravity(Gravity.CENTER);
        dotsView.setPadding(0, (int) (16 * density), 0, (int) (16 * density));
        root.addView(dotsView);

        GridLayout keypad = new GridLayout(this);
        keypad.setColumnCount(3);
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", "\u232B"};
        for (final String key : keys) {
            Button button = new Button(this);
            button.setText(key);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 22);
            if (numFont != null) {
                button.setTypeface(numFont);
            }
            if (key.isEmpty()) {
                button.setVisibility(View.INVISIBLE);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onKey(key);
                }
            });
            GridLayout.LayoutParams params = new GridLayout.LayoutParams();
            params.width = (int) (80 * density);
            params.height = (int) (64 * density);
            keypad.addView(button, params);
        }
        root.addView(keypad);
        setContentView(root);
        showPrompt(setPin ? "Enter a new PIN" : "Enter your PIN");
    }

    private Typeface assetFont(String path) {
        if (path == null) {
            return null;
        }
        try {
            return Typeface.createFromAsset(getAssets(), path);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void showPrompt(String prompt) {
        titleView.setText(prompt);
        updateDots();
    }

    private void updateDots() {
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < PIN_LENGTH; i++) {
            dots.append(i < entered.length() ? '\u25CF' : '\u25CB');
        }
        dotsView.setText(dots);
    }

    private void onKey(String key) {
        if (key.isEmpty()) {
            return;
        }
        if (key.equals("\u232B")) {
            if (entered.length() > 0) {
                entered.deleteCharAt(entered.length() - 1);
            }
            updateDots();
            return;
        }
        if (entered.length() >= PIN_LENGTH) {
            return;
        }
        entered.append(key);
        updateDots();
        if (entered.length() == PIN_LENGTH) {
            String pin = entered.toString();
            entered.setLength(0);
            if (setPin) {
                onNewPinEntered(pin);
            } else {
                onPinEntered(pin);
            }
        }
    }

    /** First entry is kept; the second must match it, then the PIN is stored. */
    private void onNewPinEntered(String pin) {
        if (firstPin == null) {
            firstPin = pin;
            showPrompt("Enter the new PIN again");
        } else if (firstPin.equals(pin)) {
            getSharedPreferences(PREFERENCES, MODE_PRIVATE).edit().putString(KEY_PIN, sha256(pin)).apply();
            setResult(RESULT_OK);
            finish();
        } else {
            firstPin = null;
            showPrompt("The PINs did not match. Enter a new PIN");
        }
    }

    private void onPinEntered(String pin) {
        if (sha256(pin).equals(storedPinHash())) {
            setResult(RESULT_OK);
            finish();
        } else {
            showPrompt("Wrong PIN. Try again");
        }
    }

    private String storedPinHash() {
        SharedPreferences preferences = getSharedPreferences(PREFERENCES, MODE_PRIVATE);
        return preferences.getString(KEY_PIN, null);
    }

    private static String sha256(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_BACK_PRESSED);
        super.onBackPressed();
    }
}
