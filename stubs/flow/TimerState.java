// Stand-in for the ML Kit dependency ComponentFactory's components look up in the container.
package flow;

public interface TimerState {
}
