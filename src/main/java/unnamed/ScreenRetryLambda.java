/*
 * Zero-argument callback on a ScreenLoadCallback's screen: action 0 calls loadContent() and action
 * 1 calls hideContentProgress(), and each returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenRetryLambda extends Lambda<Unit> implements Function0<Unit> {

  public final int action;
  public final Object receiver;

  public ScreenRetryLambda(int action, Object receiver) {
    super(0);
    this.action = action;
    this.receiver = receiver;
  }

  @Override
  public final Unit invoke() {
    int action = this.action;
    if (action != 0) {
      if (action != 1) {
        // Any action besides 0 and 1 throws NullPointerException; another receiver type fails the
        // cast.
        throw null;
      }
      ((ScreenLoadCallback) receiver).screen.hideContentProgress();
      return Unit.INSTANCE;
    }
    ((ScreenLoadCallback) receiver).screen.loadContent();
    return Unit.INSTANCE;
  }
}
