package monitoring.models

import ch.alririo.pillarbox.player.monitoring.models.Session.Device.Type
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Device
 *
 * @property id Id of the device.
 * @property model Model of the device.
 * @property type Type of the device
 */
@Serializable
@SerialName("ch.alririo.pillarbox.player.monitoring.models.Session.Device")
data class Device(
    val id: String,
    val model: String,
    val type: Type?,
)
