/*
 * Pairs an amount with its currency code, as logged with Est_Earning, for example 0.25 with USD.
 */
package ads.event

data class EventValue(val value: Double, val currency: String)
