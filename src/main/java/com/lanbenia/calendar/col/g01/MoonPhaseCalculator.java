/*
 * Loads the native library "moonphase" when the class is loaded. calculate has native code fill
 * both arrays in place for the given month, and callers read them afterwards.
 */
package com.lanbenia.calendar.col.g01;

public class MoonPhaseCalculator {
	public final double[] phaseValues = new double[42];
	public final int[] phaseTypes = new int[42];
	
	static {
		System.loadLibrary("moonphase");
	}

	public final void calculate(int year, int month) {
		try {
			calcNative (year, month, phaseValues, phaseTypes);
		} catch(Exception e) {
		}
	}

	private native void calcNative(int startyear, int startmonth,
			double[] phaseValues, int[] phaseTypes);
}
