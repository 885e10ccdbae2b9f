/*
 * Zero-argument callback on a ScreenLoadCallback's screen: action 0 calls reload() and action 1
 * calls hideProgress(), and each returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScreenRefreshAltLambda extends Lambda<Unit> implements Function0<Unit> {

  public final int action;
  public final Object receiver;

  public ScreenRefreshAltLambda(int action, Object receiver) {
    super(0);
    this.action = action;
    this.receiver = receiver;
  }

  @Override
  public final Unit invoke() {
    int action = this.action;
    if (action != 0) {
      if (action != 1) {
        // Any action besides 0 and 1 throws NullPointerException; the receiver is cast to
        // ScreenLoadCallback on each call.
        throw null;
      }
      ((ScreenLoadCallback) receiver).screen.hideProgress();
      return Unit.INSTANCE;
    }
    ((ScreenLoadCallback) receiver).screen.reload();
    return Unit.INSTANCE;
  }
}
