package app.descriptors

import descriptors.ModuleCapability
import descriptors.PackageViewDescriptor
import name.FqName
import storage.StorageManager

/**
 * Creates the [PackageViewDescriptor] of a package in a module.
 */
public interface PackageViewDescriptorFactory {
    public fun createPackageView(module: ModuleDescriptorImpl, fqName: FqName, storageManager: StorageManager): PackageViewDescriptor

    companion object {
        /**
         * Capability key a module uses to look up its factory.
         */
        public val KEY: ModuleCapability<PackageViewDescriptorFactory> = ModuleCapability("PackageViewDescriptorFactory")
    }

    /**
     * Used when no other factory is supplied; builds a new PackageViewDescriptorImpl on every
     * call, with no caching.
     */
    public object DefaultPackageViewDescriptorFactory : PackageViewDescriptorFactory {
        override fun createPackageView(module: ModuleDescriptorImpl, fqName: FqName, storageManager: StorageManager): PackageViewDescriptor {
            return PackageViewDescriptorImpl(module, fqName, storageManager)
        }
    }
}
