package router

/**
 * Router settings the app sets at start: the class name of the forum plate screen.
 */
object RouterConfig {
    @JvmStatic
    var forumPlateActivityName: String = ""
}
