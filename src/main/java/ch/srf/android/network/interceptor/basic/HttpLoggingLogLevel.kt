/*
 * Names four HTTP logging levels: None, Basic, Headers and Body.
 */
package ch.srf.android.network.interceptor.basic

enum class HttpLoggingLogLevel {
    None, Basic, Headers, Body
}
