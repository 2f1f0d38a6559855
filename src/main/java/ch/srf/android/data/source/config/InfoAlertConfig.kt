/*
 * Alert settings that Moshi parses as plain strings; omitted JSON fields take the defaults, which
 * are null texts and quitsApp false.
 */
package ch.srf.android.data.source.config

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InfoAlertConfig(
    val title: String,
    val message: String,
    val openUrlText: String? = null,
    val url: String? = null,
    val dismissText: String? = null,
    val quitsApp: Boolean = false,
)
