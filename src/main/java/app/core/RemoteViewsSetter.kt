/*
 * Declares Kotlin extension wrappers over the RemoteViews reflection setters, each taking a view
 * id and the name of a method to call on that view. The @file:JvmName annotation makes Java
 * callers see them as static methods of a class named RemoteViewsSetter, with the RemoteViews
 * passed as the first argument. Each body makes one call with its arguments in the same order.
 * Where RemoteViews has a member with the same name and parameters, Kotlin resolves the
 * unqualified call to that member rather than to the extension.
 */
@file:JvmName("RemoteViewsSetter")

package app.core

import android.content.res.ColorStateList
import android.graphics.BlendMode
import android.graphics.drawable.Icon
import android.widget.RemoteViews

fun RemoteViews.setBlendMode(viewId: Int, methodName: String, mode: BlendMode?) =
    setBlendMode(viewId, methodName, mode)

fun RemoteViews.setCharSequence(viewId: Int, methodName: String, value: Int) =
    setCharSequence(viewId, methodName, value)

fun RemoteViews.setCharSequenceAttr(viewId: Int, methodName: String, value: Int) =
    setCharSequenceAttr(viewId, methodName, value)

fun RemoteViews.setColor(viewId: Int, methodName: String, value: Int) =
    setColor(viewId, methodName, value)

fun RemoteViews.setColorAttr(viewId: Int, methodName: String, value: Int) =
    setColorAttr(viewId, methodName, value)

fun RemoteViews.setColorInt(viewId: Int, methodName: String, value: Int,
    mode: Int) =
    setColorInt(viewId, methodName, value, mode)

fun RemoteViews.setColorStateList(viewId: Int, methodName: String,
    values: ColorStateList?) =
    setColorStateList(viewId, methodName, values)

/**
 * This wrapper and setColorStateListPair, setFloatDimenUnit, setIconPair and setIntDimenUnit give
 * distinct names to overloads of setColorStateList, setFloatDimen, setIcon and setIntDimen, so
 * Java callers can pick an overload by name alone.
 */
fun RemoteViews.setColorStateListId(viewId: Int, methodName: String,
    colors: Int) = setColorStateList(viewId, methodName, colors)
fun RemoteViews.setColorStateListPair(viewId: Int, methodName: String,
    notNight: ColorStateList?, night: ColorStateList?) =
    setColorStateList(viewId, methodName, notNight, night)

fun RemoteViews.setColorStateListAttr(viewId: Int, methodName: String,
    colors: Int) = setColorStateListAttr(viewId, methodName, colors)

fun RemoteViews.setFloatDimenUnit(viewId: Int, methodName: String, value: Float,
    unit: Int) = setFloatDimen(viewId, methodName, value, unit)

fun RemoteViews.setFloatDimen(viewId: Int, methodName: String, value: Int) =
    setFloatDimen(viewId, methodName, value)

fun RemoteViews.setFloatDimenAttr(viewId: Int, methodName: String,
    values: Int) = setFloatDimenAttr(viewId, methodName, values)

fun RemoteViews.setIconPair(viewId: Int, methodName: String, notNight: Icon?,
    night: Icon?) = setIcon(viewId, methodName, notNight, night)

fun RemoteViews.setIntDimenUnit(viewId: Int, methodName: String, value: Float,
    unit: Int) = setIntDimen(viewId, methodName, value, unit)

fun RemoteViews.setIntDimen(viewId: Int, methodName: String, value: Int) =
    setIntDimen(viewId, methodName, value)

fun RemoteViews.setIntDimenAttr(viewId: Int, methodName: String, values: Int) =
    setIntDimenAttr(viewId, methodName, values)
