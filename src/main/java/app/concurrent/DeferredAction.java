package app.concurrent;

/** An action kept until a task succeeds, then run (PlatformChannelHandler kind 13's success listener). */
public interface DeferredAction extends Runnable {
}
