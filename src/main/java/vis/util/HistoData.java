/*
 * Holds histogram results as filled by Util.computeHistogram: per-bin counts, the lowest and
 * highest bin count, and the data's min/max pair.
 */
package vis.util;

import java.io.Serializable;

/**
 *  Class to store histogram data.
 */

public class HistoData implements Serializable
{
  public int[] frequency;
  public Object data;
  public int[] freqMinmax; 
  /**
   * Its array type matches the input data, e.g. an int[] {min, max} for int[] data, so callers
   * must cast to that type.
   */
  public Object binMinmax;

  public Object getBinMinmax()
  {return binMinmax;}

  public Object getData()
  {return data;}

  public int[] getFreqMinmax()
  {return freqMinmax;}

  public int[] getFrequency()
  {return frequency;}

  public void setBinMinmax(Object binMinmax)
  {this.binMinmax = binMinmax;}
   
  public void setData(Object data)
  {this.data = data;}

  public void setFreqMinmax(int[] freqMinmax)
  {this.freqMinmax = freqMinmax;}
   
  public void setFrequency(int[] frequency)
  {this.frequency = frequency;}
}
