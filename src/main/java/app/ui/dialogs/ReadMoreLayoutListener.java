/*
 * Waits for the next global layout of a ReadMoreTextView and then unregisters itself, so it acts
 * only once. It then calls ReadMoreTextView.setupReadMore on that view, followed by refreshText.
 */
package app.ui.dialogs;

import android.view.ViewTreeObserver;

import com.jallalio.wearesoccers.ui.view.ReadMoreTextView;

/**
 * OnGlobalLayoutListener
 *
 * @see ViewTreeObserver.OnGlobalLayoutListener
 */
public class ReadMoreLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
  public final ReadMoreTextView textView;

  public ReadMoreLayoutListener(ReadMoreTextView textView) {
    this.textView = textView;
  }

  @Override
  public void onGlobalLayout() {
    textView.getViewTreeObserver()
        .removeOnGlobalLayoutListener(this);

    ReadMoreTextView.setupReadMore(textView);
    textView.refreshText();
  }
}
