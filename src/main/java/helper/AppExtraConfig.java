package helper;

/**
 * The site's display styles that have no resource of their own; MyApplication passes
 * {@link #get()} to config.AppConfig.init, which copies them. Style 1 is the default look.
 */
public class AppExtraConfig {

    private static final AppExtraConfig INSTANCE = new AppExtraConfig();

    public int themeStyle = 1;
    public int tabStyle = 1;
    public int listStyle = 1;
    public int tabEditStyle = 1;
    public int noLoginChatStyle = 1;

    public static AppExtraConfig get() {
        return INSTANCE;
    }
}
