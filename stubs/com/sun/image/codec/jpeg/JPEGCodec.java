/*
 * Stand-in for the old JDK class com.sun.image.codec.jpeg.JPEGCodec, which left the JDK and is
 * served by no registry. Only the member Viewport.saveAsJPEG calls is here.
 */
package com.sun.image.codec.jpeg;

import java.io.OutputStream;

public class JPEGCodec {

    public static JPEGImageEncoder createJPEGEncoder(OutputStream out) {
        return new JPEGImageEncoder(out);
    }
}
