package ch.srf.meteo.data.map.usecase

import ch.srf.android.network.NetworkListener
import ch.srf.meteo.data.meteomap.api.MeteoMapsApi
import ch.srf.meteo.data.meteomap.model.MeteoMapMapgroupWithMaps
import ch.srf.meteo.data.source.config.AppConfig
import com.squareup.moshi.JsonDataException
import java.io.IOException
import kotlin.KotlinNullPointerException
import retrofit2.HttpException
import teaser.TeaserImage
import teaser.toTeaserImage

class GetRainMapTeaserImage(
    private val meteoMapsApi: MeteoMapsApi,
    private val configSource: AppConfig,
    private val reporter: NetworkListener
) {
    /**
     * Returns null when no precipitation urn is configured or the response body is null. Only the
     * four caught exception types become null; any other exception reaches the caller.
     */
    suspend operator fun invoke(): TeaserImage? = try {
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
