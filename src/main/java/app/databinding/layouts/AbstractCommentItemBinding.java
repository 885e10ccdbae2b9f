package app.databinding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.api.response.CommentResponse.Comment;

public abstract class AbstractCommentItemBinding extends ViewDataBinding {
  /**
   * The comment to show. The implementation's setComment stores it here and marks it dirty, and
   * executeBindings() binds from this field.
   */
  public Comment mComment;

  public final ImageView avatarImage;

  public final TextView detailText;

  public final TextView bodyText;

  public final ConstraintLayout rootLayout;

  /**
   * Views are stored in the order given. The implementation passes slots 0, 1, 3, 2, so bodyText
   * is slot 3 and detailText is slot 2.
   */
  public AbstractCommentItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView avatarImage, TextView bodyText,
      TextView detailText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.bodyText = bodyText;
    this.detailText = detailText;
  }

  public abstract void setComment(Comment comment);
}
