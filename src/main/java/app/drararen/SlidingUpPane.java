package app.drararen;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class SlidingUpPane extends SlidingUpPanelLayout {
	private LauncherMarker owner;

	/**
	 * When super.b() is below 50, posts PanelThresholdRunnable to the host content view. owner
	 * must be a LauncherMarkerImpl; any exception is logged, and super.b() is still returned.
	 */
	public int b() {
		try {
			if (super.b() < 50) {
				LauncherMarkerImpl marker = (LauncherMarkerImpl) owner;
				marker.parent.host.contentView.post(new PanelThresholdRunnable(marker));
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		return super.b();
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

	public void c(int mPanelState) {
		super.c(mPanelState);
	}

	/**
	 * A touch while the panel is HIDDEN only collapses it and is consumed, so it never reaches
	 * children.
	 */
	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		if (super.getPanelState() == PanelState.HIDDEN) {

			setPanelState(PanelState.COLLAPSED);

			return true;
		} else {

			return super.dispatchTouchEvent(event);
		}
	}
}
