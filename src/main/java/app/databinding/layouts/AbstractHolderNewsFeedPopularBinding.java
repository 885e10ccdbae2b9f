/*
 * Holds the Button and RecyclerView that the implementation's constructor passes in, so callers
 * can reach them directly. It declares no bindable variable and adds no binding logic of its own.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class AbstractHolderNewsFeedPopularBinding extends ViewDataBinding {
  public final Button btnSeeAll;

  public final RecyclerView recyclerView;

  public AbstractHolderNewsFeedPopularBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button btnSeeAll, RecyclerView recyclerView, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSeeAll = btnSeeAll;
    this.recyclerView = recyclerView;
  }
}
