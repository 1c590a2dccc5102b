// Stand-in for Play services' pending-task tracker: keeps each completion source until its task is done.
package d4;

import app.core.ResourceHolder;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class PendingTasks {
    public final Set<Object> pendingSources = Collections.synchronizedSet(new HashSet<>());

    public void track(w4.TaskCompletionSource source) {
        pendingSources.add(source);
        // ResourceHolder's crossed constructor: the tracker goes to secondary, the source to primary.
        source.task.addOnCompleteListener(new ResourceHolder(this, source, 8));
    }
}
