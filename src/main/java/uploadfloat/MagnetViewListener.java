package uploadfloat;

import com.brivatix.forum.wedgit.floatview.FloatingMagnetView;

/**
 * Told when the floating upload view is tapped or dragged away.
 */
public interface MagnetViewListener {
    void onClick(FloatingMagnetView magnetView);

    void onRemove(FloatingMagnetView magnetView);
}
