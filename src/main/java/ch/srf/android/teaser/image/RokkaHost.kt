package ch.srf.android.teaser.image

import ch.srf.android.network.SrfEnvironment

/**
 * Host of the image service that serves Rokka teaser images. The code keeps no setting for this
 * host, so it is taken from the system property [ROKKA_HOST_PROPERTY] where the app is started;
 * unset, Rokka images have no host and do not load.
 */
internal fun SrfEnvironment.getRokkaHost(): String = System.getProperty(ROKKA_HOST_PROPERTY, "")

const val ROKKA_HOST_PROPERTY = "ch.srf.android.teaser.rokkaHost"
