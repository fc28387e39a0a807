// Stand-in for a Firebase transport-runtime name that event/dispatch uses: a unit of work run under a guard.
package guard;

public interface GuardedTask {
    Object execute();
}
