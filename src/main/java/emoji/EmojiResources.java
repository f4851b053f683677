package emoji;

/**
 * Pictures of the emoji grid: the delete cell shows the platform's delete icon.
 */
public class EmojiResources {

    public static final int DELETE_ICON = android.R.drawable.ic_input_delete;
}
