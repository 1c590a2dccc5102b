// Stand-in for an ML Kit component built from the registered TimerState (ComponentFactory default type).
package timer;

import flow.TimerState;

public final class TimerComponent {
    public final TimerState state;

    public TimerComponent(TimerState state) {
        this.state = state;
    }
}
