/*
 * Switches the like button on or off. Action 0 disables the imgLike ImageView, looked up through
 * the LikeCallback receiver's fragment, and action 1 enables it again. Each call looks the view up
 * anew rather than holding on to it.
 */
package unnamed;

import android.widget.ImageView;

import app.databinding.ViewIds;

import com.jallalio.wearesoccers.ui.fragments.CommentFragment.LikeCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class LikeButtonLambda extends Lambda<Unit> implements Function0<Unit> {

  public final int action;
  public final Object receiver;

  public LikeButtonLambda(int action, Object receiver) {
    super(0);
    this.action = action;
    this.receiver = receiver;
  }

  @Override
  public final Unit invoke() {
    int action = this.action;
    if (action != 0) {
      if (action != 1) {
        // Any action besides 0 and 1 throws NullPointerException.
        throw null;
      }
      ImageView imageView = (ImageView) ((LikeCallback) receiver).fragment.getCachedView(ViewIds.imgLike);
      imageView.setEnabled(true);
      return Unit.INSTANCE;
    }
    ImageView imageView = (ImageView) ((LikeCallback) receiver).fragment.getCachedView(ViewIds.imgLike);
    imageView.setEnabled(false);
    return Unit.INSTANCE;
  }
}
