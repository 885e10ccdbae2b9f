/*
 * Holds the views of a screen with an app bar, toolbar, swipe-to-refresh container and
 * RecyclerView under a ConstraintLayout, as plain view binding with no data variables. The
 * constructor looks nothing up and stores the views as given, and getRoot returns the
 * ConstraintLayout it received.
 */
package app.databinding.layouts;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

public final class ContentListBinding implements ViewBinding {
  public final AppBarLayout appBar;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout swipeRefresh;

  public final Toolbar toolbar;

  public final ConstraintLayout rootView;

  public ContentListBinding(ConstraintLayout rootView, AppBarLayout appBar,
      RecyclerView recyclerView, SwipeRefreshLayout swipeRefresh, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    return rootView;
  }

}
