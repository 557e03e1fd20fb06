/*
 * Checks how PlotEvent sorts its X values. A String[] passed as such becomes the text values, and
 * the same array passed as an Object becomes the numeric ones. An event with Y only has neither.
 */
package vis.beans.events;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class PlotEventTest {

	@Test
	void textXValuesAreKeptApartFromNumericOnes() {
		int[] y = {1, 2};
		String[] months = {"Jan", "Feb"};
		PlotEvent text = new PlotEvent(this, months, y);
		assertSame(months, text.getXTextValues());
		assertNull(text.getXValues());
		assertSame(y, text.getYValues());

		// The cast makes the compiler pick the Object overload of the constructor.
		PlotEvent numeric = new PlotEvent(this, (Object) months, y);
		assertSame(months, numeric.getXValues());
		assertNull(numeric.getXTextValues());

		PlotEvent yOnly = new PlotEvent(this, y);
		assertNull(yOnly.getXValues());
		assertNull(yOnly.getTitle());
		yOnly.setTitle("t");
		yOnly.setXLabel("x");
		yOnly.setYLabel("y");
		assertEquals("t x y", yOnly.getTitle() + " " + yOnly.getXLabel() + " " + yOnly.getYLabel());
	}
}
