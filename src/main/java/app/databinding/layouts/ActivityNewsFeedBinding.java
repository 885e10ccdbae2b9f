/*
 * Wraps the inflated news feed layout. The static inflate builds the view tree and looks each
 * child up by id once, so screens read the fields directly instead of searching again.
 */
package app.databinding.layouts;

import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.jallalio.weasoccers.R;

/**
 * Holds the views of a list screen (app bar, toolbar, swipe refresh and recycler) under a
 * ConstraintLayout root.
 */
public final class ActivityNewsFeedBinding implements androidx.viewbinding.ViewBinding {
  public final AppBarLayout appBarLayout;

  public final RecyclerView recyclerView;

  public final SwipeRefreshLayout refreshLayout;

  public final Toolbar toolbar;

  public final ConstraintLayout rootView;

  public ActivityNewsFeedBinding(ConstraintLayout rootView, AppBarLayout appBarLayout,
      RecyclerView recyclerView, SwipeRefreshLayout refreshLayout, Toolbar toolbar) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
  }

  @Override
  public View getRoot() {
    // Returns the root given to the constructor, never one of the child views.
    return rootView;
  }

  /**
   * Inflates activity_news_feed, not attached to a parent, and finds its views by id.
   */
  public static ActivityNewsFeedBinding inflate(LayoutInflater inflater) {
    // With a null parent, LayoutInflater cannot build layout params, so the layout_ attributes on
    // the root in the XML are not applied.
    View root = inflater.inflate(R.layout.activity_news_feed, null, false);
    // Each cast throws ClassCastException if a view's type in the layout changes. findViewById
    // returns null for an id not in the layout, and the cast passes that null on into the field.
    return new ActivityNewsFeedBinding((ConstraintLayout) root,
        (AppBarLayout) root.findViewById(R.id.appBarLayout),
        (RecyclerView) root.findViewById(R.id.recyclerView),
        (SwipeRefreshLayout) root.findViewById(R.id.refreshLayout),
        (Toolbar) root.findViewById(R.id.toolbar));
  }
}
