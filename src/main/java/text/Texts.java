/*
 * Joins a prefix with the string form of a value; string concatenation turns null into "null".
 */
package text;

public final class Texts {
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }
}
