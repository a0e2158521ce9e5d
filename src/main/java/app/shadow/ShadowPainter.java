/*
 * Holds the paints and color stops for drawing a shadow in one base color at three alpha levels.
 */
package app.shadow;

import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import androidx.core.graphics.ColorUtils;

public class ShadowPainter {
    /**
     * These static arrays are shared by every instance; the color arrays start as zeros and have
     * three and four slots to match the position arrays.
     */
    public static final int[] ambientColors = new int[3];

    public static final float[] ambientPositions = {0.0f, 0.5f, 1f};

    public static final int[] spotColors = new int[4];

    public static final float[] spotPositions = {0.0f, 0.0f, 0.5f, 1f};
    public final Path path = new Path();
    public final Paint ambientPaint = new Paint();
    public final Paint spotPaint;
    public final Paint fillPaint;
    public int startColor;
    public int midColor;
    public int endColor;

    public Paint clearPaint = new Paint();


    public ShadowPainter() {
        setColor(Color.BLACK);
        clearPaint.setColor(Color.TRANSPARENT);

        fillPaint = new Paint(Paint.DITHER_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // spotPaint copies fillPaint's dither flag and fill style through Paint's copy
        // constructor.
        spotPaint = new Paint(fillPaint);
    }

    public void setColor(int shadowColor) {
        // Alphas are out of 255; for Color.BLACK, start is 0x44000000 (68), mid is 0x14000000 (20)
        // and end is 0x00000000.
        startColor = ColorUtils.setAlphaComponent(shadowColor, 68);
        midColor = ColorUtils.setAlphaComponent(shadowColor, 20);
        endColor = ColorUtils.setAlphaComponent(shadowColor, 0);
        ambientPaint.setColor(startColor);
    }
}
