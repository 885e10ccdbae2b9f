/*
 * Keeps the ImageView and TextView passed by the implementation in public final fields, so callers
 * can fill them directly. It declares no bindable variable, so nothing here is bound from data.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class AbstractHolderNewsFeedPopularItemBinding extends ViewDataBinding {
  public final ImageView imageView;

  public final TextView titleText;

  public AbstractHolderNewsFeedPopularItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
  }
}
