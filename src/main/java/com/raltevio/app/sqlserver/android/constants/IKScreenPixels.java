/*
 * Maps a screen height in pixels to a font scale from 1.0 to 2.0 in steps of 0.1, one step for
 * each 200 pixels above 600. The long pixel bounds and the double scale values are named after
 * their digits. getFontPixel keeps no state and depends on no call order.
 */
package com.raltevio.app.sqlserver.android.constants;

public class IKScreenPixels {
    /**
     * The bounds are long, so comparing them with an int height widens the height to long and
     * cannot overflow.
     */
    public static final long threeZeroZero = 300;
    public static final long fourZeroZero = 400;
    public static final long fiveZeroZero = 500;
    public static final long sixZeroZero = 600;
    public static final long eightZeroZero = 800;
    public static final long oneZeroZeroZero = 1000;
    public static final long oneTwoZeroZero = 1200;
    public static final long oneFourZeroZero = 1400;
    public static final long oneSixZeroZero = 1600;
    public static final long oneEightZeroZero = 1800;
    public static final long twoZeroZeroZero = 2000;
    public static final long twoTwoZeroZero = 2200;
    public static final long twoFourZeroZero = 2400;
    public static final long twoSixZeroZero = 2600;

    public static final double one = 1.0;
    public static final double onePointOne = 1.1;
    public static final double onePointTwo = 1.2;
    public static final double onePointThree = 1.3;
    public static final double onePointFour = 1.4;
    public static final double onePointFive = 1.5;
    public static final double onePointSix = 1.6;
    public static final double onePointSeven = 1.7;
    public static final double onePointEight = 1.8;
    public static final double onePointNine = 1.9;
    public static final double two = 2.0;

    /**
     * Maps a screen height in pixels to a font scale factor.
     */
    public static float getFontPixel(int height) {
        // Every int height matches one branch below, since the first covers all values up to 600
        // and the last covers all above 2400.
        float fontpixel = 1.0f;
        // Heights of 600 or less, including zero and negative values, keep the base scale.
        if (height <= sixZeroZero) {
            fontpixel = 1.0f;
        } else if (height > sixZeroZero && height <= eightZeroZero) {
            fontpixel = 1.1f;
        } else if (height > eightZeroZero && height <= oneZeroZeroZero) {
            fontpixel = 1.2f;
        } else if (height > oneZeroZeroZero && height <= oneTwoZeroZero) {
            fontpixel = 1.3f;
        } else if (height > oneTwoZeroZero && height <= oneFourZeroZero) {
            // Example: a height of 1280 is above 1200 and at most 1400, so it returns 1.4f.
            fontpixel = 1.4f;
        } else if (height > oneFourZeroZero && height <= oneSixZeroZero) {
            fontpixel = 1.5f;
        } else if (height > oneSixZeroZero && height <= oneEightZeroZero) {
            fontpixel = 1.6f;
        } else if (height > oneEightZeroZero && height <= twoZeroZeroZero) {
            fontpixel = 1.7f;
        } else if (height > twoZeroZeroZero && height <= twoTwoZeroZero) {
            // Example: a height of 2100 fails every earlier test and lands here, giving 1.8f.
            fontpixel = 1.8f;
        } else if (height > twoTwoZeroZero && height <= twoFourZeroZero) {
            fontpixel = 1.9f;
        } else if (height > twoFourZeroZero) {
            // Above 2400 the scale stays at 2.0f, however tall the screen is.
            fontpixel = 2.0f;
        }
        return fontpixel;
    }
}
