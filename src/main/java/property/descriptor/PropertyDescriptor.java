/*
 * A property that can be read from a receiver and exposes its delegate and its getter.
 */
package property.descriptor;

import function.UnaryFunction;

public interface PropertyDescriptor extends PropertyModifiers, UnaryFunction {
    Object get(Object obj);

    Object getDelegate(Object obj);

    PropertyGetter getGetter();
}
