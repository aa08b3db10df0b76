// Stand-in for MagicIndicator's ArgbEvaluatorHolder: blends two ARGB colours channel by channel.
package net.lucode.hackware.magicindicator.buildins;

public final class ArgbEvaluatorHolder {
    private ArgbEvaluatorHolder() {}

    public static int eval(float fraction, int startValue, int endValue) {
        int color = 0;
        for (int shift = 0; shift <= 24; shift += 8) {
            int a = (startValue >>> shift) & 0xff, b = (endValue >>> shift) & 0xff;
            color |= (Math.round(a + (b - a) * fraction) & 0xff) << shift;
        }
        return color;
    }
}
