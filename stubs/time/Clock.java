// Stand-in for a Firebase transport-runtime name that event/dispatch uses: a clock in milliseconds.
package time;

public interface Clock {
    long now();
}
