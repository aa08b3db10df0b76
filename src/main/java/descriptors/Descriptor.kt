package descriptors

/**
 * Something that a descriptor tree is made of.
 */
interface Descriptor
