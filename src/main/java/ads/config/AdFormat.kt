/*
 * Enumerates the formats that an AdConfig can name.
 */
package ads.config

enum class AdFormat { Video, Banner, Smart, Mrec }
