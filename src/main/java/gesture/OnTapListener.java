package gesture;

/**
 * Told of a single tap on a photo view.
 */
public interface OnTapListener {
    void onTap();
}
