/*
 * Paints translucent filled rectangles by filling one shared int buffer with a single ARGB color
 * and blitting it with Graphics.drawRGB. drawAlphaRect refills the whole of pointData on every
 * call using the unrolled decValue_100 and decValue_10 helpers. It then draws the buffer either in
 * one call or, for large rectangles, as four horizontal strips plus leftover rows. The buffer is
 * static, so every call reuses and overwrites the same pixels.
 */
package org.lorsabex.gdzw2015;

import javax.microedition.lcdui.Graphics;

public final class Tools {

    public static int WIDTH = 480;
    public static int HEIGHT = 320;
    
    /**
     * Holds a quarter of the screen, 480 * 80 = 38400 pixels, which is why larger rectangles are
     * drawn strip by strip.
     */
    public static int[] pointData = new int[WIDTH * (HEIGHT >> 2)];
    
    /**
     * The color is passed to drawRGB with alpha processing on, so its top byte sets the blend with
     * what is already drawn.
     */
    public static void drawAlphaRect(Graphics g, int color, int x, int y, int w, int h,  boolean noAutoDraw) {
        boolean drawRect = false;
        int HH = HEIGHT >> 2;
        // A full-width rectangle taller than 80 rows cannot fit the buffer in one call.
        if ((h > HH) && (w == WIDTH)) {
            drawRect = true;
        } else if ((w * h) > pointData.length) {
            drawRect = true;
        }
        int i = 0;
        int arrayLen = WIDTH * HH;
        // With arrayLen 38400 this is 38000, the part filled in blocks of 1000.
        int len1000 = (arrayLen / 1000) * 1000;
        for (; i < len1000; i += 100) {
            decValue_100(i, color);
            // Each pass makes ten 100-pixel calls, and the loop's own i += 100 completes the step
            // of 1000, so i reaches exactly 38000.
            decValue_100(i += 100, color);
            decValue_100(i += 100, color);
            decValue_100(i += 100, color);
            decValue_100(i += 100, color);
            decValue_100(i += 100, color);
            decValue_100(i += 100, color);
            decValue_100(i += 100, color);
            decValue_100(i += 100, color);
            decValue_100(i += 100, color);
        }
        // Here (400 / 100) * 100 + 38000 = 38400, so this loop fills the last four blocks of 100.
        int len100 = ((arrayLen - len1000) / 100) * 100 + len1000;
        for (; i < len100; i += 100) {
            decValue_100(i, color);
        }
        // Evaluates to 38400, so this loop and the single-pixel loop below do nothing at the
        // current screen size.
        int len10 = ((arrayLen - len100) / 10) * 10 + len100;
        for (; i < len10; i += 10) {
            decValue_10(i, color);
        }
        for (; i < arrayLen; i++) {
            pointData[i] = color;
        }
        // Records the color just used for the fill in Util.oldNormalAlpha.
        Util.oldNormalAlpha = color;
        if (drawRect) {
            // The buffer only holds a quarter screen, so draw in four strips
            for (i = 0; i < 4; i++) {
                // For h = 320 the strips start at y, y + 80, y + 160 and y + 240, each 80 rows
                // tall; for h = 322 two leftover rows are then drawn at y + 320.
                g.drawRGB(pointData, 0, w, x, y + (h >> 2) * i, w, h >> 2, true);
            }
            // the up to three rows that h / 4 leaves over
            if ((h & 3) != 0)
                g.drawRGB(pointData, 0, w, x, y + (h >> 2) * 4, w, h & 3, true);
        } else {
            // Offset 0 with scan length w reads the buffer as w-wide rows, which needs w * h <=
            // 38400.
            g.drawRGB(pointData, 0, w, x, y, w, h, true);
        }
    }

    /**
     * Writes color into indexes i to i + 9; i + 9 must be below pointData.length.
     */
    public static void decValue_10(int i, int color) {
        pointData[i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
    }

    /**
     * Writes color into indexes i to i + 99, so callers pass i with i + 99 still inside the
     * buffer.
     */
    public static void decValue_100(int i, int color) {
        pointData[i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;

        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;

        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;

        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;

        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;

        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;

        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;

        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;

        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;

        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;
        pointData[++i] = color;

    }
 }
