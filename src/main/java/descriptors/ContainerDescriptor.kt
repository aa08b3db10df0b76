package descriptors

/**
 * A descriptor that holds other descriptors.
 */
interface ContainerDescriptor
