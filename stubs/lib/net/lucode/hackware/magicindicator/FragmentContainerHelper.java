// Stand-in for MagicIndicator's FragmentContainerHelper: only getImitativePositionData, which gives the position of
// tab `index`, extrapolating one tab width per step past either end of the list.
package net.lucode.hackware.magicindicator;

import java.util.List;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public final class FragmentContainerHelper {
    private FragmentContainerHelper() {}

    public static PositionData getImitativePositionData(List<PositionData> list, int index) {
        if (index >= 0 && index < list.size()) return list.get(index);
        PositionData edge = index < 0 ? list.get(0) : list.get(list.size() - 1);
        int steps = index < 0 ? index : index - (list.size() - 1);
        int dx = steps * edge.width();
        PositionData p = new PositionData();
        p.mLeft = edge.mLeft + dx;
        p.mRight = edge.mRight + dx;
        p.mTop = edge.mTop;
        p.mBottom = edge.mBottom;
        p.mContentLeft = edge.mContentLeft + dx;
        p.mContentRight = edge.mContentRight + dx;
        p.mContentTop = edge.mContentTop;
        p.mContentBottom = edge.mContentBottom;
        return p;
    }
}
