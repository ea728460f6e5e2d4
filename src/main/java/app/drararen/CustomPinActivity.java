/*
 * PIN lock screen on top of the lollipin AppLockActivity, using a 4-digit PIN. On success it
 * launches the app component named in the "pack" bundle extra and stores that package in
 * Home.lastLockedPackage. Failed attempts, the forgot dialog and the back key do nothing.
 */
package app.drararen;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

public class CustomPinActivity extends com.github.omadahealth.lollipin.lib.managers.AppLockActivity implements Serializable
{
    private static final long serialVersionUID = 6608307181894095206L;

    @Override
    public void onPinFailure(int digit)
    {
    }

    @Override
    public void onPinSuccess(int index)
    {
        Bundle bundle = getIntent().getBundleExtra("pack");

        // With no "pack" bundle, a correct PIN launches nothing. Missing keys fall back to empty
        // strings.
        if (bundle != null)
        {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            intent.setComponent(new ComponentName(bundle.getString("package", ""), bundle.getString("appname", "")));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            startActivity(intent);
            Home.lastLockedPackage = bundle.getString("package", "");
        }
    }

    @Override
    public int getPinLength(){
        return 4;
    }

    @Override
    public List<Integer> getBackableTypes() {
        return Arrays.asList(0, 2, 1, 4);
    }

    @Override
    public int getType() {
        return super.getType();
    }

    @Override
    public void showForgotDialog(){
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * The body is empty and super is not called, so the back key cannot close the lock screen.
     */
    @Override
    public void onBackPressed(){
    }

}
