/*
 * Names the kinds of event that BaseAdHandler.trackEvent writes to the debug log.
 */
package ads.event

enum class AdEventType { Click, Est_Earning }
