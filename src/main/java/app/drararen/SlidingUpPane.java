/*
 * Extends SlidingUpPanelLayout with two behaviors. getPanelHeight doubles as a hook that schedules
 * a HomeLayoutUpdateTask on the home root layout. A touch on a hidden panel collapses it instead
 * of reaching the children. setOwner must receive an AppsCallbackHolder for the hook to work, and
 * setPanelHeight only delegates.
 */
package app.drararen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SlidingUpPane extends SlidingUpPanelLayout {
	private LauncherMarker owner;

	/**
	 * When super.getPanelHeight() is below 50, posts HomeLayoutUpdateTask to the host content view. owner
	 * must be an AppsCallbackHolder; any exception is logged, and super.getPanelHeight() is still returned.
	 */
	@Override
	public int getPanelHeight() {
		try {
			if (super.getPanelHeight() < 50) {
				AppsCallbackHolder marker = (AppsCallbackHolder) owner;
				// post queues the task on the root layout's message queue instead of running it
				// during the height query.
				marker.owner.home.rootLayout.post(new HomeLayoutUpdateTask(marker));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.getPanelHeight();
	}

	public SlidingUpPane(Context context) {
		super(context);
	}

	public SlidingUpPane(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public SlidingUpPane(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public void setOwner(LauncherMarker owner) {
		this.owner = owner;
	}

	@Override
	public void setPanelHeight(int mPanelState) {
		super.setPanelHeight(mPanelState);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		// Every event, including moves and ups, is swallowed while the panel is HIDDEN, so
		// children receive nothing until the panel has been collapsed.
		if (super.getPanelState() == PanelState.HIDDEN) {

			setPanelState(PanelState.COLLAPSED);

			return true;
		} else {

			return super.dispatchTouchEvent(event);
		}
	}
}
