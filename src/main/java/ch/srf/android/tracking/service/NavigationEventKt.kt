/*
 * Exposes WebView's deeper labels on any NavigationEvent through a safe cast, yielding null for
 * every other kind.
 */
@file:JvmName("NavigationEventKt")

package ch.srf.android.tracking.service

public val NavigationEvent.modLevel2: String?
    get() = (this as? NavigationEvent.WebView)?.modLevel2
public val NavigationEvent.modLevel3: String?
    get() = (this as? NavigationEvent.WebView)?.modLevel3

public val NavigationEvent.modLevel4: String?
    get() = (this as? NavigationEvent.WebView)?.modLevel4
