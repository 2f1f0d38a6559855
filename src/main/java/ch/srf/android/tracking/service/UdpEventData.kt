/*
 * Carries one tracking event for JSON: a required action name plus optional strings that default
 * to null.
 */
package ch.srf.android.tracking.service

import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter at build time; JSON lacking actionName fails to parse, and absent
 * optional keys stay null.
 */
@JsonClass(generateAdapter = true)
data class UdpEventData(
    val actionName: String,
    val actionSource: String? = null,
    val actionType: String? = null,
    val actionElement: String? = null,
    val actionValue: String? = null,
    val actionLocation: String? = null,
    val itemUrn: String? = null,
    val showName: String? = null,
    val episodeName: String? = null
)
