package app.events;

/**
 * Run state of the proxy core, shown by the tile (TimerState is the same enum).
 */
public enum RunState {
    START,
    PENDING,
    STOP
}
