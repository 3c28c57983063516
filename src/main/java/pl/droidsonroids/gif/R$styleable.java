/*
 * Groups attribute IDs into arrays per view, with index constants into each array.
 */
package pl.droidsonroids.gif;

public final class R$styleable {
    /**
     * Holds the R$attr IDs for gifSource and then isOpaque, matching indexes 0 and 1 below.
     */
    public static final int[] GifTextureView = {2130772038, 2130772039};
    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;
    public static final int[] GifView = {2130772040};
    public static final int GifView_freezesAnimation = 0;
}
