/*
 * Pins three R constants to fixed numbers and checks that each number resolves through the app's
 * Resources to the expected entry name. Code that uses the raw numbers therefore points at the
 * same view, layout and drawable as the named constants.
 */
package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The resource numbers the code was written against stand in the compiled resource table. */
@RunWith(RobolectricTestRunner.class)
public class ResourceIdsTest {

    @Test
    public void fixedIdsKeepTheirNumbers() {
        assertEquals(0x7f090047, R.id.adViewLarge);
        assertEquals(0x7f0c0023, R.layout.calendar_activity_view);
        assertEquals(0x7f08007d, R.drawable.arrow_up);
        // The reverse lookup shows that each number names the expected resource, and not merely
        // that the constant holds that value.
        Resources res = RuntimeEnvironment.getApplication().getResources();
        assertEquals("adViewLarge", res.getResourceEntryName(0x7f090047));
        assertEquals("calendar_activity_view", res.getResourceEntryName(0x7f0c0023));
        assertEquals("arrow_up", res.getResourceEntryName(0x7f08007d));
    }
}
