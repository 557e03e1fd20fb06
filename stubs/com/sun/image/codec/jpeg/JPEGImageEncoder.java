/*
 * Stand-in for the old JDK type com.sun.image.codec.jpeg.JPEGImageEncoder. It writes the JPEG
 * through javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

public class JPEGImageEncoder {

    private OutputStream out;

    JPEGImageEncoder(OutputStream out) {
        this.out = out;
    }

    public void encode(BufferedImage image) throws IOException {
        if (!ImageIO.write(image, "jpeg", out))
            throw new IOException("no JPEG writer for this image");
    }
}
