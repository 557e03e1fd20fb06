package vis.beans.customizers;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.beans.Introspector;
import java.beans.PropertyChangeSupport;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import javax.swing.AbstractButton;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Class containing common GUI-creation methods for use by customizer
 * code.
 */


public class CustomizerUtil {

    /**
     * Kept in step with colorNames: a combo box index selects both the color and its label.
     */
    static Color[] colors = {
        Color.black,
        Color.blue,
        Color.red,
        Color.green,
        Color.yellow,
        Color.cyan,
        Color.magenta,
        Color.white
    };

    static String[] colorNames =
        { "black", "blue", "red", "green", "yellow", "cyan", "magenta",
        "white" };

    // Convert a string into an object of a (possibly primitive) type,
    // based on a supplied class object
    public static Object convertStringToObject(Class type, String value) {
        // Establish what type it should be converted to
        if (type.equals(Integer.TYPE)) {        // int
            // Only the primitive TYPE objects are matched. Integer.class falls through and the
            // text comes back as a String. Unparsable text throws NumberFormatException.
            return new Integer(value);
        } else {
            if (type.equals(Double.TYPE)) {     // double
                return new Double(value);
            } else {
                if (type.equals(Long.TYPE)) {   // long
                    return new Long(value);
                } else {
                    if (type.equals(Float.TYPE)) {      // float
                        return new Float(value);
                    } else {
                        if (type.equals(Short.TYPE)) {  // short
                            return new Short(value);
                        } else {
                            if (type.equals(Byte.TYPE)) {       // byte
                                return new Byte(value);
                            } else {
                                return value;   // assume string
                            }
                        }
                    }
                }
            }
        }
    }

    // Generic method to create a choice list in a panel for a given object
    // property of numeric type, where the choice list allows an integer to
    // be selected.
    public static JComboBox createChoice(Object beanArg,
            PropertyChangeSupport supportArg, String propNameArg, String[]
            labelsArg, int[] intValuesArg) {
        // labels and intValues must be the same length. The getter is found as "get" + propName,
        // so "Size" looks up getSize.
        Object bean = beanArg;
        final PropertyChangeSupport pcs = supportArg;
        final String propName = propNameArg;
        final int[] values = intValuesArg;
        String[] labels = labelsArg;
        final JComboBox box = new JComboBox();
        final Class cls = bean.getClass();
        String methodName =             // Create the getter method
            new StringBuffer("get")    // name
            .append(propName).toString();

        for (int i = 0; i < labels.length; i++) {
            box.addItem(labels[i]);
        }

        try {
            Object value = cls.getMethod(methodName,    // Get the getter
                    null).invoke(bean);         // method & invoke it

            int j = 0,
                intr = ((Integer) value).intValue();
            for (int i = 0; i < labels.length; i++) {
                if (intr == values[i]) {
                    j = i;
                    break;
                }
            }

            // If the current value is not in values, the first entry is selected. The selection is
            // made before the listener is added, so it does not call the setter.
            box.setSelectedIndex(j);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        
        box.addItemListener(new ItemListener() {

            // JComboBox reports both the deselected and the newly selected item, so this runs
            // twice per change. Both runs read the same new index.
            public void itemStateChanged(ItemEvent e) {
                try {
                    int selected = ((JComboBox) e.getSource()).getSelectedIndex();

                    // Make sure an int setter exists
                    Class args[] = new Class[1];
                    args[0] =
                            Integer.TYPE;
                    // Throws NoSuchMethodException when there is no setX(int). The set and the
                    // event are then both skipped.
                    cls.getMethod(new StringBuffer("set").append(propName).toString(),
                            args);

                    // Invoke the setter
                    setProperty(bean, propName, new Integer(values[selected]));

                    // Notify the listeners of the change
                    pcs.firePropertyChange(Introspector.decapitalize(propName), null, new Integer(values[selected]));

                } catch (Exception exception) {
                    System.out.println("choice exception");
                }
            }
        });
        
        return box;
    }

    /**
     * Generic method to create a choice list in a panel for a
     *  given object property of type color.
     */
    public static JComboBox createColorComboBox(Object
            beanArg, PropertyChangeSupport supportArg, String propNameArg) {
        final String propName = propNameArg;
        final PropertyChangeSupport pcs = supportArg;
        final Object bean = beanArg;
        JComboBox box = new JComboBox();
        for (int i = 0; i < colors.length; i++) {
            box.addItem(colorNames[i]);
        }

        int j = 0;
        final Class cls = bean.getClass();
        if (cls == null) {
            return box;
        }
        try {
            String methName = new StringBuffer("get").
                    append(propName).toString();
            Method getMethod = cls.getMethod(methName, null);
            Object val = getMethod.invoke(bean);

            for (int i = 0; i < colors.length; i++) {
                // This compares references, not equals, so only the Color constants listed in
                // colors match. Any other color selects black.
                if (val == colors[i]) {
                    j = i;
                    break;
                }
            }
            box.setSelectedIndex(j);

        } catch (Exception e) {
            System.out.println("Reflection exception");
            return null;
        }
        
        box.addItemListener(new ItemListener() {

            public void itemStateChanged(ItemEvent ev) {
                try {
                    // Get the index of the selected color
                    int selected = ((JComboBox) ev.getSource()).getSelectedIndex();

                    String decapPropName =
                            Introspector.decapitalize(propName);


                    // Invoke the setter
                    setProperty(bean, propName,
                            CustomizerUtil.colors[selected]);

                    // Notify the listeners of the change
                    pcs.firePropertyChange(decapPropName,
                            null,
                            CustomizerUtil.colors[selected]);
                } catch (Exception e) {
                    System.out.println("choice exception");
                }
            }
        });
        
        return box;
    }

    // Creates a GUI panel on which stands a caption, a "+" button and a
    // "-" button. The caption is specified by param. The buttons are
    // listened to, and respond to clicks by calling a setter method on
    // a bean. The name of the property, whose setter should accept a
    // single value of type int, is specified by param. Its current value
    // is increased or decreased by 2 in response to clicking a button,
    // and the updated value is then passed to the setter.
    public static JPanel createIncrPanel(final Object bean,
                                         final PropertyChangeSupport pcs,
                                         final String propName, String labelArg) {
        AbstractButton buttonIncr = new JButton("+");
        buttonIncr.addActionListener(
                new IncrButtonAdapter(bean, pcs, propName, 2));

        AbstractButton buttonDecr = new JButton("-");
        buttonDecr.addActionListener(
                new IncrButtonAdapter(bean, pcs, propName, -2));

        JLabel label = new JLabel(labelArg);
        JPanel panel = new JPanel();
        panel.add(label);
        panel.add(buttonIncr);
        panel.add(buttonDecr);
        return panel;
    }
    
    // Creates a text field that updates a property of the given type
    // on the bean when the Enter key is pressed.
    public static JTextField createJTextField(final Object bean,
                                              final PropertyChangeSupport pcs,
                                              final String propName,
                                              final Class type) {
        JTextField tf = new JTextField(5);

        // The getter must exist and return non-null. Otherwise getProperty returns null and this
        // line throws NullPointerException.
        tf.setText((getProperty(bean, propName)).toString());

        tf.addActionListener(
                new ActionListener() {

            // Runs when Enter is pressed. Bad number text is caught and printed, and the property
            // is left unchanged.
            public void actionPerformed(ActionEvent e) {
                try {
                    String propValue = ((JTextField) e.getSource()).getText();
                    Object value = convertStringToObject(type, propValue);

                    // Invoke the setter method
                    setProperty(bean, propName, value);

                    String decapPropName =
                            Introspector.decapitalize(propName);

                    // Tell the listeners about the property being changed
                    pcs.firePropertyChange(decapPropName, null, value);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });		
        
        return tf;
    }

    // Generates a GUI panel for setting adjustable integer props. The
    // panel consists of a label and four increment/decrement buttons.
    // I.e. there are "+" and "-" buttons for each axis.
    public static JPanel createXYIncrPanel(final Object bean,
                                           final PropertyChangeSupport pcs,
                                           final String xName, final String yName,
                                           String labelArg) {
        AbstractButton buttonXPlus = new JButton("+");    // Horizontal up button
        buttonXPlus.addActionListener(
                new IncrButtonAdapter(bean, pcs, xName, 2));

        AbstractButton buttonYPlus = new JButton("+");    // Vertical up button
        buttonYPlus.addActionListener(
                new IncrButtonAdapter(bean, pcs, yName, 2));

        AbstractButton buttonXMinus = new JButton("-");   // Horizontal down button
        buttonXMinus.addActionListener(
                new IncrButtonAdapter(bean, pcs, xName, -2));

        AbstractButton buttonYMinus = new JButton("-");   // Vertical down button
        buttonYMinus.addActionListener(
                new IncrButtonAdapter(bean, pcs, yName, -2));

        JPanel buttonPanel = new JPanel();
        buttonPanel.setLayout(new BorderLayout());

        JLabel label = new JLabel(labelArg);
        // Y buttons go north and south, X buttons go west and east, so each button sits on the
        // side it moves toward.
        buttonPanel.add("North", buttonYPlus);
        buttonPanel.add("South", buttonYMinus);
        buttonPanel.add("West", buttonXMinus);
        buttonPanel.add("East", buttonXPlus);

        JPanel panel = new JPanel();
        panel.add(label);
        panel.add(buttonPanel);

        return panel;
    }

    /**
     * wid is the number of columns and must be positive, since i % 0 throws ArithmeticException.
     */
    public static JPanel doGridbagLayout(Component elems[], int wid) {
        JPanel panel = new JPanel();
        GridBagLayout gbag = new GridBagLayout();
        GridBagConstraints gbc = new GridBagConstraints();
        panel.setLayout(gbag);
        gbc.insets = new Insets(10, 10, 0, 0);
        gbc.anchor = GridBagConstraints.NORTHEAST;
        gbc.weighty = 0;
        gbc.weightx = 0;
        gbc.gridwidth = 1;

        for (int i = 0; i < elems.length; i++) {
            gbc.gridwidth = 1;
            // Last element of each row takes the remainder of the row
            if (i % wid - wid + 1 == 0) {
                gbc.gridwidth = GridBagConstraints.REMAINDER;
            }
            // The same gbc is reused for every element. This is possible because GridBagLayout
            // stores its own copy of the constraints.
            gbag.setConstraints(elems[i], gbc);
            panel.add(elems[i], gbc);
        }

        return panel;
    }

    // This method takes a string and returns an array of objects
    // containing a parsed version of the string
    public static Object[] getArgs(String value, Class type) {
        Object rtn[];

        // Only String, int and double are handled. Any other type yields null. Bad number text
        // throws NumberFormatException.
        if (type.equals(String.class)) {
            rtn = new String[1];
            rtn[0] = value;
        } else if (type.equals(Integer.TYPE)) {
            rtn = new Integer[1];
            rtn[0] = new Integer(value);
        } else if (type.equals(Double.TYPE)) {
            rtn = new Double[1];
            rtn[0] = new Double(value);
        } else {
            rtn = null;
        }

        return rtn;
    }

    /**
     * Returns null both on reflection failure and when the getter itself returns null. A primitive
     * result comes back boxed.
     */
    public static Object getProperty(Object bean, String propName) {
        try {
            String methodName = new StringBuffer("get").
                    append(propName).toString();
            Method method = bean.getClass().getMethod(methodName,
                    new Class[]{});
            return method.invoke(bean);
        } catch (NoSuchMethodException e) {
            System.out.println("Getter:" + "No such method" + " exception");
        } catch (IllegalArgumentException e) {
            System.out.println("Getter:" + "Illegal argument" + " exception");
        } catch (IllegalAccessException e) {
            System.out.println("Getter:" + "Illegal access" + " exception");
        } catch (InvocationTargetException e) {
            System.out.println("Getter:" + "Target invocation" + " exception");
        }
        return null;
    }

    /**
     * Maps wrapper objects to primitive types so that setters such as setX(int) are found. Boolean
     * and Character are not mapped. A null value throws NullPointerException.
     */
    public static Class getType(Object value) {
        if (value instanceof Long) {
            return Long.TYPE;
        } else if (value instanceof Integer) {
            return Integer.TYPE;
        } else if (value instanceof Short) {
            return Short.TYPE;
        } else if (value instanceof Byte) {
            return Byte.TYPE;
        } else if (value instanceof Float) {
            return Float.TYPE;
        } else if (value instanceof Double) {
            return Double.TYPE;
        } else {
            return value.getClass();
        }
    }

    // Note that the "value" parameter can be a String, an Int, a Double,
    // or any type that extends Object.
    public static void setProperty(Object bean, String propName,
            Object value) {
        try {
            Class cls = bean.getClass();
            String methodName = new StringBuffer("set").
                    append(propName).toString();
            // value must not be null. The NullPointerException from getType is not among the
            // caught exceptions, so it reaches the caller.
            Class[] paramTypes =
            {
                getType(value)
            };
            // getMethod needs the exact parameter type, so a value of 5 finds setX(int) but not
            // setX(Integer) or setX(long).
            Method method = cls.getMethod(methodName, paramTypes);
            // Reflection failures are only printed, so the caller cannot tell whether the set
            // happened.
            method.invoke(bean, value);
        } catch (NoSuchMethodException e) {
            System.out.println("Setter:" + "No such method" + " exception");
        } catch (IllegalArgumentException e) {
            System.out.println("Setter:" + " Illegal argument" + " exception");
        } catch (IllegalAccessException e) {
            System.out.println("Setter:" + "Illegal access" + " exception");
        } catch (InvocationTargetException e) {
            System.out.println("Setter:" + "Target invocation" + " exception");
        }
    }

    /**
     * Returns null for any type other than int or String.
     */
    public static String toString(Object value, Class type) {
        if (type.equals(Integer.TYPE)) {        // Numeric
            return value.toString();
        } else if (type.equals(String.class)) {       // String
            return (String) value;
        }
        return null;
    }

    //--
    static class IncrButtonAdapter implements ActionListener {

        int increment;
        String propName;
        Object bean;
        PropertyChangeSupport pcs;

        public IncrButtonAdapter(Object beanArg,
                PropertyChangeSupport supportArg, String nameArg,
                int incrArg) {
            bean = beanArg;
            pcs = supportArg;
            increment = incrArg;
            propName = nameArg;
        }

        public void actionPerformed(ActionEvent ev) {
            try {
                // Get the int to increase/decrease
                Object val = getProperty(bean, propName);

                // Compute the new value
                // The getter must yield an Integer. A null or another type throws here, and the
                // exception is printed without calling the setter. The sum wraps past
                // Integer.MAX_VALUE.
                Object newValue = new Integer(((Integer) val).intValue() + increment);

                String decapPropName = Introspector.decapitalize(propName);

                // Invoke the setter to increase the property
                setProperty(bean, propName, newValue);

                // Notify the listeners of the change
                pcs.firePropertyChange(decapPropName, null, newValue);
            } catch (Exception e) {
                System.out.println(e);
            }
        }
    }
}
