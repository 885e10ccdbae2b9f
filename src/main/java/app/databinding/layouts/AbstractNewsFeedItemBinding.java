/*
 * Base binding for a post row: it exposes the row's images, texts and wrapper layouts as public
 * final fields and carries the Post in mPost. The subclass constructor passes in the views found
 * in the layout. Its executeBindings() fills only some of them from mPost, and the rest, such as
 * the like and comment counts, are never written by the binding.
 */
package app.databinding.layouts;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.api.response.Post;

public abstract class AbstractNewsFeedItemBinding extends ViewDataBinding {
  /**
   * Holds a Post. setPost in the implementation stores it here, and executeBindings() binds from
   * it.
   */
  public Post mPost;

  public final ImageView avatarImage;

  public final LinearLayout commentWrapper;

  public final TextView commentCountText;

  public final TextView usernameText;

  public final LinearLayout likeWrapper;

  public final TextView likeCountText;

  public final ImageView likeIcon;

  public final LinearLayout shareWrapper;

  public final TextView titleText;

  public final ImageView pictureImage;

  public final ImageView playIcon;

  public final TextView postedTimeText;

  public final ImageView creatorImage;

  public final TextView viewCountText;

  public AbstractNewsFeedItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout commentWrapper, ImageView likeIcon, ImageView pictureImage, ImageView playIcon,
      ImageView creatorImage, ImageView avatarImage, LinearLayout likeWrapper,
      LinearLayout linearLayout4, LinearLayout shareWrapper, TextView textView3,
      TextView commentCountText, TextView likeCountText, TextView postedTimeText,
      TextView titleText, TextView usernameText, TextView userRoleText,
      TextView viewCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentWrapper = commentWrapper;
    this.likeIcon = likeIcon;
    this.pictureImage = pictureImage;
    this.playIcon = playIcon;
    this.creatorImage = creatorImage;
    this.avatarImage = avatarImage;
    this.likeWrapper = likeWrapper;
    this.shareWrapper = shareWrapper;
    this.commentCountText = commentCountText;
    this.likeCountText = likeCountText;
    this.postedTimeText = postedTimeText;
    this.titleText = titleText;
    this.usernameText = usernameText;
    this.viewCountText = viewCountText;
  }

  /**
   * In NewsFeedItemBindingImpl, setting the post through this method rather than writing mPost is
   * what raises the dirty bit and schedules executeBindings().
   */
  public abstract void setPost(Post post);
}
