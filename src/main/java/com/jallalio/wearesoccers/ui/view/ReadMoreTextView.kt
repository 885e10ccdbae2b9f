/*
 * A TextView that keeps two texts, the full one and a cut one, and switches between them on tap.
 * setText records each new text and adds a layout listener. setupReadMore, on the companion,
 * derives the cut from the laid-out lines. refreshText swaps the shown text while a flag stops
 * setText from treating the swap as new text.
 */
package com.jallalio.wearesoccers.ui.view

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import app.ui.dialogs.ReadMoreLayoutListener
import com.jallalio.weasoccers.R

/**
 * Shows long text cut to its first lines with a "Show more" tail; a tap shows the whole text and
 * another tap cuts it again. The cut is worked out on the first layout pass after each new text.
 */
class ReadMoreTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    private var fullText: CharSequence? = null
    private var trimmedText: CharSequence? = null
    private var expanded = false
    /**
     * True only inside refreshText, so the setText call it causes leaves fullText and the cut
     * alone.
     */
    private var refreshing = false

    init {
        setOnClickListener {
            // Taps do nothing while no cut exists, for example for text of three lines or fewer.
            if (trimmedText != null) {
                expanded = !expanded
                refreshText()
            }
        }
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        super.setText(text, type)
        if (refreshing) return
        fullText = text
        trimmedText = null
        expanded = false
        viewTreeObserver.addOnGlobalLayoutListener(ReadMoreLayoutListener(this))
    }

    fun refreshText() {
        refreshing = true
        text = if (expanded) fullText else trimmedText ?: fullText
        refreshing = false
    }

    companion object {
        private const val MAX_LINES = 3

        /** Cuts the text after MAX_LINES lines, leaving room on the last one for the tail. */
        @JvmStatic
        fun setupReadMore(view: ReadMoreTextView) {
            val layout = view.layout ?: return
            val full = view.fullText ?: return
            if (view.expanded || layout.lineCount <= MAX_LINES) return
            val tail = "… " + view.context.getString(R.string.show_more)
            val end = layout.getLineEnd(MAX_LINES - 1)
            // Example: the third line spans 80 to 120 and the tail is 11 characters, so cut is
            // 109. A tail longer than the line clamps cut to 80, the line's start, so the first
            // two lines always stay whole.
            val cut = (end - tail.length).coerceIn(layout.getLineStart(MAX_LINES - 1), end)
            // Only trimmedText is stored; the shown text changes when refreshText runs.
            view.trimmedText = full.subSequence(0, cut).trimEnd().toString() + tail
        }
    }
}
