package monitoring.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Media
 *
 * @property assetUrl Url of the video file.
 * @property id Id of the media
 * @property metadataUrl Url of the metadata.
 */
@Serializable
@SerialName("ch.alririo.pillarbox.player.monitoring.models.Session.Media")
internal data class Media(
    @SerialName("asset_url")
    val assetUrl: String,
    val id: String,
    @SerialName("metadata_url")
    val metadataUrl: String,
)
