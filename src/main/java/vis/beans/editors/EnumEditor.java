/*
 * Edits a vis.util.Enum property by its member names. setValue keeps the Enum and offers its
 * members as tags. Given a matching tag, setAsText sets that member as current on the same Enum
 * object and fires a change. Before any value is set, getAsText returns "1".
 */
package vis.beans.editors;

import java.beans.PropertyEditorSupport;
import java.lang.reflect.Field;

/**This class implements the Java PropertyEditorSupport.
 * This is the property editor support for all properties of type Enum.
 *  @see PropertyEditorSupport
 */
public class EnumEditor extends PropertyEditorSupport {
	vis.util.Enum oldVal = null, newVal = null;
	Field[] fl;
	String stringValue = Integer.toString(1);
	int intValue;
	String[] tags;

	public String getAsText() {
		return newVal != null ? newVal.getCurrentMember() : stringValue;
	}

	public String[] getTags() {
		return tags;
	}

	public Object getValue() {
		return newVal;
	}

	public void setAsText(String s) {
		// Text is ignored until setValue has supplied tags.
		if (tags == null)
			return;
		try {
			for (int i = 0; i < tags.length; i++) {
				if (s.equals(tags[i])) {
					newVal.setCurrentValue(newVal.getValue(s));
					System.out.println("fire");
					firePropertyChange();
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setValue(Object obj) {
		tags = ((vis.util.Enum) obj).getMembers();
		oldVal = newVal;
		newVal = (vis.util.Enum) obj;
	}
}
