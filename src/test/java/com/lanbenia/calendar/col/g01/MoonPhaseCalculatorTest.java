package com.lanbenia.calendar.col.g01;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The native moon phases for January 2024, whose four principal phases are known, and a leap February. */
@RunWith(RobolectricTestRunner.class)
public class MoonPhaseCalculatorTest {

    @Test
    public void principalPhasesFallOnTheirDays() {
        MoonPhaseCalculator calculator = new MoonPhaseCalculator();
        calculator.calculate(2024, 1);
        // Last quarter 4 Jan, new moon 11 Jan, first quarter 18 Jan, full moon 25 Jan.
        int[] days = {4, 11, 18, 25};
        int[] types = {3, 0, 1, 2};
        for (int i = 0; i < days.length; i++) {
            assertEquals("type of day " + days[i], types[i], calculator.phaseTypes[days[i] - 1]);
        }
        assertEquals(-1, calculator.phaseTypes[14 - 1]);
        // The phase value is in quarters (MoonDayView draws 0..4); as the moon's age at noon that is
        // near 0 days at the new moon and near 14.8 days at the full moon.
        double synodicQuarter = 29.530588 / 4;
        assertEquals(0.0, calculator.phaseValues[11 - 1] * synodicQuarter, 0.4);
        assertEquals(14.8, calculator.phaseValues[25 - 1] * synodicQuarter, 0.75);
        assertEquals(1.0, calculator.phaseValues[18 - 1], 0.1);
        assertEquals(3.0, calculator.phaseValues[4 - 1], 0.1);

        // A leap February fills day 29 and not day 30.
        calculator = new MoonPhaseCalculator();
        calculator.calculate(2024, 2);
        assertEquals(2.6, calculator.phaseValues[29 - 1], 0.1);
        assertEquals(0.0, calculator.phaseValues[30 - 1], 0.0);
    }
}
