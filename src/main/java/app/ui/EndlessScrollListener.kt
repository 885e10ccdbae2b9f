package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(
    val recyclerView: RecyclerView,
    val onLoadMore: () -> Unit
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val index = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // Fires on every scroll event while the last visible position equals the item count minus
        // two, e.g. 18 when there are 20 items.
        if (this.recyclerView.adapter != null && index == this.recyclerView.adapter!!.itemCount - 2) {
            onLoadMore()
        }
    }
}
