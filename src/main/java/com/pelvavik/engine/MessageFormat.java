package com.pelvavik.engine;

public class MessageFormat {
    /**
     * C# style: {0}, {1}, ... are replaced by the arguments at those positions.
     */
    public static String Format(String format, Object... args) {
        String result = format;
        // A placeholder with no matching argument stays as written; a null argument prints as
        // null.
        for (int i = 0; i < args.length; i++)
            result = result.replace("{" + i + "}", String.valueOf(args[i]));
        return result;
    }
}
