// Stand-in for Firebase Dynamic Links' ShortDynamicLink: the link service can't be reached here.
package com.google.firebase.dynamiclinks;

import android.net.Uri;

/**
 * Firebase's interface also has getPreviewLink and getWarnings; this stub gives only the short
 * link.
 */
public interface ShortDynamicLink {
    Uri getShortLink();
}
