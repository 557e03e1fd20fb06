package vis.util;

/*
 * Static helpers for numeric data arrays: ranges, histograms and conversions.
*/
public class Util
{
 
/* ---------------------- colorToIntensity-------------------------- */
 /** 
  *  Convert color to an equivalent intensity value.
  */ 
 public static int[] colorToIntensity(int[] color)
 {
   if (color == null) return null;

    // Transform 3-color pixel value into an intensity
    int len = color.length;
    int[] intensities = new int[len];
    int r;
    int g;
    int b;
    double intensity;
    for (int i = 0; i < len; i++)
    {
      // Unpacks 8-bit channels from a 0xRRGGBB pixel; bits above bit 23 are dropped.
      r = ( color[i] & 0x00ff0000 ) >> 16;
      g = ( color[i] & 0x0000ff00 ) >> 8;
      b = (color[i] & 0x000000ff );
      // The weights sum to 0.999 and the cast truncates, so white (255,255,255) gives 254 and pure
      // red gives 54.
      intensity = (0.212671 * r) + (0.715160 * g) + (0.071169 * b);
      intensities[i] = (int)(intensity);
    }

   return intensities;
 }

/* ---------------------- computeHistogram -------------------------- */ 
 /**
  *   Get a histogram of the data.
  *
  * @param obj       The input data
  * @param num_bins  The number of bins of the histogram
  *
  * @return   The bins, the bin minmax and the frequency minmax, or null
  */
 public static HistoData computeHistogram( Object obj, int num_bins )
   {
     // Null input or a non-positive bin count gives null; nothing is thrown.
     if (obj == null || num_bins <= 0)
     { 
       System.out.println("data = null");
       return null;
     }
    
     int[] freqs = new int[2];

     int num_vals;
     int[] bins = new int[num_bins];
     Object binminmax = getMinMax( obj ); 
     // getMinMax returns null for unsupported types such as float[], so those produce no
     // histogram.
     if ( binminmax == null )
     {
      System.out.println("bin minmax= null");
      return null;
     }
     int max  = 0;
     int min  = Integer.MAX_VALUE;
     int bin;

     HistoData hist_data = new HistoData();

     if ( obj instanceof int[] )
     {
         int[] mxmi = new int[2];
         mxmi[0] = ((int[])binminmax)[0];
         mxmi[1] = ((int[])binminmax)[1];
  
         // The +1 keeps the maximum below num_bins. With min 0, max 9 and 5 bins, range is 10 and
         // value 9 maps to (int)(9/10.0*5) = 4.
         int range = mxmi[1]- mxmi[0] + 1;

         num_vals = ((int[])obj).length;
         for (int i = 0; i < ((int[])obj).length; i++)
         {
           bin = (int)( ( ( (int[])obj)[i]- mxmi[0])/ 
                        (double)range*num_bins);

           bins[bin]++;
         }

         // The element count is an upper bound on any bin count, so it seeds the search for the
         // smallest bin.
         min = num_vals;

         hist_data.setBinMinmax( mxmi );

       }

      if ( obj instanceof double[] )
      {
         double[] mxmi = new double[2];
         mxmi[0] = ((double[])binminmax)[0];
         mxmi[1] = ((double[])binminmax)[1];
  
         double range = mxmi[1]- mxmi[0] + 1;

         num_vals = ((double[])obj).length;
         for (int i = 0; i < ((double[])obj).length; i++)
         {
           bin = (int)( ( ( (double[])obj)[i] - mxmi[0] )/range * num_bins );
           bins[bin]++;
         }

         min = num_vals;

         hist_data.setBinMinmax( mxmi );
      }


      if ( obj instanceof short[] )
      {
         short[] mxmi = new short[2];
         mxmi[0] = ((short[])binminmax)[0];
         mxmi[1] = ((short[])binminmax)[1];
  
         short range = (short)(mxmi[1]- mxmi[0] + 1);

         num_vals = ((short[])obj).length;
         for (int i = 0; i < ((short[])obj).length; i++)
         {
           bin = (int)( ( ( (short[])obj)[i]- mxmi[0])/ 
                          (double)range*num_bins);

           bins[bin]++;
         }

         min = num_vals;

         hist_data.setBinMinmax( mxmi );
      }


      if ( obj instanceof long[] )
      {
         long[] mxmi = new long[2];
         mxmi[0] = ((long[])binminmax)[0];
         mxmi[1] = ((long[])binminmax)[1];
  
         long range = mxmi[1]- mxmi[0] + 1;

         num_vals = ((long[])obj).length;
         for (int i = 0; i < ((long[])obj).length; i++)
         {
           bin = (int)( ( ( (long[])obj)[i]- mxmi[0])/
                          (double)range*num_bins);

           bins[bin]++;
         }

         min = num_vals;

         hist_data.setBinMinmax( mxmi );
      }

      // Bins that receive no values count as 0, so freqs[0] can be 0.
      for (int i = 0; i < num_bins; i++)
        {
          if (bins[i] > max )
            max = bins[i];

          if (bins[i] < min )
            min = bins[i];
        }

      freqs[0] = min;
      freqs[1] = max;

      hist_data.setFrequency( bins );
      hist_data.setFreqMinmax( freqs );

      return hist_data;
   }

 
 /**
  *   Get a histogram of the data.
  *
  * @param data  The input data
  * @param num_bins  The number of bins of the histogram
  * @param bins  The array for the bins of the histogram 
  *              (size of this is the same as num_bins )
  * @param binminmax  The array indicating the lower and upper bounds of the 
  *                   bin values (size of this is 2 )
  * @param freqs  The array indicating the  number of occurences of a bin
  *               (size of this is 2 )
  */
  public static void computeHistogram(double[] data, int num_bins, 
                                      int[] bins, 
                                      double[] binminmax, int[] freqs)
   {
     // Caller-supplied outputs: bins must have num_bins entries, and its counts are added to
     // whatever it already holds. binminmax and freqs need two entries each. data must not be
     // null.
     int max  = 0;
     // The element count is an upper bound on any bin count, so it seeds the minimum.
     int min  = data.length;

     double range;
     double[] mxmi = getMinMax( data );
     binminmax[0] = mxmi[0];
     binminmax[1] = mxmi[1];
     range = binminmax[1]- binminmax[0] + 1;

     int bin;
     for (int i = 0; i < data.length; i++)
      {
         bin = 
         (int)((data[i] - binminmax[0])/range*num_bins);
         bins[bin]++;
      }

     for (int i = 0; i < num_bins; i++)
        {
          if (bins[i] > max )
            max = bins[i];

          if (bins[i] < min )
            min = bins[i];
        }

     freqs[0] = min;
     freqs[1] = max;
   }


  public static void computeHistogram(int[] data, int num_bins, 
                                      int[] bins, 
                                      int[] binminmax, int[] freqs)
   {   
     // On null input the method only prints and returns, leaving bins, binminmax and freqs
     // untouched.
     if (data == null)
     { 
       System.out.println("data = null");
       return;
     }

     int[] mxmi = getMinMax( data );

     if (mxmi == null )
     {
      System.out.println("bin minmax= null");
      return;
     }

     binminmax[0] = mxmi[0];
     binminmax[1] = mxmi[1];

     // With min 3 and max 12, range is 10. For 5 bins, value 12 maps to (int)(9/10.0*5) = 4, the
     // last bin.
     int range = binminmax[1]- binminmax[0] + 1;

     int bin;
     for (int i = 0; i < data.length; i++)
        {
         bin = (int)((data[i] - binminmax[0])/(double)range*num_bins);
         bins[bin]++;
        }

     int max  = 0;
     // The element count seeds the minimum because no bin can exceed it.
     int min  = data.length;

     for (int i = 0; i < num_bins; i++)
        {
          if (bins[i] > max )
            max = bins[i];

          if (bins[i] < min )
            min = bins[i];
        }

     freqs[0] = min;
     freqs[1] = max;

   }

/* ---------------------- convertToDouble -------------------------- */
 /**
  *  Convert args values to double representation.
  *
  * @param obj    The value
  * @return       double representation of the values
  * 
  */
 public static double[][] convertToDouble( Object obj )
 {
  if (obj == null)
   return null;
   
  double[][] result = null;

  // The row count comes from the outer array and the column count from row 0. Every branch
  // therefore needs at least one row, and every row must be at least as long as row 0.
  if (obj instanceof String[][])
  {
    String[][] dat = (String[][])obj;
    int num_rows = dat.length;
    int num_cols = dat[0].length;
    result = new double[num_rows][num_cols];
    for (int i = 0; i < num_rows; i++)
    {
      // Each value is parsed as a double, so "2.7" becomes 2.7. A parse failure leaves the rest of
      // that row at 0.0 and moves on to the next row.
      try {
        for (int j = 0; j < num_cols; j++)
          result[i][j] = (Double.valueOf(dat[i][j])).doubleValue(); 
          
      }
      catch (Exception e)
      {}
    }

    return result;
  }

  if ( obj instanceof int[][] )
   {
      int[][] dat = (int[][])obj;
      int num_rows = dat.length;
      int num_cols = dat[0].length;
      result = new double[num_rows][num_cols];
      for (int i = 0; i < num_rows; i++)
      {
        for (int j = 0; j < num_cols; j++)
          result[i][j] = dat[i][j];
      }
      return result;
   }

   // The same array instance is returned, so changes made through the result reach the caller's
   // data.
   if (obj instanceof double[][] )
    return (double[][])obj;

   if (obj instanceof float[][] )
   {
      float[][] dat = (float[][])obj;
      int num_rows = dat.length;
      int num_cols = dat[0].length;
      result = new double[num_rows][num_cols];
      for (int i = 0; i < num_rows; i++)
      {
        for (int j = 0; j < num_cols; j++)
          result[i][j] = dat[i][j];
      }
      return result;
   }

  if ( obj instanceof short[][] )
   {
      short[][] dat = (short[][])obj;
      int num_rows = dat.length;
      int num_cols = dat[0].length;
      result = new double[num_rows][num_cols];
      for (int i = 0; i < num_rows; i++)
      {
        for (int j = 0; j < num_cols; j++)
          result[i][j] = dat[i][j];
      }
      return result;
   }

  if ( obj instanceof long[][] )
   {
      long[][] dat = (long[][])obj;
      int num_rows = dat.length;
      int num_cols = dat[0].length;
      result = new double[num_rows][num_cols];
      for (int i = 0; i < num_rows; i++)
      {
        for (int j = 0; j < num_cols; j++)
          result[i][j] = dat[i][j];
      }
      return result;
   }

   // Types not listed above, including other element types, give null.
   return null;
 }

/* ---------------------- convertToString -------------------------- */
 /**
  *  Convert args values to string representation.
  *
  * @param obj    The value
  * @return       string representation of the values
  * 
  */
 public static String[][] convertToString( Object obj )
 {
  if (obj == null)
   return null;
   
  String[][] result = null;


  // The column count is taken from row 0, so rows are treated as rectangular and at least one row
  // is required.
  if ( obj instanceof int[][] )
   {
      int[][] dat = (int[][])obj;
      int num_rows = dat.length;
      int num_cols = dat[0].length;
      result = new String[num_rows][num_cols];
      for (int i = 0; i < num_rows; i++)
      {
        for (int j = 0; j < num_cols; j++)
          result[i][j] = Integer.toString(dat[i][j]);
      }
      return result;
   }

   if (obj instanceof double[][] )
   {
      double[][] dat = (double[][])obj;
      int num_rows = dat.length;
      int num_cols = dat[0].length;
      result = new String[num_rows][num_cols];
      for (int i = 0; i < num_rows; i++)
      {
        for (int j = 0; j < num_cols; j++)
          result[i][j] = Double.toString(dat[i][j]);
      }
      return result;
   }

   if (obj instanceof float[][] )
   {
      float[][] dat = (float[][])obj;
      int num_rows = dat.length;
      int num_cols = dat[0].length;
      result = new String[num_rows][num_cols];
      for (int i = 0; i < num_rows; i++)
      {
        for (int j = 0; j < num_cols; j++)
          result[i][j] = Float.toString(dat[i][j]);
      }
      return result;
   }

  if ( obj instanceof short[][] )
   {
      short[][] dat = (short[][])obj;
      int num_rows = dat.length;
      int num_cols = dat[0].length;
      result = new String[num_rows][num_cols];
      for (int i = 0; i < num_rows; i++)
      {
        for (int j = 0; j < num_cols; j++)
          result[i][j] = Short.toString(dat[i][j]);
      }
      return result;
   }

  if ( obj instanceof long[][] )
   {
      long[][] dat = (long[][])obj;
      int num_rows = dat.length;
      int num_cols = dat[0].length;
      result = new String[num_rows][num_cols];
      for (int i = 0; i < num_rows; i++)
      {
        for (int j = 0; j < num_cols; j++)
          result[i][j] = Long.toString(dat[i][j]);
      }
      return result;
   }

   return null;
 }


/* ---------------------- getArrayDimension -------------------------- */
 /**
  *  Get the dimensions of the array.
  *
  * @param obj    The value whose dimension is being calculated
  * @return       dimension of the values in a 2 element array.
  *                      See below for description of elements
  * 
  *         dimens[0] -- number of rows
  *         dimens[1] -- number of columns
  */
  public static int[] getArrayDimension( Object obj )
  {
    if (obj == null)
     return null;
   
    int[] dimens = new int[2]; 

    // The column count is read from row 0 only. An empty outer array cannot be measured.
    if ( obj instanceof int[][] )
    {
        int[][] dat = (int[][])obj;
        dimens[0] = dat.length;
        dimens[1] = dat[0].length;
        return dimens;
    }

    if ( obj instanceof double[][] )
    {
        double[][] dat = (double[][])obj;
        dimens[0] = dat.length;
        dimens[1] = dat[0].length;
        return dimens;
    }

    if ( obj instanceof float[][] )
    {
        float[][] dat = (float[][])obj;
        dimens[0] = dat.length;
        dimens[1] = dat[0].length;
        return dimens;
    }

    if ( obj instanceof short[][] )
    {
        short[][] dat = (short[][])obj;
        dimens[0] = dat.length;
        dimens[1] = dat[0].length;
        return dimens;
    }

    if ( obj instanceof long[][] )
    {
        long[][] dat = (long[][])obj;
        dimens[0] = dat.length;
        dimens[1] = dat[0].length;
        return dimens;
    }

    return null;
  } 


/* ---------------------- getDegrees -------------------------- */
 /**
  *  Get the degrees for an  pie chart given the input values.
  *
  * @param obj  the values
  * @return     The degrees associated with each value
  * 
  */
 public static int[] getDegrees( Object obj )
    {
      if (obj == null)
        return null;

      int[] degrees;

      if (obj instanceof int[])
      {
        degrees = new int[((int[])obj).length];
        int sum = 0;
        for (int i = 0; i < degrees.length; i++)
          sum += ((int[])obj)[i];
        
        // Each slice is its share of 360, truncated. For example, {1, 2, 3} has sum 6 and gives
        // 60, 120 and 180.
        for (int i = 0; i < degrees.length; i++)
          degrees[i] = (int)
            (360*(double)(((int[])obj)[i])/ sum );

        int total = 0; 
        for (int i = 0; i < degrees.length; i++)
          total += degrees[i];

        // Truncation can leave the total short of 360. Seven equal values give 51 each, so the
        // total is 357 and the remainder is 3.
        int remainder = (360 - total);

        if (remainder > 0)
        {
          // The shortfall goes out one degree at a time from the first slice, wrapping around the
          // array.
          for (int i = 0; i < remainder; i++)
          {
            degrees[ i % degrees.length]++;
          }
       }

     }

     else if (obj instanceof double[])
      {
        degrees = new int[((double[])obj).length];
        double sum = 0;
        for (int i = 0; i < degrees.length; i++)
          sum += ((double[])obj)[i];

        for (int i = 0; i < degrees.length; i++)
          {
            degrees[i] = (int)
               ( 360*(((double[])obj)[i])/ sum );
          }

 
        int total = 0; 
        for (int i = 0; i < degrees.length; i++)
          total += degrees[i];
      
        int remainder = (360 - total);

        if (remainder > 0)
        {
          for (int i = 0; i < remainder; i++)
          {
            degrees[ i % degrees.length]++;
          }
 
        } 

      }

      else if (obj instanceof short[])
      {
        degrees = new int[((short[])obj).length];
        int sum = 0;
        for (int i = 0; i < degrees.length; i++)
          sum += ((short[])obj)[i];
        
        for (int i = 0; i < degrees.length; i++)
          degrees[i] = (int)
            (360*(double)(((short[])obj)[i])/ sum );

        int total = 0; 
        for (int i = 0; i < degrees.length; i++)
          total += degrees[i];

        int remainder = (360 - total);

        if (remainder > 0)
        {
          for (int i = 0; i < remainder; i++)
          {
            degrees[ i % degrees.length]++;
          }
       }


      }

      else if (obj instanceof long[])
      {
        degrees = new int[((long[])obj).length];
        long sum = 0;
        for (int i = 0; i < degrees.length; i++)
          sum += ((long[])obj)[i];
        
        for (int i = 0; i < degrees.length; i++)
          degrees[i] = (int)( 360*(double)(((long[])obj)[i])/ sum  );

        int total = 0; 
        for (int i = 0; i < degrees.length; i++)
          total += degrees[i];

        int remainder = (360 - total);

        if (remainder > 0)
        {
          for (int i = 0; i < remainder; i++)
          {
            degrees[ i % degrees.length]++;
          }
       }

      }

      else
        return null;

      return degrees;

    }


/* ---------------------- getDiff -------------------------- */
 /**
  *  Given a value and min, and max, calculate the difference
  *  between so that the value can be redrawn to minimize painting on the 
  *  drawn area.
  *
  * @param value_val  The data value 
  * @param min_max  The array o data minmax
  * @param index    The index of the value
  * @param scale    The scaling factor
  * @return         The difference
  * 
  */
 public static int getDiff( Object value_val, 
			    Object min_max, int index, double scale)
  { 
    // Null arguments, a negative index or a non-positive scale give 0. min_max must have the same
    // array type as value_val.
    if (value_val == null || min_max == null || index < 0 || scale <= 0)
       return 0;

    // The value's offset from the minimum is scaled and truncated. Value 7, minimum 2 and scale
    // 10.0 give 50.
    if (value_val instanceof int[] )
      return (int)((
             ((int[])value_val)[index] - ((int[])min_max)[0])*scale);
    else if (value_val instanceof double[] )
      return (int)((
             ((double[])value_val)[index] - ((double[])min_max)[0])*scale);
    else if (value_val instanceof short[] )
      return (int)((
             ((short[])value_val)[index] - ((short[])min_max)[0])*scale);
    else if (value_val instanceof long[] )
      return (int)((
             ((long[])value_val)[index] - ((long[])min_max)[0])*scale);
    else
      return 0;

  }


/* ---------------------- getInBetString -------------------------- */
 /**
   * Compute the string value between the min value and max value of
   * a range.
   *
   * @param indat the min/max values
   * @param span  The distance between the min_val and max_value
   * @return      the string representation of the min value + span. 
   *              See below for clarification:
   *  e.g.  min_val = 0, max_value = 10 and span = 4 would return string w/
   *        val 0 + 4 = 4 
   */
 public static String getInBetString( Object indat, double span )
 {
  if (indat == null)
   return null;
   
  // Only the first (minimum) element is used. Integer types truncate span toward zero. Double
  // results are rounded to two decimals, so min 1.0 and span 0.3333 give "1.33". short[] gives
  // null.
  if ( indat instanceof int[] )
   return Integer.toString( ((int[])indat)[0] + (int)span );
  else if ( indat instanceof double[] )
   return Double.toString( trunc( ((double[])indat)[0] + span ));
  else if ( indat instanceof long[] )
   return Long.toString( ((long[])indat)[0] + (long)span );
  else
   return null;

 }

/**
  * Round a double value to two decimal places.
  *
  * @param x  The value to be truncated
  * @return   The properly truncated value.
  */
 public static double trunc ( double x ) 
 {
       // Math.round rounds half up on x*100. For example, 3.14159 becomes 314 and then 3.14.
       return (java.lang.Math.round ( x * 100.0 ) / 100.0);   
 }


/* ---------------------- getLength -------------------------- */
 /**
   * Get the length of the input object.
   *
   * @param indat  the data object
   * @return       the length of the input data object.  0 if 
   *               the object type is invalid
   */
 public static int getLength( Object indat )
 {
   if (indat == null)
    return 0;

   // float[] is counted here, but getMinMax gives null for it.
   if (indat instanceof int[] )
     return ((int[])indat).length;

   else if (indat instanceof double[] )
     return ((double[])indat).length;

   else if (indat instanceof float[] )
     return ((float[])indat).length;

  else if (indat instanceof short[] )
      return ((short[])indat).length;

   else if (indat instanceof long[] )
      return ((long[])indat).length;
   else
      return 0;
 }

/* ---------------------- getMinMax -------------------------- */
 /**
  *  This is generic routine that can take the ranges of
  *  an input object
  *
  * @param value_val    The input object.
  * @return  A 2 element input of the type matching the maximum and 
  *          minimum range or null.
  *
  */
 public static Object getMinMax( Object value_val )
   {
        // A null argument fails every instanceof test and returns null. float[] also returns null.
        if (value_val instanceof int[] )
          return  getMinMax( (int[])value_val );
        else if ( value_val instanceof double[] )
	   return getMinMax( (double[])value_val );
        else if ( value_val instanceof short[] )
	   return getMinMax( (short[])value_val );
        else if ( value_val instanceof long[] )
	   return getMinMax( (long[])value_val );
	else return null;
   }

 /**
  *  This is generic routine that can take the ranges of
  *  an input object based on a percentage of its size
  *
  * @param value_val    The input object.
  * @param percentage   the percentage of the data range to be added.
  * @return  A 2 element array whose minimum is lowered by the given
  *          percentage of the range, or null.
  *
  */
 public static Object getMinMax( Object value_val, int percentage )
   {
      // Only the lower bound moves, by the given share of the range. With min 10, max 110 and 20
      // percent, the result is {-10, 110}. The array comes fresh from getMinMax, so changing it in
      // place affects no caller data.
      if (value_val instanceof int[] )
      {
         int[] minmax = getMinMax( (int[])value_val );
         minmax[0] -= (int)(
 	                   (minmax[1]-minmax[0])*(percentage/100.0));
	 return minmax;
      } 
      else if (value_val instanceof double[] )
      {
         double[] minmax = getMinMax( (double[])value_val );
         minmax[0] = (minmax[0] - 
 	                   (minmax[1]-minmax[0])*(percentage/100.0));

	 return minmax;
      } 
      else if (value_val instanceof short[] )
      {
         short[] minmax = getMinMax( (short[])value_val );
         // The arithmetic is done in double and cast back to short.
         minmax[0] = (short)(minmax[0] - 
 	                   (minmax[1]-minmax[0])*(percentage/100.0));

	 return minmax;
      } 
      else if (value_val instanceof long[] )
      {
         long[] minmax = getMinMax( (long[])value_val );
         minmax[0] = (long)(minmax[0] - 
 	                   (minmax[1]-minmax[0])*(percentage/100.0));

	 return minmax;
      } 
      else 
       return null;
   }
 /**
  *  This is an array of generic objects that can take the ranges of
  *  each input object
  *
  * @param vals    The input objects, all of the same array type.
  * @return  A 2 element array matching the maximum and minimum range
  *          of the array of objects.
  *
  */
 public static Object getMinMax( Object[] vals )
   {
      if (vals == null )
        return null;

      int len = vals.length;
      // vals[0] fixes the element type, so vals must be non-empty and every element must be the
      // same array type. A mismatch throws ClassCastException.
      Object obj = vals[0];

      if ( obj instanceof int[] )
       {
         int[] mxmi = new int[2];
         // The bounds start at the type's extremes, so the first array's bounds replace them.
         mxmi[0] = Integer.MAX_VALUE;
	 mxmi[1] = Integer.MIN_VALUE;
         for (int i = 0; i < len; i++)
         {
	    int[] new_mxmi = getMinMax( (int[])vals[i]);
	    if (mxmi[0] > new_mxmi[0])
	       mxmi[0] = new_mxmi[0];
	    if (mxmi[1] < new_mxmi[1])
	       mxmi[1] = new_mxmi[1];
         }
         return mxmi;
      }

      if ( obj instanceof double[] )
       {
         double[] mxmi = new double[2];
         mxmi[0] = Double.MAX_VALUE;
	 // -Double.MAX_VALUE is the most negative finite double. Double.MIN_VALUE is the smallest
	 // positive one and would not work as a lower sentinel.
	 mxmi[1] = -Double.MAX_VALUE;
         for (int i = 0; i < len; i++)
         {
	    double[] new_mxmi = getMinMax( (double[])vals[i]);
	    if (mxmi[0] > new_mxmi[0])
	       mxmi[0] = new_mxmi[0];
	    if (mxmi[1] < new_mxmi[1])
	       mxmi[1] = new_mxmi[1];
         }
         return mxmi;
      }


      if ( obj instanceof short[] )
       {
         short[] mxmi = new short[2];
         mxmi[0] = Short.MAX_VALUE;
	 mxmi[1] = Short.MIN_VALUE;
         for (int i = 0; i < len; i++)
         {
	    short[] new_mxmi = getMinMax( (short[])vals[i]);
	    if (mxmi[0] > new_mxmi[0])
	       mxmi[0] = new_mxmi[0];
	    if (mxmi[1] < new_mxmi[1])
	       mxmi[1] = new_mxmi[1];
         }
         return mxmi;
      }

      if ( obj instanceof long[] )
       {
         long[] mxmi = new long[2];
         mxmi[0] = Long.MAX_VALUE;
	 mxmi[1] = Long.MIN_VALUE;
         for (int i = 0; i < len; i++)
         {
	    long[] new_mxmi = getMinMax( (long[])vals[i]);
	    if (mxmi[0] > new_mxmi[0])
	       mxmi[0] = new_mxmi[0];
	    if (mxmi[1] < new_mxmi[1])
	       mxmi[1] = new_mxmi[1];
         }
         return mxmi;
      }
      return null;
   }

 /**
  * Find largest and smallest array values of input 
  *
  * @param val_arr    The input array
  * @return  A 2 element minimum maximum value.
  */
 public static int[] getMinMax( int[] val_arr )
 {
  int[] minmax = new int[2];

  // An empty array returns {MAX_VALUE, MIN_VALUE}, with min above max.
  minmax[0] = Integer.MAX_VALUE;
  minmax[1] = Integer.MIN_VALUE;

  int len = val_arr.length;
  for (int i= 0; i < len; i++)
    {
      // The two checks are independent, so a one-element array sets both bounds.
      if ( val_arr[i] > minmax[1]) 
  	minmax[1] = val_arr[i];
      
      if ( val_arr[i] < minmax[0]) 
  	 minmax[0] = val_arr[i];
    }

  return minmax;  
 }

 /**
  * Find largest and smallest array values of input 
  *
  * @param val_arr    The input array
  * @return  A 2 element minimum, maximum value.
  */
 public static double[] getMinMax( double[] val_arr )
 {
  double[] minmax = new double[2];

  minmax[0] = Double.MAX_VALUE;
  // Starts at the most negative finite double. NaN elements fail both comparisons and are skipped.
  minmax[1] = -Double.MAX_VALUE;

  int len = val_arr.length;
  for (int i= 0; i < len; i++)
    {
      if ( val_arr[i] > minmax[1]) 
  	minmax[1] = val_arr[i];
      
      if ( val_arr[i] < minmax[0]) 
  	 minmax[0] = val_arr[i];
    }

  return minmax;  
 }

 /**
  * Find largest and smallest array values of input 
  *
  * @param val_arr    The input array
  * @return A 2 element minimum, maximum value.
  */
 public static short[] getMinMax( short[] val_arr )
 {
  short[] minmax = new short[2];

  minmax[0] = Short.MAX_VALUE;
  minmax[1] = Short.MIN_VALUE;

  int len = val_arr.length;
  for (int i= 0; i < len; i++)
    {
      if ( val_arr[i] > minmax[1]) 
  	minmax[1] = val_arr[i];
      
      if ( val_arr[i] < minmax[0]) 
  	 minmax[0] = val_arr[i];
    }

  return minmax;  
 }

 /**
  * Find largest and smallest array values of input 
  *
  * @param val_arr    The input array
  * @return A 2 element minimum, maximum value.
  */
 public static long[] getMinMax( long[] val_arr )
 {
  long[] minmax = new long[2];

  minmax[0] = Long.MAX_VALUE;
  minmax[1] = Long.MIN_VALUE;

  int len = val_arr.length;
  for (int i= 0; i < len; i++)
    {
      if ( val_arr[i] > minmax[1]) 
  	minmax[1] = val_arr[i];
      
      if ( val_arr[i] < minmax[0]) 
  	 minmax[0] = val_arr[i];
    }

  return minmax;  
 }


/* ---------------------- getRange -------------------------- */
 /**
  *  Get the range of an objects, given a min, and
  *  and max value of it.
  *
  * @param indat     The object
  * @return   the range given min value and max value as a double value
  */
 public static double getRange( Object indat )
 {
  // Null or unsupported input gives 1.0. Otherwise the result is max minus min with no +1, so {2,
  // 7} gives 5.0.
  if (indat == null)
   return 1.0;
   
  if ( indat instanceof int[] )
   return ((int[])indat)[1] - ((int[])indat)[0] ;
  else if ( indat instanceof double[] )
   return ((double[])indat)[1] - ((double[])indat)[0] ;
  else if ( indat instanceof short[] )
   return ((short[])indat)[1] - ((short[])indat)[0] ;
  else if ( indat instanceof long[] )
   return ((long[])indat)[1] - ((long[])indat)[0] ;
  else
   return 1.0;
 }


/* ---------------------- maxString -------------------------- */
 /**
   * Get the string of the maximum value of a min/max pair.
   *
   * @param indat    The min/max values
   * @return   the string of the second (maximum) element, or null
   */
 public static String maxString( Object indat )
 {
  if (indat == null)
   return null;
   
  // Element [1] is the maximum in the arrays built by getMinMax.
  if ( indat instanceof int[] )
   return Integer.toString( ((int[])indat)[1] );
  else if ( indat instanceof double[] )
   return Double.toString( ((double[])indat)[1] );
  else if ( indat instanceof short[] )
   return Short.toString( ((short[])indat)[1] );
  else if ( indat instanceof long[] )
   return Long.toString( ((long[])indat)[1] );
  else
   return null;

 }


/* ---------------------- toString -------------------------- */ 
 /**
  *  Convert Object data to a string array.
  */ 
 public static String[] toString(Object data)
 {
    if (data == null) return null;


    if ( data instanceof int[] )
    {
       int num = ((int[])data).length;
       String[] str_arr = new String[num];
       for (int i = 0; i < num; i++)
       {
         str_arr[i] = Integer.toString( ((int[])data)[i] );
       }
       return str_arr;
    }

    if ( data instanceof double[] )
    {
       int num = ((double[])data).length;
       String[] str_arr = new String[num];
       for (int i = 0; i < num; i++)
       {
         str_arr[i] = Double.toString( ((double[])data)[i] );
       }
       return str_arr;
    }

    if ( data instanceof short[] )
    {
       int num = ((short[])data).length;
       String[] str_arr = new String[num];
       for (int i = 0; i < num; i++)
       {
         str_arr[i] = Short.toString( ((short[])data)[i] );
       }
       return str_arr;
    }

    if ( data instanceof long[] )
    {
       int num = ((long[])data).length;
       String[] str_arr = new String[num];
       for (int i = 0; i < num; i++)
       {
         str_arr[i] = Long.toString( ((long[])data)[i] );
       }
       return str_arr;
    }

    // A String[] is returned as the same instance. float[] and other types give null.
    if ( data instanceof String[] )
       return (String[])data;
    
    else
     return null;
  
 }


}
