// Stand-in for the Usercentrics consent SDK (com.usercentrics.sdk): the logger levels of the options.
package com.usercentrics.sdk.models.common

enum class UsercentricsLoggerLevel { NONE, ERROR, WARNING, DEBUG }
