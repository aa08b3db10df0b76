/*
 * A descriptor that also exposes an associated container descriptor.
 */
package app.descriptors

import descriptors.ContainerDescriptor
import descriptors.Descriptor

public interface ModuleContainer : Descriptor {
    public val container: ContainerDescriptor
}
