package support.text.builder.util;

public class StringBuilderHelper {

    public static StringBuilder builderOf(String text) {
        return new StringBuilder(text);
    }

    public static String concat(String text, int value) {
        return text + value;
    }
}
