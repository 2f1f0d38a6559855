/*
 * Runs the action for a tapped settings entry, chosen purely by the entry's ordinal. Ordinals 0,
 * 2, 3, 4 and 8 navigate to fixed destinations, and 1, 6, 7 and 9 open CMS pages through
 * MoreFragment.openUrnPage. Ordinal 5 runs Usercentrics SDK calls inside a catch-all, and 10 hands
 * the context to NavigationHelper. The page branches other than 1 read a URN string from the
 * fragment's config repository and turn it into a UrnResource with parseUrn. That parser splits
 * off the nid and then matches the rest against a regex assembled from enum names for the
 * requested specific type.
 */
package ch.srf.meteo.feature.more

import android.os.Bundle

import ch.srf.android.network.CmsContentType
import ch.srf.android.network.CmsUrnSpecific
import ch.srf.android.network.MeteoContentType
import ch.srf.android.network.MeteoUrnSpecific
import ch.srf.android.network.NID
import ch.srf.android.network.PlayContentType
import ch.srf.android.network.PlaySpecialType
import ch.srf.android.network.PlaySubContentType
import ch.srf.android.network.PlayUrnSpecific
import ch.srf.android.network.SwissTxtBu
import ch.srf.android.network.UrnResource
import ch.srf.meteo.R
import ch.srf.meteo.data.source.config.ConfigLookup
import ch.srf.meteo.data.source.config.ConfigRepositoryImpl
import ch.srf.meteo.navigation.NavigationHelper
import helpers.UrnEnumParsers

import java.net.URI
import java.util.Locale

import kotlin.NoWhenBranchMatchedException

class SettingsEntryHandler(private val receiver: MoreFragment) : (SettingsEntry) -> Unit {
    override fun invoke(settingsEntry: SettingsEntry) {
        // Because this dispatch uses ordinals rather than entry names, inserting or reordering
        // SettingsEntry constants shifts every action below. An ordinal above 10 throws
        // NoWhenBranchMatchedException.
        when (settingsEntry.ordinal) {
            0 -> {
                val navController = android.support.v4.media.session.a_2.y(receiver)
                val bundle = Bundle()
                val destinationId = R.id.areaListFragment
                // Navigation happens only when the current destination has an action whose id
                // equals the destination id; otherwise the tap does nothing. Branches 2, 3, 4 and
                // 8 follow the same rule with their own ids.
                if (navController.currentDestination?.getAction(destinationId) != null) {
                    navController.navigate(destinationId, bundle, null)
                }
            }
            1 -> {
                // infoPageUrn already returns a resource, so this branch needs no parsing. The
                // title is the entry's own string resource.
                val resource = (receiver.configClient as ConfigRepositoryImpl).infoPageUrn()
                val title = receiver.getString(settingsEntry.titleRes)
                receiver.openUrnPage(resource, title)
            }
            2 -> {
                val navController = android.support.v4.media.session.a_2.y(receiver)
                val bundle = Bundle()
                val destinationId = R.id.srfSettingsFragment
                if (navController.currentDestination?.getAction(destinationId) != null) {
                    navController.navigate(destinationId, bundle, null)
                }
            }
            3 -> {
                val navController = android.support.v4.media.session.a_2.y(receiver)
                val bundle = Bundle()
                val destinationId = R.id.componentPickerFragment
                if (navController.currentDestination?.getAction(destinationId) != null) {
                    navController.navigate(destinationId, bundle, null)
                }
            }
            4 -> {
                val navController = android.support.v4.media.session.a_2.y(receiver)
                val bundle = Bundle()
                val destinationId = R.id.moreDetailFragment
                if (navController.currentDestination?.getAction(destinationId) != null) {
                    navController.navigate(destinationId, bundle, null)
                }
            }
            // Any Exception from the SDK calls is caught and only a message is printed to standard
            // output, so invoke still returns normally.
            5 -> try {
                val activity = receiver.requireActivity()
                val bannerSettings = com.usercentrics.sdk.b_2(null, null, com.usercentrics.sdk.n_2())
                com.usercentrics.sdk.u_2(activity, bannerSettings).c { }
            } catch (e: Exception) {
                println("Privacy is inaccessible due to consent management CMP availability ... Did it initialize correctly with com.usercentrics.sdk.Usercentrics.isReady()?")
            }
            6 -> {
                val config = receiver.configClient as ConfigRepositoryImpl
                // The URN text is looked up under faqUrn in the config store values, with
                // config.fallback passed along. If parseUrn throws on that text, the exception
                // leaves invoke uncaught; branches 7 and 9 behave the same with their own keys.
                val faqUrn = ConfigLookup.lookup(config.configStore.values, "faqUrn", config.fallback).asString()
                val resource = parseUrn<CmsUrnSpecific>(faqUrn)
                val title = receiver.getString(settingsEntry.titleRes)
                receiver.openUrnPage(resource, title)
            }
            7 -> {
                val config = receiver.configClient as ConfigRepositoryImpl
                val feedbackForm = ConfigLookup.lookup(config.configStore.values, "meteoFeedbackFormUrn", config.fallback).asString()
                val resource = parseUrn<CmsUrnSpecific>(feedbackForm)
                val title = receiver.getString(settingsEntry.titleRes)
                receiver.openUrnPage(resource, title)
            }
            8 -> {
                val navController = android.support.v4.media.session.a_2.y(receiver)
                val bundle = Bundle()
                val destinationId = R.id.moreSettingsFragment
                if (navController.currentDestination?.getAction(destinationId) != null) {
                    navController.navigate(destinationId, bundle, null)
                }
            }
            9 -> {
                val config = receiver.configClient as ConfigRepositoryImpl
                val impressumUrn = ConfigLookup.lookup(config.configStore.values, "impressumUrn", config.fallback).asString()
                val resource = parseUrn<CmsUrnSpecific>(impressumUrn)
                val title = receiver.getString(settingsEntry.titleRes)
                receiver.openUrnPage(resource, title)
            }
            10 -> {
                val context = receiver.requireContext()
                NavigationHelper.open(context)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Parses "urn:<nid>:<specific parts>" into a resource with the requested specific type.
    private inline fun <reified T : Any> parseUrn(urn: String): UrnResource<T> {
        // For urn:abc:def:12 the scheme is urn and schemeSpecificPart is abc:def:12. Text that URI
        // cannot parse throws URISyntaxException here.
        val uri = URI(urn)
        if (uri.scheme != "urn") {
            throw IllegalArgumentException()
        }
        val parts = uri.schemeSpecificPart.split(":")
        // The first part is uppercased with Locale.ROOT so the lookup does not depend on the
        // device locale. NID.valueOf throws IllegalArgumentException when no entry has that name.
        val nid = NID.valueOf(parts.first().uppercase(Locale.ROOT))
        val specificParts = parts.drop(1)
        // At least one part must follow the nid, so urn:abc alone is rejected. The parts are
        // rejoined with colons below, which lets an id itself contain colons.
        if (specificParts.isEmpty()) {
            throw IllegalArgumentException()
        }
        // T is reified, so the class is compared at runtime; each as T cast below matches the
        // class of its own branch.
        val specific: T = when (T::class) {
            CmsUrnSpecific::class -> {
                // The alternation uses lowercased CmsContentType names, and matchEntire needs the
                // whole text to match. The id group keeps any further colons, so for an entry
                // NAME, the text name:12:3 gives content type NAME and id 12:3. Uppercase type
                // text does not match.
                val pattern = "(?<contentType>" +
                    CmsContentType.entries.joinToString("|") { it.name.lowercase(Locale.ROOT) } +
                    "):(?<id>.*)"
                val match = Regex(pattern).matchEntire(specificParts.joinToString(":"))
                    ?: throw IllegalArgumentException()
                val contentType = match.groupValues[1]
                val id = match.groupValues[2]
                CmsUrnSpecific(CmsContentType.valueOf(contentType.uppercase(Locale.ROOT)), id) as T
            }
            MeteoUrnSpecific::class -> {
                val pattern = "(?<contentType>" +
                    MeteoContentType.entries.joinToString("|") { it.name.lowercase(Locale.ROOT) } +
                    "):(?<id>.*)"
                val match = Regex(pattern).matchEntire(specificParts.joinToString(":"))
                    ?: throw IllegalArgumentException()
                val contentType = match.groupValues[1]
                val id = match.groupValues[2]
                val type = MeteoContentType.valueOf(contentType.uppercase(Locale.ROOT))
                // The id must parse as a Long; a non-numeric id throws NumberFormatException.
                MeteoUrnSpecific(type, id.toLong()) as T
            }
            PlayUrnSpecific::class -> {
                val specialTypes = PlaySpecialType.entries.joinToString("|") { it.name.lowercase(Locale.ROOT) }
                val contentTypes = PlayContentType.entries.joinToString("|") { it.name.lowercase(Locale.ROOT) }
                val subContentTypes = PlaySubContentType.entries.joinToString("|") { it.name.lowercase(Locale.ROOT) }
                val swissTxtBus = SwissTxtBu.entries.joinToString("|") { it.name.lowercase(Locale.ROOT) }
                // Every group before id is optional, and so is each separator colon, so any of the
                // leading qualifiers may be left out. A group that did not match appears as an
                // empty string in groupValues, and that string is passed on unchanged.
                val pattern = "(?<specialType>" + specialTypes + ")?:?(?<contentType>" + contentTypes +
                    ")?:?(?<subContentType>" + subContentTypes + ")?:?(?<swissTxtBu>" + swissTxtBus +
                    ")?:?(?<id>.*)"
                val match = Regex(pattern).matchEntire(specificParts.joinToString(":"))
                    ?: throw IllegalArgumentException()
                val specialTypeValue = match.groupValues[1]
                val contentTypeValue = match.groupValues[2]
                val subContentTypeValue = match.groupValues[3]
                val swissTxtBuValue = match.groupValues[4]
                val id = match.groupValues[5]
                val specialType = UrnEnumParsers.specialTypeOf(specialTypeValue)
                // Only the content type is mandatory: a null from contentTypeOf is rejected, while
                // the other three values are used as returned.
                val contentType = UrnEnumParsers.contentTypeOf(contentTypeValue)
                    ?: throw IllegalArgumentException()
                val subContentType = UrnEnumParsers.subContentTypeOf(subContentTypeValue)
                val swissTxtBu = UrnEnumParsers.swissTxtBuOf(swissTxtBuValue)
                PlayUrnSpecific(specialType, contentType, subContentType, swissTxtBu, id) as T
            }
            else -> throw IllegalArgumentException("Urn specific type is unknown: " + specificParts)
        }
        return UrnResource(nid, specific)
    }
}
