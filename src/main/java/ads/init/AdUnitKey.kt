/*
 * Lazily splits "network_unit" into a network name and a unit id; any other shape gives two empty
 * strings.
 */
package ads.init

class AdUnitKey(val adUnit: String) {

    private val parts by lazy {
        adUnit.split("_").let {
            if (it.size == 2) it[0] to it[1] else "" to ""
        }
    }

    fun getNetworkName(): String = parts.first

    fun getUnitId(): String = parts.second
}
