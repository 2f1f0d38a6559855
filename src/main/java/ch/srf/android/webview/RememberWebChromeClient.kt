/*
 * Keeps one SrfWebChromeClient per SrfWebViewState across recompositions and builds a new one when
 * the state changes. A new setCustomView lambda on its own does not rebuild it.
 */
@file:JvmName("SrfWebChromeClientKt")

package ch.srf.android.webview

import android.view.View
import android.webkit.WebChromeClient
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

@Composable
internal fun rememberWebChromeClient(state: SrfWebViewState, setCustomView: (View?, WebChromeClient.CustomViewCallback?) -> Unit) = remember(state) { SrfWebChromeClient(state, setCustomView) }
