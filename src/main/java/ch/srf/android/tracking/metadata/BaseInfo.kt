/*
 * Bundles the business unit, tracking UUID, device, app and Webtrekk metadata and A/B test group
 * into one value.
 */
package ch.srf.android.tracking.metadata

import java.util.UUID

data class BaseInfo(
        val businessUnit: BusinessUnit,
        val trackingId: UUID,
        val deviceMetaData: DeviceMetaData,
        val appMetaData: AppMetaData,
        val webtrekkAppMetaData: WebtrekkAppMetaData,
        val abTestGroup: String
)
