package net.lucode.hackware.magicindicator;

import androidx.viewpager.widget.ViewPager;

import java.util.Arrays;

/**
 * Stand-in for MagicIndicator's NavigatorHelper: turns pager scrolling into per-item events. Each
 * item has a degree of being shown (1 for the page in view, 0 for pages out of view, in between
 * while scrolling); a rising degree is reported as onEnter(degree), a falling one as
 * onLeave(1 - degree). The page in view is reported selected, the one before it deselected.
 * Without skim-over, pages passed over while the pager settles on a far page are not reported.
 */
public class NavigatorHelper {
    private OnNavigatorScrollListener listener;
    private boolean skimOver;
    private int totalCount;
    private float[] shown = new float[0];
    private int selected = -1;
    private int lastSelected = -1;
    private int scrollState = ViewPager.SCROLL_STATE_IDLE;
    private float lastPositionSum;

    public void setNavigatorScrollListener(OnNavigatorScrollListener listener) {
        this.listener = listener;
    }

    public void setSkimOver(boolean skimOver) {
        this.skimOver = skimOver;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
        shown = new float[totalCount];
        // NaN: not reported yet, so the first scroll reports every item.
        Arrays.fill(shown, Float.NaN);
        selected = -1;
        lastSelected = -1;
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        float positionSum = position + positionOffset;
        boolean leftToRight = positionSum >= lastPositionSum;
        lastPositionSum = positionSum;
        if (scrollState == ViewPager.SCROLL_STATE_IDLE && positionOffset == 0) {
            select(position);
        }
        for (int i = 0; i < totalCount; i++) {
            if (!skimOver && scrollState == ViewPager.SCROLL_STATE_SETTLING && i != selected && i != lastSelected) {
                continue;
            }
            float degree = i == position ? 1 - positionOffset : (i == position + 1 ? positionOffset : 0);
            show(i, degree, leftToRight);
        }
    }

    public void onPageSelected(int position) {
        select(position);
    }

    public void onPageScrollStateChanged(int state) {
        scrollState = state;
        if (state == ViewPager.SCROLL_STATE_IDLE) {
            for (int i = 0; i < totalCount; i++) {
                show(i, i == selected ? 1 : 0, false);
            }
        }
    }

    private void select(int index) {
        if (index == selected || index < 0 || index >= totalCount) {
            return;
        }
        lastSelected = selected;
        selected = index;
        if (listener != null) {
            if (lastSelected >= 0 && lastSelected < totalCount) {
                listener.onDeselected(lastSelected, totalCount);
            }
            listener.onSelected(selected, totalCount);
        }
    }

    private void show(int index, float degree, boolean leftToRight) {
        float before = shown[index];
        if (before == degree || listener == null) {
            return;
        }
        shown[index] = degree;
        boolean entering = Float.isNaN(before) ? degree > 0 : degree > before;
        if (entering) {
            listener.onEnter(index, totalCount, degree, leftToRight);
        } else {
            listener.onLeave(index, totalCount, 1 - degree, leftToRight);
        }
    }

    public interface OnNavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }
}
