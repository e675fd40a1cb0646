/*
 * Holds an ad's configured format, which may be null.
 */
package ads.config

data class AdConfig(val format: AdFormat?)
