package com.nortefen.kanpianzhushou.smoke;

import static org.junit.Assert.assertEquals;

import com.nortefen.kanpianzhushou.TestSupport;
import com.nortefen.kanpianzhushou.ui.activity.MainActivity;
import com.google.android.material.tabs.TabLayout;
import com.nortefen.kanpianzhushou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SmokeTest {
    @Test
    public void starts() throws Exception {
        TestSupport.reset();
        MainActivity a = TestSupport.launchMain();
        assertEquals(4, ((TabLayout) a.findViewById(R.id.tab_layout)).getTabCount());
    }
}
