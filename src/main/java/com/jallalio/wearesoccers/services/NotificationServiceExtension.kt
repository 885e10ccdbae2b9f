/*
 * Declares a notification extender that inherits all its behaviour from NotificationExtenderBase
 * without overriding anything.
 */
package com.jallalio.wearesoccers.services

import push.NotificationExtenderBase

class NotificationServiceExtension : NotificationExtenderBase() {

}
