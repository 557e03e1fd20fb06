/*
 * Tests static helpers in Util for histograms, min and max, pie degrees, conversions and axis
 * labels. Most take an array as Object and return null for element types they do not handle, such
 * as float.
 */
package vis.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;

import org.junit.jupiter.api.Test;

class UtilTest {

	@Test
	void histogramsBinEveryValueAndBoundTheFrequencies() {
		// Four bins over values 0 to 3 give each value its own bin, so frequencies are 1 to 4.
		HistoData h = Util.computeHistogram(new int[] {0, 1, 1, 2, 2, 2, 3, 3, 3, 3}, 4);
		assertArrayEquals(new int[] {1, 2, 3, 4}, h.getFrequency());
		assertArrayEquals(new int[] {0, 3}, (int[]) h.getBinMinmax());
		assertArrayEquals(new int[] {1, 4}, h.getFreqMinmax());
		// Range 1 to 3 in three bins gives width 2/3, so 1 and 1.5 fall in bin 0 and 3 in the
		// last.
		assertArrayEquals(new int[] {2, 0, 1}, Util.computeHistogram(new double[] {1, 1.5, 3}, 3).getFrequency());
		assertNull(Util.computeHistogram(null, 4));
		assertNull(Util.computeHistogram(new int[] {1}, 0));
		assertNull(Util.computeHistogram(new float[] {1}, 4));

		int[] bins = new int[2], binMinmax = new int[2], freqs = new int[2];
		// This form fills the caller's arrays; range 3 to 12 puts 3 in bin 0 and both 12s in bin
		// 1.
		Util.computeHistogram(new int[] {3, 12, 12}, 2, bins, binMinmax, freqs);
		assertArrayEquals(new int[] {1, 2}, bins);
		assertArrayEquals(new int[] {3, 12}, binMinmax);
		assertArrayEquals(new int[] {1, 2}, freqs);
		double[] dMinmax = new double[2];
		Util.computeHistogram(new double[] {0, 9}, 2, bins = new int[2], dMinmax, freqs);
		assertArrayEquals(new int[] {1, 1}, bins);
	}

	@Test
	void minMaxOfArraysAndOfArraysOfArrays() {
		// The margin is a percent of the range and lowers only the minimum: 20% of 100 is 20, so
		// 10 becomes -10 while 110 stays.
		assertArrayEquals(new int[] {-10, 110}, (int[]) Util.getMinMax(new int[] {110, 10, 50}, 20));
		assertArrayEquals(new double[] {-1, 4}, (double[]) Util.getMinMax(new double[] {4, 0}, 25), 1e-9);
		assertArrayEquals(new short[] {2, 7}, (short[]) Util.getMinMax(new short[] {7, 2}));
		// An array of arrays gives min and max over all inner arrays, typed like them.
		assertArrayEquals(new long[] {-3, 8}, (long[]) Util.getMinMax(new Object[] {new long[] {1, 8}, new long[] {-3}}));
		assertArrayEquals(new double[] {-2, 5}, (double[]) Util.getMinMax(new Object[] {new double[] {-2}, new double[] {5}}), 1e-9);
		assertNull(Util.getMinMax(new float[] {1}));
		assertNull(Util.getMinMax(new float[] {1}, 10));
		assertNull(Util.getMinMax((Object[]) null));
	}

	@Test
	void pieDegreesTotalThreeHundredAndSixty() {
		assertArrayEquals(new int[] {60, 120, 180}, Util.getDegrees(new int[] {1, 2, 3}));
		Object[] sevenEqual = {new int[7], new double[7], new short[7], new long[7]};
		for (Object values : sevenEqual) {
			for (int i = 0; i < 7; i++)
				java.lang.reflect.Array.set(values, i, (byte) 1);
			// 360/7 is about 51.4; the first three slices get 52 and the rest 51, summing to 360.
			assertArrayEquals(new int[] {52, 52, 52, 51, 51, 51, 51}, Util.getDegrees(values));
		}
		assertArrayEquals(new int[] {270, 90}, Util.getDegrees(new short[] {30000, 10000}));
		assertNull(Util.getDegrees(new float[] {1}));
		assertNull(Util.getDegrees(null));
	}

	@Test
	void conversionsToTablesAndStrings() {
		// A string that does not parse becomes 0.
		assertArrayEquals(new double[][] {{2.7, 0}, {1, 3}}, Util.convertToDouble(new String[][] {{"2.7", "x"}, {"1", "3"}}));
		assertArrayEquals(new double[][] {{1, 2}}, Util.convertToDouble(new long[][] {{1, 2}}));
		assertNull(Util.convertToDouble(new Object[][] {{}}));
		assertArrayEquals(new String[][] {{"1", "2"}}, Util.convertToString(new int[][] {{1, 2}}));
		assertArrayEquals(new String[][] {{"1.5"}}, Util.convertToString(new double[][] {{1.5}}));
		assertNull(Util.convertToString("x"));
		assertArrayEquals(new String[] {"3", "4"}, Util.toString(new long[] {3, 4}));
		String[] labels = {"a"};
		// A String array comes back as the same instance.
		assertSame(labels, Util.toString(labels));
		assertNull(Util.toString(new float[] {1}));
		// The dimension is rows then columns; a one-dimensional array gives null.
		assertArrayEquals(new int[] {2, 3}, Util.getArrayDimension(new short[2][3]));
		assertNull(Util.getArrayDimension(new int[2]));
		assertEquals(4, Util.getLength(new float[4]));
		assertEquals(0, Util.getLength("x"));
		assertEquals("[254, 54, 0]", Arrays.toString(Util.colorToIntensity(new int[] {0xffffff, 0xff0000, 0})));
	}

	@Test
	void axisLabelHelpers() {
		// The second argument is added to the minimum: 0 + 4.9 truncates to "4", 1 + 0.3333 cuts
		// to "1.33", 5 + 2 gives "7".
		assertEquals("4", Util.getInBetString(new int[] {0, 10}, 4.9));
		assertEquals("1.33", Util.getInBetString(new double[] {1, 2}, 0.3333));
		assertEquals("7", Util.getInBetString(new long[] {5, 9}, 2));
		assertNull(Util.getInBetString(new short[] {0, 1}, 1));
		assertEquals(3.14, Util.trunc(3.14159));
		assertEquals("9", Util.maxString(new int[] {2, 9}));
		assertEquals("2.5", Util.maxString(new double[] {0, 2.5}));
		assertNull(Util.maxString("x"));
		assertEquals(5.0, Util.getRange(new int[] {2, 7}));
		// Null gives a range of 1.0 rather than 0.
		assertEquals(1.0, Util.getRange(null));
		// The value at the index minus the minimum, times the scale: (7 - 2) x 10 = 50 and (3.5 -
		// 2) x 10 = 15.
		assertEquals(50, Util.getDiff(new int[] {7}, new int[] {2, 9}, 0, 10.0));
		assertEquals(15, Util.getDiff(new double[] {0, 3.5}, new double[] {2, 9}, 1, 10.0));
		assertEquals(0, Util.getDiff(new int[] {7}, new int[] {2, 9}, 0, 0));
	}
}
