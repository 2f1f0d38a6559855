// Stand-in for the Usercentrics consent SDK (com.usercentrics.sdk): the error given to isReady's
// failure callback.
package com.usercentrics.sdk.errors

class UsercentricsError(message: String, cause: Throwable? = null) : Exception(message, cause)
