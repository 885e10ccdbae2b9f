/*
 * Dialog-button callback for a MainActivityCallback's screen, taking the dialog and a button
 * index. Action 0 opens the app's store listing, then dismisses the dialog and finishes the
 * screen. Action 1 calls postponeUpdate() and then continueToApp().
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RateDialogListener extends Lambda<Unit> implements Function2<DialogInterface, Integer, Unit> {

  public final int action;
  public final Object receiver;

  public RateDialogListener(int action, Object receiver) {
    super(2);
    this.action = action;
    this.receiver = receiver;
  }

  @Override
  public final Unit invoke(DialogInterface dialogInterface, Integer num) {
    int action = this.action;
    if (action != 0) {
      if (action != 1) {
        throw null;
      }
      ((MainActivityCallback) this.receiver).screen.postponeUpdate();
      ((MainActivityCallback) this.receiver).screen.continueToApp();
      return Unit.INSTANCE;
    }
    MainActivityCallback callback = (MainActivityCallback) this.receiver;
    try {
      // Tries the market: scheme first. If no installed app handles it, the
      // ActivityNotFoundException leads to the same listing being opened as an https page.
      callback.screen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
              "market://details?id=com.example.app")));
    } catch (ActivityNotFoundException e) {
      ((MainActivityCallback) this.receiver).screen.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(
              "https://play.google.com/store/apps/details?id=com.example.app")));
    }
    // Runs after either start attempt, so the dialog is closed and the screen finished whichever
    // intent was used.
    dialogInterface.dismiss();
    ((MainActivityCallback) this.receiver).screen.finish();
    return Unit.INSTANCE;
  }
}
