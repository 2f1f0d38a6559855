package app.network.json

import com.squareup.moshi.p_2
import com.squareup.moshi.v_2
import okhttp3.G_2
import okhttp3.r_2
import okhttp3.y_2
import retrofit2.i

/**
 * A [i] which uses Moshi to write values as UTF-8 JSON into a request body
 * of media type `application/json; charset=UTF-8`.
 */
internal class JsonRequestBodyConverter(
    private val jsonAdapter: p_2
) : i {
    /**
     * The whole value is serialized into an in-memory buffer first, and the body is made from
     * those bytes.
     */
    override fun convert(value: Any?): G_2 {
        val buffer = oc.f_2()
        val adapter = jsonAdapter
        val writer = v_2(buffer)
        adapter.toJson(writer, value)
        val content = buffer.l(buffer.b)
        return G_2(MediaType, content, 1)
    }

    companion object {
        /**
         * Parsed once and shared by every body this converter creates.
         */
        private val MediaType: y_2 = r_2.f("application/json; charset=UTF-8")
    }
}
