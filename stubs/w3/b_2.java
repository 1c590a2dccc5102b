// Stand-in for datatransport's CriticalSection under its obfuscated name: s is the body execute runs.
package w3;

public interface b_2 extends app.sync.CriticalSection {
    Object s();

    @Override
    default Object execute() {
        return s();
    }
}
