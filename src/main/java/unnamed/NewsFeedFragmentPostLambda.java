/*
 * One-argument callback taking a Post. Action 0 clears the receiving NewsFeedFragment's hasLoaded
 * flag and action 1 sets it, and then both ask the fragment's view model to updatePost with the
 * post's id.
 */
package unnamed;

import app.api.response.Post;

import com.jallalio.wearesoccers.ui.fragments.NewsFeedFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class NewsFeedFragmentPostLambda extends Lambda<Unit> implements Function1<Post, Unit> {

  public final int action;
  public final Object receiver;

  public NewsFeedFragmentPostLambda(int action, Object receiver) {
    super(1);
    this.action = action;
    this.receiver = receiver;
  }

  @Override
  public final Unit invoke(Post post) {
    int action = this.action;
    if (action != 0) {
      if (action != 1) {
        throw null;
      }
      NewsFeedFragment fragment = (NewsFeedFragment) this.receiver;
      fragment.hasLoaded = true;
      // The flag is set before updatePost, so it already holds its new value when the update
      // starts; a null post throws at getId().
      fragment.getViewModel()
              .updatePost(post.getId());
      return Unit.INSTANCE;
    }
    NewsFeedFragment fragment = (NewsFeedFragment) this.receiver;
    fragment.hasLoaded = false;
    fragment.getViewModel()
            .updatePost(post.getId());
    return Unit.INSTANCE;
  }
}
