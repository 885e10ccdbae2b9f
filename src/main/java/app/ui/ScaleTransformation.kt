package app.ui

import android.graphics.Bitmap
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import java.nio.ByteBuffer
import java.security.MessageDigest
import kotlin.math.roundToInt

/**
 * Scales to targetSize while keeping aspect ratio; fitWidth fixes the height, otherwise the width
 * is fixed.
 */
class ScaleTransformation(
    private val targetSize: Float,
    private val fitWidth: Boolean = false,
    private val roundedRadius: Int = 0,
) : BitmapTransformation() {
    companion object {
        private val ID_BYTES =
            "com.jallalio.wearesoccers.utils.ScaleTransformation".toByteArray(Charsets.UTF_8)
    }

    /**
     * The digest holds the class id, targetSize and fitWidth and, only when positive,
     * roundedRadius as four big-endian bytes.
     */
    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID_BYTES)
        messageDigest.update(ByteBuffer.allocate(5).putFloat(targetSize).put(if (fitWidth) 1 else 0).array())
        if (roundedRadius > 0) {
            messageDigest.update(ByteBuffer.allocate(4).putInt(roundedRadius).array())
        }
    }

    override fun transform(
        pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int,
    ): Bitmap {
        val scaledBitmap = if (fitWidth) {
            // e.g. targetSize 200 on a 400x800 bitmap gives ratio 0.25 and width 100.
            val ratio = targetSize / toTransform.height
            Bitmap.createScaledBitmap(
                toTransform,
                (toTransform.width * ratio).roundToInt(),
                targetSize.toInt(),
                true
            )
        } else {
            // e.g. targetSize 200 on a 400x800 bitmap gives ratio 0.5, so 400f is rounded to 400.
            val ratio = targetSize / toTransform.width
            val adjustedHeight = (toTransform.height * ratio).roundToInt()
            Bitmap.createScaledBitmap(toTransform, targetSize.toInt(), adjustedHeight, true)
        }
        // Compares the scaled bitmap with itself, so toTransform is never recycled here
        if (scaledBitmap != scaledBitmap) {
            toTransform.recycle()
        }
        // Corners are rounded only for a positive radius; zero returns the scaled bitmap as is.
        return if (roundedRadius > 0) {
            TransformationUtils.roundedCorners(pool, scaledBitmap, roundedRadius)
        } else scaledBitmap
    }
}
