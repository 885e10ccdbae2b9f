package unnamed;

import android.content.Intent;

/*
 * The receivers that the refresh, retry and rate lambdas beside this file cast to. Each holds, as
 * this$0, the screen the lambda acts on. No screen of the app has the members these lambdas call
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
  final ReloadableScreen this$0;

  ScreenCallback(ReloadableScreen screen) {
    this$0 = screen;
  }
}

final class ScreenLoadCallback {
  final ReloadableScreen this$0;

  ScreenLoadCallback(ReloadableScreen screen) {
    this$0 = screen;
  }
}

final class FragmentCallback {
  final ReloadableScreen this$0;

  FragmentCallback(ReloadableScreen screen) {
    this$0 = screen;
  }
}

final class ParentScreenCallback {
  final ReloadableScreen this$0;

  ParentScreenCallback(ReloadableScreen screen) {
    this$0 = screen;
  }
}

final class ParentPageCallback {
  final ReloadableScreen this$0;

  ParentPageCallback(ReloadableScreen screen) {
    this$0 = screen;
  }
}

final class MainActivityCallback {
  final MainScreen this$0;

  MainActivityCallback(MainScreen screen) {
    this$0 = screen;
  }
}
