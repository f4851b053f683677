package push;

 public final class BuildConfig {

   public static final String packageName = "com.quadalio.meizulib";

 public static final String buildType = "release";

   public static final boolean debug = false;
 }
