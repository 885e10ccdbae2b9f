/*
 * Declares the views and item variable of a notification row binding. A subclass supplies
 * setNotification and passes the views it found through the constructor.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.api.response.NotificationResponse.Notification;

public abstract class AbstractNotificationItemBinding extends ViewDataBinding {
  /**
   * Holds a Notification. Implementations store it in setNotification and bind from it.
   */
  public Notification mNotification;

  public final ImageView imageView;

  public final TextView timeOfDayText;

  public final ConstraintLayout rootLayout;

  public final TextView notificationTitleText;

  public final TextView dayLabelText;

  public final TextView notificationBodyText;

  /**
   * All six views are stored in the order given, so implementations must pass their slots in this
   * order.
   */
  public AbstractNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, TextView dayLabelText, TextView notificationTitleText,
      TextView notificationBodyText, TextView timeOfDayText) {
    // The binding component, root and local field count go to the base unchanged before any view
    // is stored.
    super(_bindingComponent, _root, _localFieldCount);
    // The parameters run root layout, image, day label, title, body, time, which is not the order
    // of the fields above, so a positional caller has to follow the parameters.
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.dayLabelText = dayLabelText;
    this.notificationTitleText = notificationTitleText;
    this.notificationBodyText = notificationBodyText;
    this.timeOfDayText = timeOfDayText;
  }

  public abstract void setNotification(Notification notification);
}
