/*
 * Wraps lists whose toString joins the parameters with a single delimiter per class, so a list can
 * be sent as one value; for example CSVParams("a", "b") gives a,b, while the same values in
 * SSVParams give a b.
 */
package ch.srf.meteo.data.meteomap.infrastructure

class CollectionFormats {

    open class CSVParams {

        var params: List<String>

        constructor(vararg params: String) {
            this.params = listOf(*params)
        }

        constructor(params: List<String>) {
            this.params = params
        }

        override fun toString() = params.joinToString(",")

    }

    open class SSVParams: CSVParams {

        constructor(vararg params: String): super(*params)

        constructor(params: List<String>): super(params)

        override fun toString() = params.joinToString(" ")
    }

    class TSVParams: CSVParams {

        constructor(vararg params: String): super(*params)

        constructor(params: List<String>): super(params)

        override fun toString() = params.joinToString("\t")
    }

    class PIPESParams: CSVParams {

        constructor(vararg params: String): super(*params)

        constructor(params: List<String>): super(params)

        override fun toString() = params.joinToString("|")
    }

    /**
     * Built with no arguments, so params starts empty and toString gives an empty string until
     * params is reassigned.
     */
    class SPACEParams : SSVParams()
}
