/*
 * Fetches the precipitation map group whose URN comes from the app config and turns its teaser
 * into light and dark image URLs with a label. A missing URN, empty body or absent teaser gives
 * null. The four caught exception types are reported and give null, and other exceptions
 * propagate.
 */
package ch.srf.meteo.data.map.usecase

import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.model.MeteoMapMapgroupWithMaps
import ch.srf.meteo.data.source.config.AppConfig
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlin.KotlinNullPointerException
import retrofit2.HttpException
import app.map.legend.RainMapTeaserImage
import ch.srf.meteo.data.meteomap.model.MeteoMapTeaser
import java.net.URL

class GetRainMapTeaserImage(
    private val meteoMapsApi: MeteoMapsApi,
    private val configSource: AppConfig,
    private val reporter: NetworkListener
) {
    /**
     * A malformed teaser URL makes the URL constructor throw MalformedURLException, which is an
     * IOException and so is caught here too.
     */
    suspend operator fun invoke(): RainMapTeaserImage? = try {
        configSource.precipMapUrn?.let {
            (meteoMapsApi.getMapgroup(it.toString()).body() as MeteoMapMapgroupWithMaps?)?.teaser?.toTeaserImage()
        }
    } catch (ex: HttpException) {
        reporter.report(ex)
        null
    } catch (ex: KotlinNullPointerException) {
        reporter.report(ex)
        null
    } catch (ex: IOException) {
        reporter.report(ex)
        null
    } catch (ex: JsonDataException) {
        reporter.report(ex)
        null
    }
}

/** The light and dark teaser images of a map group with its label. */
fun MeteoMapTeaser.toTeaserImage() = RainMapTeaserImage(URL(image.light), URL(image.dark), label)
