/*
 * Groups forwards to the shared helpers under one object, covering preferences, images, JSON and
 * LiveData observation.
 */
package app.shared.platform.common.extensions.util

import a.f.a.d.c.p.b
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

object AppUtils {
    /**
     * requireContext throws IllegalStateException when the fragment is not attached.
     */
    fun getPrefs(fragment: Fragment) = b.prefsOf(fragment.requireContext())

    fun loadImage(imageView: ImageView, url: String?) = b.loadInto(imageView, url)

    fun <T> fromJson(json: String?, type: Class<T>): T = b.fromJson(json, type)

    fun toJson(value: Any?) = b.toJson(value)

    fun <T> LifecycleOwner.observe(liveData: LiveData<T>?, block: (T) -> Unit) = b.observeLive(this, liveData, block)
}
