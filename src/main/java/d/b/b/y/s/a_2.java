/*
 * Declares one mutable public static field typed as this same class.
 */
package d.b.b.y.s;

public class a_2 {
    public static a_2 a;
}
