/*
 * Wraps java.lang.StringBuilder: Append returns the same builder so calls chain, and ToString
 * gives the text built so far.
 */
package CS.System.Text;

public class StringBuilder {
    private final java.lang.StringBuilder builder = new java.lang.StringBuilder();

    public StringBuilder Append(Object value) {
        builder.append(value);
        return this;
    }

    public String ToString() {
        return builder.toString();
    }
}
