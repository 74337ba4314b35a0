/*
 * A getter that is both a property accessor and a one-argument function.
 */
package property.descriptor;

import function.UnaryFunction;

public interface PropertyGetter extends PropertyAccessor, UnaryFunction {
}
