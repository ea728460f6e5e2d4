package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Stand-in for MagicIndicator's FragmentContainerHelper, reduced to getImitativePositionData: the
 * position of an item, imagined beyond either end of the list by repeating the end item's width.
 */
public final class FragmentContainerHelper {
    private FragmentContainerHelper() {
    }

    public static PositionData getImitativePositionData(List<PositionData> positions, int index) {
        if (index >= 0 && index < positions.size()) {
            return positions.get(index);
        }
        PositionData end = index < 0 ? positions.get(0) : positions.get(positions.size() - 1);
        int steps = index < 0 ? index : index - (positions.size() - 1);
        int shift = steps * (end.mContentRight - end.mContentLeft);
        PositionData result = new PositionData();
        result.mContentLeft = end.mContentLeft + shift;
        result.mContentRight = end.mContentRight + shift;
        result.mContentTop = end.mContentTop;
        result.mContentBottom = end.mContentBottom;
        return result;
    }
}
