/*
 * Checks the two property editors the beans use. ArrayEditor shows an int array as comma-separated
 * text and takes it back. EnumEditor offers an Enum's member names as tags. Events reaching the
 * listeners are collected in fired, so the tests can count exactly which edits are announced.
 */
package vis.beans.editors;

import static org.junit.jupiter.api.Assertions.*;

import java.beans.PropertyChangeEvent;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

import vis.util.Enum;

class EditorsTest {

	List<PropertyChangeEvent> fired = new ArrayList<>();

	@Test
	void arrayEditorRoundTripsIntArraysOfTheSameLength() {
		ArrayEditor editor = new ArrayEditor();
		editor.addPropertyChangeListener(fired::add);
		// Across this setValue and the accepted setAsText, only one event is expected.
		editor.setValue(new int[] {1, 2, 3});
		assertEquals("1,2,3", editor.getAsText());
		editor.setAsText("4,5,6");
		assertArrayEquals(new int[] {4, 5, 6}, (int[]) editor.getValue());
		assertEquals(1, fired.size());

		// The text must hold as many numbers as the current array. "7,8" has two of three and
		// "7,x,9" does not parse, so neither is stored or announced.
		editor.setAsText("7,8");
		editor.setAsText("7,x,9");
		assertEquals(1, fired.size(), "another length or unparsable text is rejected");
		assertArrayEquals(new int[] {4, 5, 6}, (int[]) editor.getValue(), "and keeps the value");
		editor.setAsText("7,8,9");
		assertEquals(2, fired.size());
		// oldVal keeps the array that the last accepted text replaced.
		assertArrayEquals(new int[] {4, 5, 6}, (int[]) editor.oldVal);
		// A value that is not an array is ignored, so the text still reads 7,8,9.
		editor.setValue("not an array");
		assertEquals("7,8,9", editor.getAsText());
	}

	@Test
	void enumEditorSelectsByTextAndShowsTheCurrentMember() {
		EnumEditor editor = new EnumEditor();
		editor.addPropertyChangeListener(fired::add);
		editor.setAsText("replace");
		Enum mode = new Enum(new String[] {"add", "replace"});
		editor.setValue(mode);
		assertArrayEquals(new String[] {"add", "replace"}, editor.getTags());
		assertEquals("add", editor.getAsText());
		editor.setAsText("replace");
		assertEquals("replace", editor.getAsText());
		// Selecting by text moves the Enum itself: replace is member 1 of add, replace.
		assertEquals(1, mode.getCurrentValue());
		// Unknown text leaves the selection as it is. Across every call in this test only one
		// event is expected.
		editor.setAsText("neither");
		assertEquals("replace", editor.getAsText());
		assertEquals(1, fired.size());
	}
}
