/*
 * Edits a primitive array bean property as comma-separated text. setValue accepts only int[]
 * values: it saves the previous value in oldVal, stores the array and its length, and builds the
 * text, so {1,2,3} becomes "1,2,3". setAsText parses the text back through convertInput, which
 * picks the element type from the current value. setValue must therefore run first, or the parse
 * yields null and nothing changes. The static getLength and convertToString helpers read the
 * supported array types so callers need not cast.
 */
package vis.beans.editors;

import java.beans.PropertyEditorSupport;
import java.util.StringTokenizer;

/** <b>
 * Property editor support for array data. 
* @see  PropertyEditorSupport
 *  <br><b>
 *----------------------------
 *@NOALL
 * */
public class ArrayEditor extends PropertyEditorSupport {
	/**
	 * Holds the last value from setValue.
	 */
	Object value;
	protected Object oldVal = null;
	String txtValue;
	int arrayLength;

	/**
	 * Splits on commas and parses each token as the element type of the current value. It returns
	 * null on the first unparsable token, or when the value is null or of another type.
	 * StringTokenizer skips empty tokens, so "1,,2" gives two elements and "" gives an empty
	 * array. Integer, Short and Long parsing keep spaces, so "1, 2" fails for an int[].
	 */
	protected Object convertInput(String t) {
		StringTokenizer st = new StringTokenizer(t, ",");
		int tokenLen = st.countTokens();
		if (value instanceof int[]) {
			int[] vector = new int[tokenLen];
			for (int i = 0; i < tokenLen; i++) {
				try {
					vector[i] = Integer.valueOf((String) st.nextElement());
				} catch (NumberFormatException e) {
					System.out.println("NumberFormat Exception");
					return null;
				}
			}
			return vector;
		} else if (value instanceof double[]) {
			double[] vector = new double[tokenLen];
			for (int i = 0; i < tokenLen; i++) {
				try {
					vector[i] = Double.valueOf((String) st.nextElement());
				} catch (NumberFormatException e) {
					System.out.println("NumberFormat Exception");
					return null;
				}
			}
			return vector;
		} else if (value instanceof float[]) {
			float[] vector = new float[tokenLen];
			for (int i = 0; i < tokenLen; i++) {
				try {
					vector[i] = Float.valueOf((String) st.nextElement());
				} catch (NumberFormatException e) {
					System.out.println("NumberFormat Exception");
					return null;
				}
			}
			return vector;
		} else if (value instanceof short[]) {
			short[] vector = new short[tokenLen];
			for (int i = 0; i < tokenLen; i++) {
				try {
					vector[i] = Short.valueOf((String) st.nextElement());
				} catch (NumberFormatException e) {
					System.out.println("NumberFormat Exception");
					return null;
				}
			}
			return vector;
		} else if (value instanceof long[]) {
			long[] vector = new long[tokenLen];
			for (int i = 0; i < tokenLen; i++) {
				try {
					vector[i] = Long.valueOf((String) st.nextElement());
				} catch (NumberFormatException e) {
					System.out.println("NumberFormat Exception");
					return null;
				}
			}
			return vector;
		}
		return null;
	}

	/**
	 * Formats each element with its wrapper's toString. A String[] is returned as the same array,
	 * and null or any other type gives null.
	 */
	public static String[] convertToString(Object field) {
		if (field == null) {
			return null;
		} else if (field instanceof int[]) {
			int n = ((int[]) field).length;
			String[] s = new String[n];
			for (int i = 0; i < n; i++) {
				s[i] = Integer.toString(((int[]) field)[i]);
			}
			return s;
		} else if (field instanceof double[]) {
			int n = ((double[]) field).length;
			String[] s = new String[n];
			for (int i = 0; i < n; i++) {
				s[i] = Double.toString(((double[]) field)[i]);
			}
			return s;
		} else if (field instanceof float[]) {
			int n = ((float[]) field).length;
			String[] s = new String[n];
			for (int i = 0; i < n; i++) {
				s[i] = Float.toString(((float[]) field)[i]);
			}
			return s;
		} else if (field instanceof short[]) {
			int n = ((short[]) field).length;
			String[] s = new String[n];
			for (int i = 0; i < n; i++) {
				s[i] = Short.toString(((short[]) field)[i]);
			}
			return s;
		} else if (field instanceof long[]) {
			int n = ((long[]) field).length;
			String[] s = new String[n];
			for (int i = 0; i < n; i++) {
				s[i] = Long.toString(((long[]) field)[i]);
			}
			return s;
		} else if (field instanceof String[]) {
			return (String[]) field;
		}
		return null;
	}

	public String getAsText() {
		return txtValue;
	}

	/**
	 * Returns 0 for null and for any type not listed, so an unsupported value reads as an empty
	 * array.
	 */
	public static int getLength(Object field) {
		if (field == null) {
			return 0;
		} else if (field instanceof int[]) {
			return ((int[]) field).length;
		} else if (field instanceof double[]) {
			return ((double[]) field).length;
		} else if (field instanceof float[]) {
			return ((float[]) field).length;
		} else if (field instanceof short[]) {
			return ((short[]) field).length;
		} else if (field instanceof long[]) {
			return ((long[]) field).length;
		} else if (field instanceof String[]) {
			return ((String[]) field).length;
		}
		return 0;
	}

	public Object getValue() {
		return value;
	}

	public void setAsText(String s) {
		// Stored before parsing, so getAsText returns the entered text even when the value is
		// kept.
		txtValue = s;
		// New text is applied only if it parses and has exactly as many entries as the array last
		// set. A different count fires no change and keeps the value.
		Object newValue;
		if ((newValue = convertInput(s)) != null && getLength(newValue) == arrayLength) {
			setValue(newValue);
			firePropertyChange();
		}
	}

	public void setValue(Object obj) {
		// Any other object, including null, is ignored and leaves the value and the text
		// unchanged.
		if (!(obj instanceof int[])) {
			return;
		} else {
			oldVal = value;
			value = obj;
			arrayLength = getLength(obj);
			StringBuffer b = new StringBuffer();
			String[] stringArr = convertToString(obj);
			// Appends a comma after every element but the last; an empty array gives empty text.
			for (int i = 0; i < arrayLength; i++) {
				if (i < (arrayLength - 1)) {
					b.append(stringArr[i] + ",");
				} else {
					b.append(stringArr[i]);
				}
			}
			txtValue = b.toString();
		}
	}
}
