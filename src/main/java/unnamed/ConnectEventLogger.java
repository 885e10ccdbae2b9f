/*
 * Socket.IO listener that writes connection events to AppLogger.verbose. Each line is a label
 * followed by the text that a.f.a.d.c.p.b.toJson(args) returns, and the instance's type picks the
 * label.
 */
package unnamed;

import app.log.AppLogger;
import io.socket.emitter.Emitter;

public final class ConnectEventLogger implements Emitter.Listener {

  public static final ConnectEventLogger ON_CONNECT = new ConnectEventLogger(0);
  public static final ConnectEventLogger ON_CONNECT_ERROR = new ConnectEventLogger(1);
  public static final ConnectEventLogger ON_CONNECT_FAILURE = new ConnectEventLogger(2);
  public final int type;

  public ConnectEventLogger(int type) {
    this.type = type;
  }

  @Override
  public final void call(Object... args) {
    int type = this.type;
    if (type != 0) {
      if (type != 1) {
        if (type != 2) {
          // Types 1 and 2 write the same EVENT_CONNECT_ERROR label; any other type throws
          // NullPointerException.
          throw null;
        }
        AppLogger.verbose("EVENT_CONNECT_ERROR: " + a.f.a.d.c.p.b.toJson(args));
        return;
      }
      AppLogger.verbose("EVENT_CONNECT_ERROR: " + a.f.a.d.c.p.b.toJson(args));
      return;
    }
    AppLogger.verbose("EVENT_CONNECT: " + a.f.a.d.c.p.b.toJson(args));
  }
}
