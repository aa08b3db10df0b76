// Stand-in for the Alipay security SDK's native-library loader (nativeloader.NativeLibraryLoader), which
// loads the vendor .so that implements the native methods of
// com.alipay.alipaysecuritysdk.jnitools.mmMisc. That library is not part of this project, so load() loads
// nothing and a call to one of those native methods throws UnsatisfiedLinkError.
package nativeloader;

public final class NativeLibraryLoader {
    private NativeLibraryLoader() {
    }

    public static void load() {
    }
}
