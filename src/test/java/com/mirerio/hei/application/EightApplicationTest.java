package com.mirerio.hei.application;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the app's process starts (the Application that the manifest names runs its onCreate). */
@RunWith(RobolectricTestRunner.class)
public class EightApplicationTest {

    @Test
    public void processStartRunsEightApplicationOnCreate() {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof EightApplication);
        assertSame(app.getApplicationContext(), EightApplication.getContext());
        assertNotNull(EightApplication.sharedPreferences);
        EightApplication.editor.putString("probe", "1").commit();
        assertTrue(app.getSharedPreferences("ZHILIANG_MALL", 0).contains("probe"));
        assertNotNull(EightApplication.getVolleyRequestQueue());
        assertTrue(EightApplication.getNostra13ImageLoader().isInited());
        assertNotNull(EightApplication.getNostra13DisplayImageOptions());
        assertNotNull(EightApplication.locationService);
    }
}
