/*
 * Top-level extension functions that give callers short names for calls into the helper object b.
 * Each one forwards its arguments unchanged, and observe passes a nullable LiveData straight
 * through.
 */
package com.jallalio.wearesoccers.utils

import a.f.a.d.c.p.b
import android.app.Activity
import android.content.Context
import android.widget.ImageView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.log.AppLogger

fun <T> getObjectFromJson(json: String?, type: Class<T>): T = b.fromJson(json, type)

fun Any?.toJson() = b.toJson(this)

fun ImageView.loadImage(url: String?) = b.loadInto(this, url)

/** A missing count shows as 0. */
fun Int?.localize() = b.shortCount(this ?: 0)

fun Activity.isLandscape() = b.isLandscapeNow(this)

fun log(message: String) = AppLogger.verbose(message)

fun Context.getSharedPrefs() = b.prefsOf(this)

fun <T> LifecycleOwner.observe(liveData: LiveData<T>?, block: (T) -> Unit) = b.observeLive(this, liveData, block)

fun Boolean.ifTrue(block: () -> Unit) = b.whenTrue(this, block)

fun Boolean.ifFalse(block: () -> Unit) = b.whenFalse(this, block)
