/*
 * A callable member that reports whether it is const or lateinit.
 */
package property.descriptor;

public interface PropertyModifiers extends CallableMember {
    boolean isConst();

    boolean isLateinit();
}
