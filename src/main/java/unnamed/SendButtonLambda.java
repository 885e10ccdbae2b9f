/*
 * Swaps the comment send button and its spinner through the CommentSendCallback receiver's
 * fragment. Action 0 disables and hides btnSend and shows sendCommentLoading. Action 1 enables and
 * shows btnSend again and hides the spinner. Each view is fetched anew with getCachedView every
 * time it is used.
 */
package unnamed;

import android.widget.Button;
import android.widget.ProgressBar;

import app.databinding.ViewIds;

import com.jallalio.wearesoccers.ui.fragments.CommentFragment.CommentSendCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SendButtonLambda extends Lambda<Unit> implements Function0<Unit> {

  public final int action;
  public final Object receiver;

  public SendButtonLambda(int action, Object receiver) {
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
      Button button = (Button) ((CommentSendCallback) receiver).fragment.getCachedView(ViewIds.btnSend);
      button.setEnabled(true);
      Button button2 = (Button) ((CommentSendCallback) receiver).fragment.getCachedView(ViewIds.btnSend);
      if (button2 != null) {
        // 0 is View.VISIBLE, so the button appears again.
        button2.setVisibility(0);
      }
      ProgressBar sendSpinner = (ProgressBar) ((CommentSendCallback) receiver).fragment.getCachedView(
              ViewIds.sendCommentLoading);
      // 8 is View.GONE, so the spinner also gives up its layout space.
      sendSpinner.setVisibility(8);
      return Unit.INSTANCE;
    }
    Button button = (Button) ((CommentSendCallback) receiver).fragment.getCachedView(ViewIds.btnSend);
    button.setEnabled(false);
    Button button2 = (Button) ((CommentSendCallback) receiver).fragment.getCachedView(ViewIds.btnSend);
    // 8 (View.GONE) takes the button out of the layout, while the spinner below is set to 0
    // (View.VISIBLE).
    button2.setVisibility(8);
    ProgressBar sendSpinner = (ProgressBar) ((CommentSendCallback) receiver).fragment.getCachedView(
            ViewIds.sendCommentLoading);
    sendSpinner.setVisibility(0);
    return Unit.INSTANCE;
  }
}
