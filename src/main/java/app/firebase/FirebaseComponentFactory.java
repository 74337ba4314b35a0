/*
 * A ComponentFactory whose create call picks one of two library helpers by mode, passing along the
 * stored name, the stored value and the container. Mode 0 falls out of the switch and casts value
 * to Component for ComponentMonitor; any other mode casts it to a VersionExtractor for
 * LibraryVersionComponent, so value must match the mode.
 */
package app.firebase;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.LibraryVersionComponent;
import com.google.firebase.tracing.ComponentMonitor;

public final class FirebaseComponentFactory
implements ComponentFactory {
    public final int mode;
    public final String name;
    public final Object value;

    @Override
    public final Object create(ComponentContainer componentContainer) {
        switch (this.mode) {
            default: {
                return LibraryVersionComponent.a(this.name, (LibraryVersionComponent.VersionExtractor) this.value, componentContainer);
            }
            case 0: 
        }
        return ComponentMonitor.a(this.name, (Component) this.value, componentContainer);
    }

    public FirebaseComponentFactory(Object value, String name, int mode) {
        this.mode = mode;
        this.name = name;
        this.value = value;
    }
}
