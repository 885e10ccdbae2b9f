/*
 * Base binding for a stream row: it exposes the row's image and text views as public final fields
 * and carries the LiveStream in mItem. LiveSportItemBindingImpl implements setItem, and its
 * executeBindings() reads mItem to fill these views. Assigning mItem directly sets no dirty bit
 * and requests no rebind, so the stream should be passed through setItem.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.api.response.LiveStreamResponse.LiveStream;

public abstract class AbstractLiveSportItemBinding extends ViewDataBinding {
  /**
   * The stream to show. setItem in the implementation stores it here, and executeBindings() binds
   * from it.
   */
  public LiveStream mItem;

  public final ImageView avatarImage;

  public final ImageView browserIcon;

  public final TextView streamTitleText;

  public final TextView subtitleText;

  public final ImageView thumbnailImage;

  public final TextView timeText;

  public final TextView streamDescriptionText;

  public AbstractLiveSportItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView avatarImage, ImageView thumbnailImage, ImageView browserIcon,
      TextView streamDescriptionText, TextView subtitleText, TextView timeText, TextView streamTitleText,
      TextView userRoleText, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.thumbnailImage = thumbnailImage;
    this.browserIcon = browserIcon;
    this.streamDescriptionText = streamDescriptionText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.streamTitleText = streamTitleText;
  }

  public abstract void setItem(LiveStream item);
}
