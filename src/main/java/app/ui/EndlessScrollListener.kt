package app.ui

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class EndlessScrollListener(
    val recyclerView: RecyclerView,
    val onLoadMore: () -> Unit
) : RecyclerView.q() {
    override fun a(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val index = (recyclerView.layoutManager as LinearLayoutManager).m1()
        // Fires on every scroll event while m1() equals adapter.a() minus two, e.g. 18 when a() is
        // 20.
        if (this.recyclerView.adapter != null && index == this.recyclerView.adapter!!.a() - 2) {
            onLoadMore()
        }
    }
}
