// Stand-in for Firebase Dynamic Links' DynamicLink and its builders: the link service can't be
// reached here (see FirebaseDynamicLinks).
package com.google.firebase.dynamiclinks;

import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

public final class DynamicLink {
    private DynamicLink() {
    }

    /**
     * Only the link, the domain prefix and the Android and iOS parameters can be set here, whereas
     * Firebase's builder also offers buildDynamicLink for the long link, a short-link suffix
     * option, and social and analytics parameters.
     */
    public static final class Builder {
        private final FirebaseDynamicLinks links;
        private final Bundle parameters = new Bundle();
        private String domainUriPrefix;

        Builder(FirebaseDynamicLinks links) {
            this.links = links;
        }

        public Builder setLink(Uri link) {
            parameters.putString("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String domainUriPrefix) {
            this.domainUriPrefix = domainUriPrefix.replaceAll("/+$", "");
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters androidParameters) {
            parameters.putAll(androidParameters.parameters);
            return this;
        }

        public Builder setIosParameters(IosParameters iosParameters) {
            parameters.putAll(iosParameters.parameters);
            return this;
        }

        /** The long link is prefix + "/?link=…&apn=…&ibi=…"; the short link stands for it. */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (domainUriPrefix == null || parameters.getString("link") == null) {
                return Tasks.forException(new IllegalArgumentException("Link and domain URI prefix are required."));
            }
            Uri.Builder longLink = Uri.parse(domainUriPrefix + "/").buildUpon();
            for (String key : parameters.keySet()) {
                longLink.appendQueryParameter(key, parameters.getString(key));
            }
            Uri shortLink = links.shorten(domainUriPrefix, longLink.build());
            // The task is already complete when it is returned and nothing leaves the process,
            // unlike Firebase, whose task completes only after a request to its link service.
            return Tasks.forResult(() -> shortLink);
        }
    }

    public static final class AndroidParameters {
        final Bundle parameters;

        AndroidParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            /** Opens links in this app: its package name, as the default FirebaseApp knows it. */
            public Builder() {
                parameters.putString("apn", FirebaseApp.getInstance().getApplicationContext().getPackageName());
            }

            public AndroidParameters build() {
                return new AndroidParameters(parameters);
            }
        }
    }

    public static final class IosParameters {
        final Bundle parameters;

        IosParameters(Bundle parameters) {
            this.parameters = parameters;
        }

        public static final class Builder {
            private final Bundle parameters = new Bundle();

            public Builder(String bundleId) {
                parameters.putString("ibi", bundleId);
            }

            public IosParameters build() {
                return new IosParameters(parameters);
            }
        }
    }
}
