/*
 * Tests vis.util.Enum built from names, where each member's value is its index, and from a class,
 * where members are its public static int fields with their values.
 */
package vis.util;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class EnumTest {

	public static class Shapes {
		/**
		 * An instance String field, which must not become a member.
		 */
		public String label = "shape";
		public static int CIRCLE = 3;
		public static int SQUARE = 7;
	}

	@Test
	void membersFromNames() {
		Enum mode = new Enum(new String[] {"add", "replace"});
		assertEquals("add", mode.getCurrentMember());
		assertEquals(1, mode.getValue("replace"));
		assertEquals(-1, mode.getValue("other"));
		assertEquals("replace", mode.getMember(1));
		assertNull(mode.getMember(-1));
		// Unknown names leave the current member as it was, here "add".
		mode.setCurrentMember("other");
		assertTrue(mode.equals("add"));
		mode.setCurrentMember("replace");
		assertTrue(mode.equals("replace"));
		// Value 5 matches no member, so "replace" stays current.
		mode.setCurrentValue(5);
		assertEquals("replace", mode.getCurrentMember());
		mode.setCurrentValue(0);
		assertEquals("add", mode.getCurrentMember());
	}

	@Test
	void membersFromAClassesPublicStaticIntFields() {
		Enum shapes = new Enum(Shapes.class);
		assertEquals(7, shapes.getValue("SQUARE"));
		assertEquals(-1, shapes.getValue("label"), "only static int fields are members");
		assertEquals("CIRCLE", shapes.getMember(3));
		// Checks only that current member and value agree, not which member is current.
		assertEquals(shapes.getValue(shapes.getCurrentMember()), shapes.getCurrentValue());
	}
}
