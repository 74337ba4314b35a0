/*
 * Holds two fixed int arrays, of three and thirteen values, as static constants for other code to
 * read.
 */
package crop;

public abstract class CropAttrs {
    public static final int[] FRAME_ATTRS = new int[]{2130969906, 2130969907, 2130969908};
    public static final int[] VIEW_ATTRS = new int[]{2130969909, 2130969910, 2130969911, 2130969912, 2130969913, 2130969914, 2130969915, 2130969916, 2130969917, 2130969918, 2130969919, 2130969920, 2130969921};
}
