// Stand-in for AndroidAutoSize (me.jessyan:autosize, JCenter/JitPack only, not served on Maven
// Central): sets the density of a Resources so that the design size fills the screen.
package me.jessyan.autosize;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AutoSizeCompat {

    private AutoSizeCompat() {
    }

    /** Adapts to the design size of {@link AutoSizeConfig}; does nothing while it is unset. */
    public static void autoConvertDensityOfGlobal(Resources resources) {
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        autoConvertDensity(resources,
                config.baseOnWidth ? config.designWidthInDp : config.designHeightInDp, config.baseOnWidth);
    }

    /**
     * Makes {@code sizeInDp} dp span the screen's width (or height): density = screen px / sizeInDp.
     */
    public static void autoConvertDensity(Resources resources, float sizeInDp, boolean isBaseOnWidth) {
        if (sizeInDp <= 0) {
            return;
        }
        AutoSizeConfig config = AutoSizeConfig.getInstance();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        int screen = isBaseOnWidth
                ? (config.screenWidth > 0 ? config.screenWidth : metrics.widthPixels)
                : (config.screenHeight > 0 ? config.screenHeight : metrics.heightPixels);
        float fontRatio = metrics.density > 0 ? metrics.scaledDensity / metrics.density : 1f;
        float density = screen / sizeInDp;
        metrics.density = density;
        metrics.densityDpi = (int) (density * DisplayMetrics.DENSITY_DEFAULT);
        metrics.scaledDensity = density * fontRatio;
    }
}
