package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.ModuleCapability
import kotlin.reflect.jvm.internal.impl.descriptors.PackageViewDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.impl.LazyPackageViewDescriptorImpl
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ModuleDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.storage.StorageManager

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
     * Used when no other factory is supplied; builds a new LazyPackageViewDescriptorImpl on every
     * call, with no caching.
     */
    public object DefaultPackageViewDescriptorFactory : PackageViewDescriptorFactory {
        override fun createPackageView(module: ModuleDescriptorImpl, fqName: FqName, storageManager: StorageManager): PackageViewDescriptor {
            return LazyPackageViewDescriptorImpl(module, fqName, storageManager)
        }
    }
}
