// Stand-in for Flutter's BinaryMessenger.TaskQueueOptions: whether a background queue runs its messages one at a time.
package app.messaging;

public class QueueOptions {
    public boolean serial = true;
}
