// The views of layout fragment_streamer that its screens read by name (Kotlin Android Extensions, whose compiler plugin is gone).
package kotlinx.android.synthetic.main.fragment_streamer

import androidx.fragment.app.Fragment
import com.jallalio.weasoccers.R

/**
 * The lookups run against the fragment's current view each time, so after the view is recreated
 * they return the new instances.
 */
val Fragment.refreshLayout: androidx.swiperefreshlayout.widget.SwipeRefreshLayout get() = requireView().findViewById(R.id.refreshLayout)
val Fragment.recyclerView: androidx.recyclerview.widget.RecyclerView get() = requireView().findViewById(R.id.recyclerView)
