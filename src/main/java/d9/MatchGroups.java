package d9;

import app.core.ResourceHolder;

import java.util.AbstractList;
import java.util.regex.Matcher;

/** Group values of a regex match (the holder's primary is the Matcher): group 0 first, "" for a group that did not take part. */
public final class MatchGroups extends AbstractList<String> {
    private final ResourceHolder match;

    public MatchGroups(ResourceHolder match) {
        this.match = match;
    }

    @Override
    public int size() {
        // groupCount() leaves out group 0, so a pattern with two groups gives size 3.
        return ((Matcher) match.primary).groupCount() + 1;
    }

    @Override
    public String get(int index) {
        // An index outside 0..groupCount() throws IndexOutOfBoundsException from the Matcher.
        String group = ((Matcher) match.primary).group(index);
        return group != null ? group : "";
    }
}
