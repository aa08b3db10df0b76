package router

/**
 * The in-app link format: scheme://host/id, e.g. "app://post/123" or "app://user/45".
 */
object RouterConfig {
    const val scheme = "app"
}
