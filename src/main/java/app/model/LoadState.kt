/*
 * Lists the three phases a load can be in: loading, success, failure.
 */
package app.model

enum class LoadState {
    LOADING, SUCCESS, FAILED
}
