/*
 * Abstract Swing panel serving as a base for bean customizers. setObject stores the bean, makes a
 * fresh PropertyChangeSupport with the bean as event source, then calls the subclass's createGUI.
 * The listener methods delegate to that support, so setObject must come first. Once added to a
 * window, the panel copies title onto it.
 */
package vis.beans.customizers;

import java.awt.Container;
import java.awt.Dialog;
import java.beans.Customizer;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JPanel;

public abstract class CustomizerImpl extends JPanel implements Customizer {

//-- fields

	public Object bean;
	public PropertyChangeSupport pcs;

	public String title = "Customizer";

//-- java.awt.Component & vis.beans.customizers.CustomizerImpl

	public void addNotify() {
		super.addNotify();
		
		Container c = getTopLevelAncestor();
		
		if (c instanceof Dialog) {
			((Dialog) c).setTitle(title);
		}
		
		if (c instanceof JFrame) {
			((JFrame) c).setTitle(title);
		}

		if (c instanceof JDialog) {
			((JDialog) c).setTitle(title);
		}
	}

//-- java.beans.Customizer

	public void addPropertyChangeListener(PropertyChangeListener listener) {
		// pcs stays null until setObject, so calling this earlier throws NullPointerException.
		pcs.addPropertyChangeListener(listener);
	}

//-- vis.beans.customizer

	protected abstract void createGUI(); 

	public String getTitle() {
		return this.title;
	}

//-- java.beans.Customizer

	public void removePropertyChangeListener(PropertyChangeListener listener) {
		pcs.removePropertyChangeListener(listener);
	}

	public void setObject(Object obj) {
		this.bean = obj;
		// Each call replaces pcs, dropping any listeners registered before.
		this.pcs = new PropertyChangeSupport(bean);
		createGUI();
	}

	/**
	 * An open window keeps its old title until addNotify runs again.
	 */
	public void setTitle(String string) {
		this.title = string;
	}
}
