package ch.srf.meteo.util
