package app.drararen;

import android.app.Activity;
import android.content.ClipData;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewRootImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The host's drag and drop. Robolectric's window has no valid surface, so View.startDragAndDrop
 * logs "startDragAndDrop called with an invalid surface" and returns false. Here the system
 * accepts the drag and keeps its clip and local state; {@link #send} then plays the system's
 * part, handing the window's root each DragEvent as the window manager does (the platform's
 * ViewRootImpl routes it to the views under the finger and sends ENTERED/EXITED).
 * The implementation is static: a View shadow's instance method would be cast to the shadow of
 * every ViewGroup, which is Robolectric's own.
 */
@Implements(View.class)
public class HostDragAndDrop {
    static ClipData clip;
    static Object localState;

    @Implementation
    protected static boolean startDragAndDrop(ClipData data, View.DragShadowBuilder shadowBuilder, Object myLocalState, int flags) {
        clip = data;
        localState = myLocalState;
        return true;
    }

    /** Forgets the last drag. */
    static void reset() {
        clip = null;
        localState = null;
    }

    /** The system's DragEvent of the action at window point (x, y), delivered to the activity's window. */
    static void send(Activity activity, int action, float x, float y, boolean result) {
        ViewRootImpl root = activity.getWindow().getDecorView().getViewRootImpl();
        ReflectionHelpers.callInstanceMethod(root, "setLocalDragState", ClassParameter.from(Object.class, localState));
        DragEvent event = DragEvent.obtain(action, x, y, 0f, 0f, 0, localState,
                clip == null ? null : clip.getDescription(), action == DragEvent.ACTION_DROP ? clip : null,
                null, null, result);
        root.dispatchDragEvent(event);
        ShadowLooper.idleMainLooper();
    }
}
