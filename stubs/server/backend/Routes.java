// Part of the backend stand-in (see Backend.java): the service paths it answers, each computed from the store.
package backend;

final class Routes {
    private Routes() {}

    static void install(Backend b) {
    }
}
