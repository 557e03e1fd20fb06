package vis.util;

import java.io.Serializable;
import java.lang.reflect.Field;

/*
 * Define a  mechanism for enumerating values of types
*/
public class Enum implements Serializable
{
 /**
  * members and intValues are parallel arrays: the name at index m has the value at index m.
  */
 private String[] members;
 private int[] intValues;
 private String currentMember;
 private int currentValue;

/* ---------------------- constructor -------------------------- */ 
 public Enum()
 {}
/* ---------------------- constructor -------------------------- */ 
 public Enum(String[] members)
 {
    if (members != null)
    {
       // The caller's array is kept, and each name's value is its position. The first name becomes
       // current, so the array must not be empty.
       this.members = members;

       intValues = new int[this.members.length];
       for (int i = 0; i < this.members.length; i++)
           intValues[i] = i;
       
       currentMember = this.members[0];
       currentValue = 0;
    }
 }
/* ---------------------- constructor -------------------------- */ 
 public Enum(Class type)
 {
   try{
     // Only public fields are read, and getInt(null) needs static, int-convertible fields. Other
     // fields are skipped. With none left, there is no current member.
     Field[] fields = type.getFields();
    
     int len = 0;
     members = new String[fields.length];
     intValues = new int[fields.length];
     for (int i= 0; i < fields.length; i++)
     {
       try {
         intValues[len] = fields[i].getInt(null);
         members[len++] = fields[i].getName();
       }
       catch (Exception e)
       {}
     }
     members = java.util.Arrays.copyOf(members, len);
     intValues = java.util.Arrays.copyOf(intValues, len);
     
     currentMember = members[0];
     currentValue = intValues[0];
   }
   catch (Exception e)
   {}
 }
/* ---------------------- equals -------------------------- */ 
 public boolean equals(String s)
 {
   // This overloads Object.equals rather than overriding it. An unknown name gives -1, so it
   // matches only a current value of -1.
   if (currentValue == getValue(s))
     return true;
   return false;
 }

/* ---------------------- getCurrentMember -------------------------- */ 
 /**
  * Get current member string 
  *
  *  @return The current member string
  */
 public String getCurrentMember()
 {
   return currentMember;
 }


/* ---------------------- getCurrentValue -------------------------- */ 
 /**
  * Get current int value 
  *
  *  @return The current integer value
  */
 public int getCurrentValue()
 {
   return currentValue;
 }

/* ---------------------- getMember -------------------------- */ 
 /**
  * Get string member for an int value 
  * @param i   The integer value of the string
  *
  *  @return The string of the current value
  */
 public String getMember(int i)
 {
   if (i < 0)
     return null;
   // When values repeat, the first matching name wins.
   for (int m = 0; m < intValues.length; m++)
   {
     if (intValues[m] == i)
       return members[m];
   }

   return null;
 }

/* ---------------------- getMembers -------------------------- */ 
 /**
  * Get the member string 
  *
  *  @return The member string
  */
 public String[] getMembers()
 {
   // This is the backing array itself, so changes to it alter lookups.
   return members;
 }

/* ---------------------- getValue -------------------------- */ 
 /**
  * Get integer value corresponding to the given string
  * @param s   The string
  *
  *  @return The int value of the given string
  */
 public int getValue(String s)
 {
   if (s == null)
        return -1;
   for (int i = 0; i < members.length; i++)
        if (members[i].equals(s))
           return intValues[i];

   return -1;
 }
/* ---------------------- setCurrentMember -------------------------- */ 
 /**
  * Set the current member to the one given 
  * @param s  The string to make current value.
  */
 public void setCurrentMember(String s)
 {
   int v = getValue( s );
   // Unknown names are ignored, and so is any member whose value is negative.
   if (v >= 0)
   {
     currentMember = s;
     currentValue = v;
   }
 }
/* ---------------------- setCurrentValue -------------------------- */ 
 /**
  * Set the current integer value to the one given 
  * @param v  The integer value to make current value.
  */
 public void setCurrentValue(int v)
 {
   String s = getMember( v );
   if (s != null)
   {
     currentValue = v;
     currentMember = s;
   }
 }
}
