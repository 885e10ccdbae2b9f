/*
 * Fans each log call out to every LogTree in trees. The static verbose and error shortcuts go to
 * broadcaster, which loops over the current array in order and passes the message and args, or the
 * throwable, on unchanged. While EMPTY_TREES is installed, as it is at start, every call does
 * nothing.
 */
package app.log;

import java.util.ArrayList;

public final class AppLogger {

  public static final LogTree[] EMPTY_TREES = new LogTree[0];

  static {
    // The list is created but never kept.
    new ArrayList<>();
  }

  /**
   * Each broadcaster loop reads this field once, so assigning a new array while a loop is running
   * affects only later calls.
   */
  public static volatile LogTree[] trees = EMPTY_TREES;

  public static final LogTree broadcaster = new LogTree() {
    @Override public void verbose(String message, Object... args) {
      for (LogTree tree : trees) {
        tree.verbose(message, args);
      }
    }

    @Override public void debug(String message, Object... args) {
      for (LogTree tree : trees) {
        tree.debug(message, args);
      }
    }

    @Override public void info(String message, Object... args) {
      for (LogTree tree : trees) {
        tree.info(message, args);
      }
    }

    @Override public void error(Throwable t) {
      for (LogTree tree : trees) {
        tree.error(t);
      }
    }
  };

  public static void verbose(String message, Object... args) {
    broadcaster.verbose(message, args);
  }

  public static void error(Throwable throwable) {
    broadcaster.error(throwable);
  }

  public abstract static class LogTree {

    public LogTree() {
      new ThreadLocal<>();
    }

    public abstract void verbose(String message, Object... args);

    public abstract void debug(String message, Object... args);

    public abstract void info(String message, Object... args);

    public abstract void error(Throwable t);
  }
}
