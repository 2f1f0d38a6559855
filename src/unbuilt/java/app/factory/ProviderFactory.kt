/*
 * Returns one value per index when invoked. The values include API clients, serializers, JSON
 * helpers, reflected SQLite methods, URLs read from system properties and an HTTP client. Each
 * invoke builds or fetches its value again, so the index fixed at construction decides what every
 * call yields. Some indices throw instead of returning, and any index outside 0 to 28 returns
 * true.
 */
package app.factory

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteTransactionListener
import android.os.CancellationSignal
import androidx.compose.material3.A_2
import androidx.compose.material3.Z_2
import androidx.compose.material3.k_2
import androidx.compose.material3.l0_2
import androidx.compose.material3.m0_2
import androidx.compose.material3.s0
import androidx.compose.runtime.c_2
import app.callback.ActionCallback
import app.headline.HeadlineSerializer
import app.json.AirshipConfigLoader
import app.json.FlowMapCollector
import app.json.SearchFlowMapCollector
import app.json.SharedJsonProvider
import app.json.StandardJsonProvider
import app.meteo.MeteoSerializer
import app.sqlite.SQLiteReflection
import ch.srf.android.teaser.aron.infrastructure.ApiClient
import ch.srf.android.teaser.aron.infrastructure.Serializer
import com.squareup.moshi.H_2
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

/**
 * The index is not checked here; a value outside 0 to 28 is only noticed when invoke falls to the
 * else branch.
 */
class ProviderFactory(val index: Int) : ActionCallback {
    override fun invoke(): Any? {
        return when (index) {
            0 -> ApiClient.createDefault()
            1 -> Serializer.createDefault()
            2 -> StandardJsonProvider
            3 -> SearchFlowMapCollector
            4 -> FlowMapCollector
            5 -> AirshipConfigLoader
            6 -> SharedJsonProvider
            // Indices 7 to 9 and 13 to 16 throw IllegalStateException with their message rather
            // than returning a value.
            7 -> error("No WindowSizeClass found")
            8 -> error("LocalContextualBackgroundColors not present")
            9 -> error("LocalButtonColors not present")
            10 -> c_2.C(null)
            // Reflection finds getThreadSession on SQLiteDatabase and makes it callable;
            // runCatching turns any lookup or access failure into null.
            11 -> runCatching {
                SQLiteDatabase::class.java.getDeclaredMethod("getThreadSession").apply { isAccessible = true }
            }.getOrNull()
            // Looks up beginTransaction(int, SQLiteTransactionListener, int, CancellationSignal)
            // on the type that the thread-session method returns; yields null if that method is
            // null or the lookup throws.
            12 -> runCatching {
                SQLiteReflection.threadSessionMethod.value?.returnType?.getDeclaredMethod(
                    "beginTransaction",
                    Int::class.javaPrimitiveType,
                    SQLiteTransactionListener::class.java,
                    Int::class.javaPrimitiveType,
                    CancellationSignal::class.java
                )
            }.getOrNull()
            13 -> error("LocalUserHasClickedState not provided")
            14 -> error("ExpandedState not provided")
            15 -> error("LocalSwitchColors not present")
            16 -> error("LocalRadioButtonColors not present")
            // Read at call time, so each invoke returns a new timestamp.
            17 -> System.currentTimeMillis()
            // The system property wins; the built-in URL is used only when the property is unset,
            // and index 21 works the same way.
            18 -> System.getProperties().getProperty("ch.srf.meteo.data.headlinedata.baseUrl", "https://www.forecast.example/meteo/static/prognosetexte")
            19 -> HeadlineSerializer.moshi.let { H_2(it) }
            // Builds a new client on each call, and its logging interceptor is set to Level.NONE,
            // so it logs nothing.
            20 -> OkHttpClient.Builder().apply {
                interceptors().add(HttpLoggingInterceptor().apply { level = HttpLoggingInterceptor.Level.NONE })
            }.build()
            21 -> System.getProperties().getProperty("ch.srf.meteo.data.meteo.baseUrl", "https://www.forecast.example/meteoapi")
            22 -> MeteoSerializer.moshi.let { H_2(it) }
            23 -> ch.srf.meteo.data.meteomap.infrastructure.ApiClient.createDefault()
            24 -> ch.srf.meteo.data.meteomap.infrastructure.Serializer.createDefault()
            25 -> k_2.a.let { l0_2.a }
            26 -> A_2.a.let { s0.a }
            27 -> A_2.a.let { m0_2.b }
            28 -> Z_2.e(0L, 0L, 0L, 0L, 0L, 0L, 0L, -1)
            else -> with(Z_2.a) { true }
        }
    }
}
