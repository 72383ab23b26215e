/*
 * Holds small static helpers that set options on an ImageDecoder, for use from a decode callback.
 * One helper clears the navigation bar divider color on a window.
 */
package app.ui.callbacks;

import android.graphics.ImageDecoder;
import android.view.Window;

public abstract class ImageDecodeHelper {

    public static void setHardwareAllocator(ImageDecoder decoder) {
        // Allocator 3 is ImageDecoder.ALLOCATOR_HARDWARE, so decoded pixels live in graphics
        // memory.
        decoder.setAllocator(3);
    }

    public static void clearNavigationBarDivider(Window window) {
        // Color 0 is transparent, which hides the divider line.
        window.setNavigationBarDividerColor(0);
    }

    public static void checkSource(Object source) {
        // The cast throws ClassCastException when the argument is not an ImageDecoder.Source.
        ImageDecoder.Source validSource = (ImageDecoder.Source) source;
    }

    public static void setSoftwareAllocator(ImageDecoder decoder) {
        // Allocator 1 is ImageDecoder.ALLOCATOR_SOFTWARE, giving a bitmap whose pixels can be read
        // on the CPU.
        decoder.setAllocator(1);
    }

    public static void setLowRamMemoryPolicy(ImageDecoder decoder) {
        // Policy 0 is ImageDecoder.MEMORY_POLICY_LOW_RAM, which lets the decoder trade quality for
        // less memory.
        decoder.setMemorySizePolicy(0);
    }
}
