package app.drararen;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.UserHandle;

/**
 * Wrapper around {@link UserHandle}; the current user is stored as null.
 */
public class UserHandleWrapper {
    private final Object user;
    public UserHandleWrapper(){
        // The no-argument form stands for the current user.
        this(0,null);
    }
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public UserHandleWrapper(long serialNumber, UserHandle user) {
        // The current user is normalized to null, so getUser always returns the live process
        // handle for it.
        if (user == null || android.os.Process.myUserHandle().equals(user)) {
            // return default user handle
            this.user = null;
        } else {
            // otherwise, use the user passed in
            this.user = user;
        }
    }


    /**
     * Use to get the actual {@link UserHandle} instead of
     * depending on any UserHandle usages directly.
     * @return current UserHandle.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public UserHandle getUser() {
        if (this.user != null) {
            return (UserHandle) this.user;
        }
        return android.os.Process.myUserHandle();
    }



}
