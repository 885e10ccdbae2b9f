/*
 * Callback on a PostDetailActivity whose action picks one of two jobs. Action 0 opens
 * PostFullScreenActivity with the post and the current playback position. Action 1 loads the next
 * page of comments through the activity's PostDetailViewModel.
 */
package unnamed;

import app.viewmodel.PostCommentsCoroutine;
import app.viewmodel.PostDetailViewModel;

import android.app.Activity;
import android.content.Intent;

import com.google.android.exoplayer2.SimpleExoPlayer;

import com.jallalio.wearesoccers.ui.activities.PostDetailActivity;
import com.jallalio.wearesoccers.ui.activities.PostFullScreenActivity;

import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PostDetailLambda extends Lambda<Unit> implements Function0<Unit> {

  public final int action;
  public final Object receiver;

  public PostDetailLambda(int action, Object receiver) {
    super(0);
    this.action = action;
    this.receiver = receiver;
  }

  @Override
  public final Unit invoke() {
    int action = this.action;
    if (action != 0) {
      if (action != 1) {
        throw null;
      }
      // The comments adapter is marked as loading more before the coroutine is launched.
      PostDetailActivity.getCommentsAdapter((PostDetailActivity) this.receiver).setLoadingMore(true);
      PostDetailViewModel viewModel = PostDetailActivity.viewModelOf((PostDetailActivity) this.receiver);
      int postId = PostDetailActivity.dataOf((PostDetailActivity) this.receiver).getPost().getId();
      int page = ((PostDetailActivity) this.receiver).commentPage;
      // Starts PostCommentsCoroutine at once on the view model's UI scope with the post id and the
      // activity's current commentPage. launch returns without waiting for the coroutine to
      // finish.
      BuildersKt.launch(viewModel.getUiScope(), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT,
              new PostCommentsCoroutine(viewModel, postId, page, null));
      return Unit.INSTANCE;
    }
    Activity activity = (PostDetailActivity) this.receiver;
    Intent intent = new Intent((PostDetailActivity) this.receiver, PostFullScreenActivity.class);
    intent.putExtra("post", a.f.a.d.c.p.b.toJson(
            PostDetailActivity.dataOf((PostDetailActivity) this.receiver)));
    SimpleExoPlayer player = ((PostDetailActivity) this.receiver).player;
    // The extra is always a long: the player's current position in milliseconds, or 0L when player
    // is null.
    intent.putExtra("playBackPosition", player != null ? player.getCurrentPosition() : 0L);
    activity.startActivity(intent);
    return Unit.INSTANCE;
  }
}
