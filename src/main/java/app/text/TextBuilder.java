package app.text;

/**
 * Joins text: create(first).append(more)...toString().
 */
public class TextBuilder {
    public static StringBuilder create(String text) {
        return new StringBuilder(text);
    }
}
