/*
 * Presents several package fragment providers as one, asking every provider in list order and
 * merging the answers. getPackageFragments and collectPackageFragments both go through
 * collectPackageFragmentsOptimizedIfPossible; only the first drops repeats, while the second
 * appends everything to the caller's collection. isEmpty stops at the first provider that reports
 * content, and toString returns the debug name.
 */
package app.descriptors

import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProvider
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderKt
import kotlin.reflect.jvm.internal.impl.descriptors.PackageFragmentProviderOptimized
import kotlin.reflect.jvm.internal.impl.name.FqName
import kotlin.reflect.jvm.internal.impl.name.Name

public class CompositePackageProvider(
    private val providers: List<PackageFragmentProvider>,
    private val debugName: String
) : PackageFragmentProviderOptimized {

    init {
        // both sizes are evaluated but never compared
        val size = providers.size
        val sizeAfterDistinct = providers.toSet().size
    }

    override fun getPackageFragments(fqName: FqName): List<PackageFragmentDescriptor> {
        val fragments = mutableListOf<PackageFragmentDescriptor>()

        providers.forEach { provider ->
            PackageFragmentProviderKt.collectPackageFragmentsOptimizedIfPossible(provider, fqName, fragments)
        }

        // distinct keeps the first occurrence and its order, so providers returning [A, B] and [A]
        // give [A, B].
        return fragments.distinct()
    }

    override fun isEmpty(fqName: FqName): Boolean {
        val providersIterator = providers.iterator()
        while (providersIterator.hasNext()) {
            // A package counts as empty only if every provider says so, so an empty provider list
            // returns true.
            if (!PackageFragmentProviderKt.isEmpty(providersIterator.next(), fqName)) return false
        }
        return true
    }

    override fun collectPackageFragments(fqName: FqName, packageFragments: MutableCollection<PackageFragmentDescriptor>) {
        providers.forEach { provider ->
            PackageFragmentProviderKt.collectPackageFragmentsOptimizedIfPossible(provider, fqName, packageFragments)
        }
    }

    override fun getSubPackagesOf(fqName: FqName, nameFilter: (Name) -> Boolean): Collection<FqName> {
        // The HashSet merges names reported by more than one provider and does not keep provider
        // order.
        return providers.flatMapTo(HashSet()) { it.getSubPackagesOf(fqName, nameFilter) }
    }

    override fun toString(): String {
        return debugName
    }
}
