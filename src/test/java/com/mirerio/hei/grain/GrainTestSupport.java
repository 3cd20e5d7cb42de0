package com.mirerio.hei.grain;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

import com.mirerio.hei.JobTestSupport;

/** What the tests of jobs O and P share beyond JobTestSupport: the seller, the place, texts on screen. */
final class GrainTestSupport {
    /** The seeded grain seller (seed-grain.json): three grain-sale orders. */
    static final String SELLER = "50001";
    /** Harbin, where the depots of the seed are. */
    static final String LAT = "45.75";
    static final String LON = "126.63";

    private GrainTestSupport() {
    }

    /** The view on the screen showing exactly this text (there must be one). */
    static View findText(Activity a, String text) {
        View v = JobTestSupport.findText(a.getWindow().getDecorView(), text);
        assertNotNull("nothing shows " + text, v);
        return v;
    }
}
