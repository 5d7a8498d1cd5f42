package roomui

/**
 * The room's network delay: under 100 ms, under 500 ms, or more.
 */
enum class PingLevel {
    Good,
    Medium,
    Poor
}
