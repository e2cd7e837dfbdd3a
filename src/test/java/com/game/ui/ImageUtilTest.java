/*
 * Checks ImageUtil's bitmap helpers by reading real pixels: scaling, cropping, overlaying, drawing
 * numbers from a digit strip, and tile placement. NATIVE graphics mode is needed so that getPixel
 * returns what was actually drawn. Each digit has its own colour, so one pixel read tells which
 * slice of the strip landed there.
 */
package com.game.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageUtilTest {
    static final int[] DIGIT_COLOURS = new int[10];

    static {
        for (int d = 0; d < 10; d++) {
            // Red rises by 20 and blue falls by 20 for each digit, from (10, 0, 255) for 0 to
            // (190, 0, 75) for 9, so all ten colours differ.
            DIGIT_COLOURS[d] = Color.rgb(20 * d + 10, 0, 255 - 20 * d);
        }
    }

    static Bitmap solid(int w, int h, int colour) {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(colour);
        return bitmap;
    }

    /** Ten 4x4 slices, one colour for each digit. */
    static Bitmap digitStrip() {
        Bitmap strip = Bitmap.createBitmap(40, 4, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(strip);
        for (int d = 0; d < 10; d++) {
            canvas.drawBitmap(solid(4, 4, DIGIT_COLOURS[d]), 4 * d, 0, null);
        }
        return strip;
    }

    @Test
    public void scalesToSizesOrByFactors() {
        Bitmap src = solid(200, 100, Color.RED);
        Bitmap sized = ImageUtil.imgMatix(src, 100, 100);
        assertEquals(100, sized.getWidth());
        assertEquals(100, sized.getHeight());
        // Separate factors scale each side: 200 by 2 gives 400 and 100 by 3 gives 300; the single
        // factor 0.5 halves the height to 50.
        Bitmap stretched = ImageUtil.imgMatixBili(src, 2, 3);
        assertEquals(400, stretched.getWidth());
        assertEquals(300, stretched.getHeight());
        assertEquals(50, ImageUtil.imgMatixBili(src, 0.5f).getHeight());
        assertEquals(20, ImageUtil.imgMatixScale(src, 0.1f, 0.1f).getWidth());
        assertNull(ImageUtil.imgMatix(null, 1, 1));
    }

    @Test
    public void cropsAndOverlays() {
        Bitmap strip = digitStrip();
        // A crop at x 28 is digit 7's slice (28 / 4), and drawPartBitmap at x 8 gives digit 2's
        // slice, checked at its far corner (3, 3).
        assertEquals(DIGIT_COLOURS[7], ImageUtil.createBitmap(strip, 28, 0, 4, 4).getPixel(0, 0));
        assertEquals(DIGIT_COLOURS[2], ImageUtil.drawPartBitmap(strip, 8, 0, 4, 4).getPixel(3, 3));
        assertNull(ImageUtil.createBitmap(null, 0, 0, 1, 1));

        // The 4x4 blue image covers the red one's top left, so (3, 3) is blue and (4, 4) is still
        // red.
        Bitmap merged = ImageUtil.createBitmap(solid(10, 10, Color.RED), solid(4, 4, Color.BLUE));
        assertEquals(Color.BLUE, merged.getPixel(3, 3));
        assertEquals(Color.RED, merged.getPixel(4, 4));
    }

    @Test
    public void digitsAreDrawnFromTheStrip() {
        Bitmap target = Bitmap.createBitmap(40, 4, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(target);
        // 42 is drawn rightward from x 0: digit 4 over x 0..3 and digit 2 over x 4..7.
        ImageUtil.splitNum(digitStrip(), 42, 0, 0, canvas);
        assertEquals(DIGIT_COLOURS[4], target.getPixel(1, 1));
        assertEquals(DIGIT_COLOURS[2], target.getPixel(5, 1));

        // With no position, 305 runs leftward from x 20: 5 over 20..23, 0 over 16..19 and 3 over
        // 12..15, clear of the 0..7 drawn above.
        ImageUtil.drawNumber(digitStrip(), 305, canvas, 20, 0, null);
        assertEquals(DIGIT_COLOURS[5], target.getPixel(21, 1));
        assertEquals(DIGIT_COLOURS[0], target.getPixel(17, 1));
        assertEquals(DIGIT_COLOURS[3], target.getPixel(13, 1));

        Bitmap centred = Bitmap.createBitmap(40, 4, Bitmap.Config.ARGB_8888);
        // CENTER centres the 12-pixel-wide 305 on x 20, so it spans 14..25 and x 26 stays
        // transparent.
        ImageUtil.drawNumber(digitStrip(), 305, new Canvas(centred), 20, 0, Position.CENTER);
        assertEquals(DIGIT_COLOURS[3], centred.getPixel(14, 1));
        assertEquals(DIGIT_COLOURS[0], centred.getPixel(19, 1));
        assertEquals(DIGIT_COLOURS[5], centred.getPixel(25, 1));
        assertEquals(Color.TRANSPARENT, centred.getPixel(26, 1));
    }

    @Test
    public void tilesAreLaidOutRightToLeftAndBottomToTop() {
        Bitmap grid = Bitmap.createBitmap(9, 6, Bitmap.Config.ARGB_8888);
        grid.setPixel(0, 0, Color.GREEN);
        grid.setPixel(8, 5, Color.BLUE);
        Bitmap target = Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888);
        // The marked pixels fix the mapping: (0, 0) lands on (10, 10) and (8, 5) on (10 - 8, 10 -
        // 5) = (2, 5), so the grid runs leftward and upward from the given point.
        ImageUtil.drawBitPiece(grid, 0, new Canvas(target), 10, 10);
        assertEquals(Color.GREEN, target.getPixel(10, 10));
        assertEquals(Color.BLUE, target.getPixel(2, 5));
    }

    @Test
    public void missingAssetGivesNoImage() {
        assertNull(ImageUtil.getImageFromAssetsFile(RuntimeEnvironment.getApplication(), "missing.png"));
    }
}
