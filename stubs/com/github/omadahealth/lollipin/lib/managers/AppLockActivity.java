package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

/**
 * Stand-in for LolliPin's AppLockActivity: a PIN pad built in code. The intent extra "type" says
 * what it is for: AppLock.ENABLE_PINLOCK asks for a new PIN twice and stores it;
 * AppLock.UNLOCK_PIN checks the PIN against the stored one. Success sets RESULT_OK, calls
 * onPinSuccess and closes; a wrong PIN calls onPinFailure and asks again.
 */
public abstract class AppLockActivity extends Activity {
    private int type;
    private String firstPin;
    private final StringBuilder entered = new StringBuilder();
    private int attempts = 1;
    private boolean unlocked;
    private TextView titleView;
    private TextView dotsView;
    private Button forgotButton;

    public abstract void showForgotDialog();

    public abstract void onPinFailure(int attempts);

    public abstract void onPinSuccess(int attempts);

    public int getType() {
        return type;
    }

    public int getPinLength() {
        return 4;
    }

    /** The types whose screen the back key may close. */
    public List<Integer> getBackableTypes() {
        // The library's default is CHANGE_PIN and DISABLE_PINLOCK; this stub lets back close only
        // the choose and confirm steps, so on the unlock, change and disable screens back does
        // nothing.
        return Arrays.asList(AppLock.ENABLE_PINLOCK, AppLock.CONFIRM_PIN);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        type = getIntent().getIntExtra(AppLock.EXTRA_TYPE, AppLock.UNLOCK_PIN);
        float density = getResources().getDisplayMetrics().density;

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        ImageView logo = new ImageView(this);
        AppLock appLock = LockManager.getInstance().getAppLock();
        if (appLock != null && appLock.logoId != 0) {
            logo.setImageResource(appLock.logoId);
        }
        root.addView(logo, new LinearLayout.LayoutParams((int) (64 * density), (int) (64 * density)));
        titleView = new TextView(this);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        titleView.setGravity(Gravity.CENTER);
        root.addView(titleView);
        dotsView = new TextView(this);
        dotsView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
        dotsView.setGravity(Gravity.CENTER);
        root.addView(dotsView);

        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "?", "0", "\u232B"};
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            if (i % 3 == 0) {
                row = new LinearLayout(this);
                root.addView(row);
            }
            final String key = keys[i];
            Button button = new Button(this);
            button.setText(key);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(key);
                }
            });
            if (key.equals("?")) {
                button.setText("Forgot?");
                forgotButton = button;
            }
            row.addView(button, new LinearLayout.LayoutParams((int) (88 * density), (int) (64 * density)));
        }
        setContentView(root);
        showState(null);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        type = intent.getIntExtra(AppLock.EXTRA_TYPE, AppLock.UNLOCK_PIN);
        firstPin = null;
        entered.setLength(0);
        showState(null);
    }

    @Override
    protected void onPause() {
        // Leaving after a success counts as activity, so the screen underneath does not lock again.
        if (unlocked) {
            LockManager.getInstance().getAppLock().setLastActiveMillis();
        }
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        if (getBackableTypes().contains(getType())) {
            super.onBackPressed();
        }
    }

    private void onKey(String key) {
        if (key.equals("?")) {
            showForgotDialog();
        } else if (key.equals("\u232B")) {
            if (entered.length() > 0) {
                entered.setLength(entered.length() - 1);
            }
            showState(null);
        } else if (entered.length() < getPinLength()) {
            entered.append(key);
            showState(null);
            if (entered.length() == getPinLength()) {
                String pin = entered.toString();
                entered.setLength(0);
                onPinEntered(pin);
            }
        }
    }

    private void onPinEntered(String pin) {
        AppLock appLock = LockManager.getInstance().getAppLock();
        switch (getType()) {
            case AppLock.ENABLE_PINLOCK:
                firstPin = pin;
                type = AppLock.CONFIRM_PIN;
                showState(null);
                break;
            case AppLock.CONFIRM_PIN:
                if (pin.equals(firstPin)) {
                    appLock.setPasscode(pin);
                    succeed(appLock);
                } else {
                    firstPin = null;
                    type = AppLock.ENABLE_PINLOCK;
                    fail("The PINs do not match");
                }
                break;
            // DISABLE_PINLOCK and CHANGE_PIN also land here. In LolliPin a correct PIN then
            // removes the stored PIN or moves on to choosing a new one. This stub only checks the
            // PIN and closes, so the stored PIN stays the same.
            default:
                if (appLock.checkPasscode(pin)) {
                    succeed(appLock);
                } else {
                    fail("Wrong PIN");
                }
                break;
        }
    }

    private void succeed(AppLock appLock) {
        unlocked = true;
        appLock.setLastActiveMillis();
        setResult(RESULT_OK);
        onPinSuccess(attempts);
        finish();
    }

    private void fail(String message) {
        onPinFailure(attempts++);
        showState(message);
    }

    private void showState(String message) {
        int current = getType();
        String title = current == AppLock.ENABLE_PINLOCK ? "Choose a PIN"
                : current == AppLock.CONFIRM_PIN ? "Confirm your PIN" : "Enter your PIN";
        titleView.setText(message == null ? title : message + ". " + title);
        StringBuilder dots = new StringBuilder();
        for (int i = 0; i < getPinLength(); i++) {
            dots.append(i < entered.length() ? '\u25CF' : '\u25CB');
        }
        dotsView.setText(dots);
        forgotButton.setVisibility(current == AppLock.UNLOCK_PIN ? View.VISIBLE : View.INVISIBLE);
    }
}
