/*
 * A single static, mutable instance field that is null until something assigns it.
 */
package support;

/** Shared defaults for buffer readers, created once by the first reader. */
public final class Defaults {
    public static Defaults instance;
}
