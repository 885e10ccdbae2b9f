// Stand-in for Firebase Dynamic Links (com.google.firebase:firebase-dynamic-links): its link service
// can't be reached here. Short links are kept in memory: prefix + "/" + key, resolved back to the
// long link's "link" parameter while the process lives.
package com.google.firebase.dynamiclinks;

import android.content.Intent;
import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

public class FirebaseDynamicLinks {
    private static final FirebaseDynamicLinks INSTANCE = new FirebaseDynamicLinks();
    private static final String KEY_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789";
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Short link to the long dynamic link it stands for. */
    private final Map<String, Uri> shortLinks = new HashMap<>();

    private FirebaseDynamicLinks() {
    }

    public static FirebaseDynamicLinks getInstance() {
        return INSTANCE;
    }

    public DynamicLink.Builder createDynamicLink() {
        return new DynamicLink.Builder(this);
    }

    /** The link a short link in the intent's data stands for; a null result for any other intent. */
    public Task<PendingDynamicLinkData> getDynamicLink(Intent intent) {
        // A long dynamic link, or a short link made in another process, gives a null result here,
        // whereas Firebase resolves such links through its service.
        Uri data = intent == null ? null : intent.getData();
        Uri longLink;
        synchronized (shortLinks) {
            longLink = data == null ? null : shortLinks.get(data.toString());
        }
        return Tasks.forResult(longLink == null ? null
                : new PendingDynamicLinkData(Uri.parse(longLink.getQueryParameter("link"))));
    }

    Uri shorten(String domainUriPrefix, Uri longLink) {
        StringBuilder key = new StringBuilder(domainUriPrefix).append('/');
        synchronized (shortLinks) {
            int start = key.length();
            do {
                key.setLength(start);
                for (int i = 0; i < 8; i++) {
                    key.append(KEY_CHARS.charAt(RANDOM.nextInt(KEY_CHARS.length())));
                }
            } while (shortLinks.containsKey(key.toString()));
            shortLinks.put(key.toString(), longLink);
        }
        return Uri.parse(key.toString());
    }
}
