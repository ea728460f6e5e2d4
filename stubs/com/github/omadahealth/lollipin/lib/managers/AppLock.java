package com.github.omadahealth.lollipin.lib.managers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

/**
 * Stand-in for LolliPin's AppLock: keeps the PIN (as a salted SHA-256 hash), the timeout and the
 * time the user was last active, in the app's own SharedPreferences file. A PinActivity coming
 * back after more than the timeout shows the PIN screen. The fingerprint setting is kept, but
 * this PIN screen asks for the PIN only.
 */
public class AppLock {
    public static final int ENABLE_PINLOCK = 0;
    public static final int DISABLE_PINLOCK = 1;
    public static final int CHANGE_PIN = 2;
    public static final int CONFIRM_PIN = 3;
    public static final int UNLOCK_PIN = 4;
    public static final String EXTRA_TYPE = "type";

    private static final String PREFS = "lollipin_app_lock";
    private static final String KEY_HASH = "pin_hash";
    private static final String KEY_SALT = "pin_salt";
    private static final String KEY_TIMEOUT = "timeout";
    private static final String KEY_LAST_ACTIVE = "last_active";
    private static final String KEY_FINGERPRINT = "fingerprint";

    private final SharedPreferences prefs;
    Class<? extends AppLockActivity> lockActivity;
    int logoId;

    AppLock(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The drawable shown at the top of the PIN screen. */
    public void setLogoId(int logoId) {
        this.logoId = logoId;
    }

    /** How long, in milliseconds, the user may be away before the PIN is asked again. */
    public void setTimeout(long timeout) {
        prefs.edit().putLong(KEY_TIMEOUT, timeout).apply();
    }

    public void setFingerprintAuthEnabled(boolean enabled) {
        prefs.edit().putBoolean(KEY_FINGERPRINT, enabled).apply();
    }

    public boolean isPasscodeSet() {
        return prefs.contains(KEY_HASH);
    }

    public boolean checkPasscode(String passcode) {
        String salt = prefs.getString(KEY_SALT, null);
        return salt != null && hash(salt, passcode).equals(prefs.getString(KEY_HASH, null));
    }

    /** Marks the user as active now. */
    public void setLastActiveMillis() {
        prefs.edit().putLong(KEY_LAST_ACTIVE, System.currentTimeMillis()).apply();
    }

    void setPasscode(String passcode) {
        byte[] bytes = new byte[16];
        new SecureRandom().nextBytes(bytes);
        String salt = hex(bytes);
        prefs.edit().putString(KEY_SALT, salt).putString(KEY_HASH, hash(salt, passcode)).apply();
    }

    /** Called by PinActivity and PinCompatActivity when they come to the front. */
    public void onActivityResumed(Activity activity) {
        if (isPasscodeSet() && System.currentTimeMillis() - prefs.getLong(KEY_LAST_ACTIVE, 0) > prefs.getLong(KEY_TIMEOUT, 0)) {
            Intent intent = new Intent(activity, lockActivity);
            intent.putExtra(EXTRA_TYPE, UNLOCK_PIN);
            activity.startActivity(intent);
        }
    }

    /** Called by PinActivity and PinCompatActivity when they leave the front. */
    public void onActivityPaused(Activity activity) {
        setLastActiveMillis();
    }

    private static String hash(String salt, String passcode) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            return hex(digest.digest((salt + passcode).getBytes(StandardCharsets.UTF_8)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder text = new StringBuilder();
        for (byte b : bytes) {
            text.append(String.format("%02x", b));
        }
        return text.toString();
    }
}
