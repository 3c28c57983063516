/*
 * Builds a color matrix filter that zeroes every source RGB multiplier and sets the red, green and
 * blue offsets. Every pixel therefore takes one constant color, while row four's alpha factor of 1
 * keeps the source alpha.
 */
package com.ys.androidutils.view.dialog;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrixColorFilter;

public class ColorFilterFactory {

	public static ColorFilter createColorFilter(int color) {
		float r = ((color & 0xff0000) / 65535);
		float g = ((color & 0xff00) / 255);
		float b = (color & 0xff);
		float A = 1;
		float[] arrayOfFloat = new float[20];
		// Each row of five is the multipliers for R, G, B and A, then an offset. Only indices 4,
		// 9, 14 (offsets) and 18 (alpha from alpha) are non-zero.
		arrayOfFloat[0] = 0;
		arrayOfFloat[1] = 0;
		arrayOfFloat[2] = 0;
		arrayOfFloat[3] = 0;
		arrayOfFloat[4] = r;
		arrayOfFloat[5] = 0;
		arrayOfFloat[6] = 0;
		arrayOfFloat[7] = 0;
		arrayOfFloat[8] = 0;
		arrayOfFloat[9] = g;
		arrayOfFloat[10] = 0;
		arrayOfFloat[11] = 0;
		arrayOfFloat[12] = 0;
		arrayOfFloat[13] = 0;
		arrayOfFloat[14] = b;
		arrayOfFloat[15] = 0;
		arrayOfFloat[16] = 0;
		arrayOfFloat[17] = 0;
		arrayOfFloat[18] = A;
		arrayOfFloat[19] = 0;
		return new ColorMatrixColorFilter(arrayOfFloat);
	}

}
