/*
 * One-argument callback that asks the NewsFeedActivity receiver's feed view model to updatePost
 * with the given Post's id. Actions 0 and 1 run the same code, and a null post throws at getId().
 */
package unnamed;

import app.api.response.Post;

import com.jallalio.wearesoccers.ui.activities.NewsFeedActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewsFeedPostLambda extends Lambda<Unit> implements Function1<Post, Unit> {

  public final int action;
  public final Object receiver;

  public NewsFeedPostLambda(int action, Object receiver) {
    super(1);
    this.action = action;
    this.receiver = receiver;
  }

  @Override
  public final Unit invoke(Post post) {
    int action = this.action;
    if (action != 0) {
      if (action != 1) {
        // Any other action throws NullPointerException.
        throw null;
      }
      NewsFeedActivity.getFeedViewModel((NewsFeedActivity) receiver).updatePost(post.getId());
      return Unit.INSTANCE;
    }
    NewsFeedActivity.getFeedViewModel((NewsFeedActivity) receiver).updatePost(post.getId());
    return Unit.INSTANCE;
  }
}
