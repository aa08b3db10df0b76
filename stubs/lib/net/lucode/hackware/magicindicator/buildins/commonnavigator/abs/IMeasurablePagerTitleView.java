// Stand-in for MagicIndicator's IMeasurablePagerTitleView: a title that reports its content's bounds (own pixels).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();
    int getContentTop();
    int getContentRight();
    int getContentBottom();
}
