package state;

/**
 * Whether the user picked another city for the weather since it was last loaded.
 */
public class CityChangeManager {

    private static final CityChangeManager INSTANCE = new CityChangeManager();

    public boolean changed;

    public static CityChangeManager getInstance() {
        return INSTANCE;
    }
}
