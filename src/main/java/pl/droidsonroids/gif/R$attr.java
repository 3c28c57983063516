/*
 * Integer IDs for three custom attributes, which the R$styleable arrays reuse.
 */
package pl.droidsonroids.gif;

public final class R$attr {
    public static final int freezesAnimation = 2130772040;
    public static final int gifSource = 2130772038;
    public static final int isOpaque = 2130772039;
}
