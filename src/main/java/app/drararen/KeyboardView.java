/*
 * A four-digit PIN pad that unlocks one app. Digit keys append their label to a password field.
 * When the field reaches four characters, it is checked against the LockManager app-lock passcode.
 * A match launches the app in itemContainer; a mismatch clears the field, plays a shake animation
 * and shows a toast. The clear and backspace keys edit the field and are matched by view id.
 */
package app.drararen;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

public class KeyboardView extends FrameLayout implements View.OnClickListener {

    /**
     * The app to launch after a correct PIN, set through setItemContainer. If it is null, a
     * correct PIN does nothing.
     */
    ItemContainer itemContainer;
    private EditText passwordField;
    com.github.omadahealth.lollipin.lib.managers.LockManager lockManager;

    /**
     * Every constructor calls this. This view listens to all twelve keys, and onClick tells digits
     * apart by tag rather than by id.
     */
    private void initKeypad() {
        FrameLayout.inflate(getContext(), R.layout.keyboard, this);
        passwordField = (EditText) findChildView(R.id.password_field);
        findChildView(R.id.t9_key_0).setOnClickListener(this);
        findChildView(R.id.t9_key_1).setOnClickListener(this);
        findChildView(R.id.t9_key_2).setOnClickListener(this);
        findChildView(R.id.t9_key_3).setOnClickListener(this);
        findChildView(R.id.t9_key_4).setOnClickListener(this);
        findChildView(R.id.t9_key_5).setOnClickListener(this);
        findChildView(R.id.t9_key_6).setOnClickListener(this);
        findChildView(R.id.t9_key_7).setOnClickListener(this);
        findChildView(R.id.t9_key_8).setOnClickListener(this);
        findChildView(R.id.t9_key_9).setOnClickListener(this);
        findChildView(R.id.t9_key_clear).setOnClickListener(this);
        findChildView(R.id.t9_key_backspace).setOnClickListener(this);
    }

    public KeyboardView(Context context) {
        super(context);
        initKeypad();
    }

    public KeyboardView(Context context, AttributeSet set) {
        super(context, set);
        initKeypad();
    }

    public KeyboardView(Context context, AttributeSet set, int n) {
        super(context, set, n);
        initKeypad();
    }

    protected View findChildView(int layoutId) {
        return super.findViewById(layoutId);
    }

    public void setItemContainer(ItemContainer container) {
        this.itemContainer = container;
    }

    @Override
    public void onClick(View v) {
        // A digit key must carry the tag "number_button" and show its digit as its text, because
        // that text is what gets appended.
        if (v.getTag() != null && "number_button".equals(v.getTag())) {
            passwordField.append(((TextView) v).getText());

            // The check runs only when the length becomes exactly 4. If the lock is off or no
            // passcode is set, the digits stay, and later taps push the length past 4 without any
            // check.
            if (passwordField.length() == 4) {

                lockManager = com.github.omadahealth.lollipin.lib.managers.LockManager.getInstance();

                if (lockManager != null && lockManager.isAppLockEnabled()) {

                    if (lockManager.getAppLock().isPasscodeSet()) {
                        if (!lockManager.getAppLock().checkPasscode(String.valueOf(passwordField.getText())))
                        {
                            // The field is emptied so the next attempt starts from zero digits.
                            passwordField.setText(null);
                            YoYo.with(Techniques.Tada).duration(300).playOn(this);
                            Toast.makeText(getContext(), "Incorrect Password", Toast.LENGTH_SHORT).show();


                        } else {
                            if (itemContainer != null) {


                                try {
                                    // Starts the stored component as a launcher entry; any failure
                                    // is logged and reported in a toast.
                                    LayoutUtils.dismissPopups();
                                    Intent i1 = new Intent(Intent.ACTION_MAIN);
                                    i1.addCategory(Intent.CATEGORY_LAUNCHER);
                                    // The component is built from the stored package name, with
                                    // the value of getAppname() used as the class name.
                                    i1.setComponent(new ComponentName(itemContainer.getPackagename(), itemContainer.getAppname()));
                                    // NEW_TASK is needed to start an activity from a view's
                                    // context. SINGLE_TOP reuses the target if it is already on
                                    // top.
                                    i1.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                                    getContext().startActivity(i1);

                                } catch (Exception e) {
                                    Log.e("recent click", "" + e.toString());
                                    Toast.makeText(getContext(), "Application Not Found", Toast.LENGTH_SHORT).show();

                                }

                            }


                        }
                    }

                }

            }

            // Digit taps end here, so they never reach the id switch below.
            return;
        }
        switch (v.getId()) {
            case R.id.t9_key_backspace:
                Editable text = passwordField.getText();
                int length = text.length();
                // Backspace on an empty field does nothing.
                if (length > 0) {
                    text.delete(length - 1, length);
                }
                break;
            case R.id.t9_key_clear:
                passwordField.setText(null);
                break;
        }
    }
}
