/*
 * Declares the two screen interfaces and six holder classes: five hold a ReloadableScreen and one
 * holds a MainScreen. Every holder keeps its screen in a final, package-private field set once by
 * the constructor, so the reference never changes and only code in this package can read it. The
 * holders add no behaviour of their own; every call goes through the screen reference.
 */
package unnamed;

import android.content.Intent;

/*
 * The receivers that the refresh, retry and rate lambdas beside this file cast to. Each holds the
 * screen the lambda acts on. No screen of the app has the members these lambdas call
 * (reload, loadContent, hideContentProgress, refresh, continueToApp, postponeUpdate) or hands
 * such a receiver to a view, so each screen is named by what its lambdas call on it.
 */

interface ReloadableScreen {
  void reload();

  void hideProgress();

  void loadContent();

  void hideContentProgress();
}

interface MainScreen {
  void refresh(boolean force);

  void hideProgress();

  void continueToApp();

  void postponeUpdate();

  void startActivity(Intent intent);

  void finish();
}

final class ScreenCallback {
  final ReloadableScreen screen;

  ScreenCallback(ReloadableScreen screen) {
    this.screen = screen;
  }
}

final class ScreenLoadCallback {
  final ReloadableScreen screen;

  ScreenLoadCallback(ReloadableScreen screen) {
    this.screen = screen;
  }
}

final class FragmentCallback {
  final ReloadableScreen screen;

  FragmentCallback(ReloadableScreen screen) {
    this.screen = screen;
  }
}

final class ParentScreenCallback {
  final ReloadableScreen screen;

  ParentScreenCallback(ReloadableScreen screen) {
    this.screen = screen;
  }
}

final class ParentPageCallback {
  final ReloadableScreen screen;

  ParentPageCallback(ReloadableScreen screen) {
    this.screen = screen;
  }
}

final class MainActivityCallback {
  final MainScreen screen;

  MainActivityCallback(MainScreen screen) {
    this.screen = screen;
  }
}
