/*
 * Loads an image URL into a view through the shared Glide helper.
 */
package app.ui

import android.widget.ImageView

/**
 * Top-level helper that delegates the load; url may be null.
 */
fun loadImage(imageView: ImageView, url: String?) {
    a.f.a.d.c.p.b.loadInto(imageView, url)
}
