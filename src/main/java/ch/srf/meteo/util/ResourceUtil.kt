/*
 * Loads a drawable resource, vector drawables included, through AppCompatResources and renders it
 * to a Bitmap at its intrinsic size. It returns null when no drawable comes back.
 */
@file:JvmName("ResourceUtil")

package ch.srf.meteo.util

import android.content.Context
import android.graphics.Bitmap

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.graphics.drawable.toBitmap

fun Context.getBitmapFromVectorDrawable(drawableId: Int): Bitmap? {
    return AppCompatResources.getDrawable(this, drawableId)?.toBitmap()
}
