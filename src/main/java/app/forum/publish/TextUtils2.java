/*
 * Appends a string to a builder and puts the builder's whole contents in place of each target in
 * key.
 */
package app.forum.publish;

public final class TextUtils2 {

    public static String appendAndReplace(StringBuilder builder, String string, String key, String target) {
        builder.append(string);
        return key.replace(target, builder.toString());
    }

}
