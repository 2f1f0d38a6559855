package ch.srf.android.tracking.comscore

/**
 * The comScore service the module provides.
 */
interface ComScoreService

internal class ComScoreServiceImpl : ComScoreService
