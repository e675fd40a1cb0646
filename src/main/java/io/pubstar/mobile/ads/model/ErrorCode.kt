/*
 * Lists the codes passed to the load, show and init listeners.
 */
package io.pubstar.mobile.ads.model

enum class ErrorCode {
    INIT_ERROR,
    LOAD_ERROR,
    NO_VIEW_TO_ATTACH,
    SHOW_ERROR,
    REJECT_BY_FREQUENCY
}
