/*
 * Converts dp and sp values to whole pixels using the system display metrics, and each constant
 * supplies its own scale factor.
 */
package com.mirerio.hei.view;

import android.content.res.Resources;
import android.util.DisplayMetrics;

public enum PixValue {

    /**
     * dp
     */
    dip {
        @Override
        public int valueOf(float value) {
            // Math.round rounds halves up: at density 1.5, 10 dp gives 15 px and 3 dp gives 4.5,
            // which rounds to 5.
            return Math.round(m.density * value);
        }
    },
    /**
     * sp
     */
    sp {
        @Override
        public int valueOf(float value) {
            return Math.round(m.scaledDensity * value);
        }
    };

    /**
     * Read once when the enum loads, from system resources rather than an app context.
     */
    public static DisplayMetrics m = Resources.getSystem().getDisplayMetrics();

    /**
     * dp、sp转换为px
     *
     * @param value
     * @return
     */
    public abstract int valueOf(float value);

}
