/*
 * Robolectric checks of pool and preload-size helper classes, and of the app's barcode encoder.
 * The pool tests count factory calls to tell a reused object from a new one. They also use each
 * item's StateVerifier to see which side of a release it is on. The encoder tests read each bitmap
 * back with ZXing's MultiFormatReader, so a pass means the picture decodes to the same text and
 * format, not just that a bitmap was made.
 */
package com.norralor.qrscanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.util.Pools;
import android.view.View;

import com.a.a.j.ViewPreloadSizeProvider;
import com.a.a.j.a.FactoryPools;
import com.a.a.j.a.StateVerifier;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.norralor.qrscanner.view.fragment.ShowQrCodeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LibraryPartsTest {

    /**
     * Smallest Poolable: it carries only the verifier that the pool marks on release and acquire.
     */
    private static final class Item implements FactoryPools.Poolable {
        private final StateVerifier verifier = StateVerifier.newInstance();

        @Override
        public StateVerifier getVerifier() {
            return verifier;
        }
    }

    @Test
    public void preloadSizeIsTheViewsSizeOnceLaidOut() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view);
        ViewPreloadSizeProvider<String> sizes = new ViewPreloadSizeProvider<>(view);
        // Before any layout pass the view is 0 by 0 and the provider returns null; once laid out,
        // it returns the view's width and height for every item and position.
        assertNull(sizes.getPreloadSize("first", 0, 0));

        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getWidth() > 0 && view.getHeight() > 0);
        int[] size = {view.getWidth(), view.getHeight()};
        assertArrayEquals(size, sizes.getPreloadSize("first", 0, 0));
        assertArrayEquals(size, sizes.getPreloadSize("other", 5, 7));
    }

    @Test
    public void poolMakesObjectsWhenEmptyAndVerifiesReleasedOnes() {
        final int[] made = {0};
        // Capacity 2; made[0] counts factory calls and sits in an array so the lambda can change
        // it.
        Pools.Pool<Item> pool = FactoryPools.simple(2, () -> {
            made[0]++;
            return new Item();
        });
        Item item = pool.acquire();
        assertEquals(1, made[0]);
        item.getVerifier().throwIfRecycled();

        // Release marks the item recycled, and acquire takes it back live without calling the
        // factory. A second acquire on the now empty pool makes a new object.
        assertTrue(pool.release(item));
        assertThrows(IllegalStateException.class, () -> item.getVerifier().throwIfRecycled());

        assertSame(item, pool.acquire());
        assertEquals(1, made[0]);
        item.getVerifier().throwIfRecycled();
        pool.acquire();
        assertEquals(2, made[0]);
    }

    @Test
    public void listPoolHandsBackClearedLists() {
        // A released list comes back as the same object, emptied.
        Pools.Pool<List<String>> pool = FactoryPools.threadSafeList();
        List<String> list = pool.acquire();
        list.add("used");
        assertTrue(pool.release(list));
        assertSame(list, pool.acquire());
        assertTrue(list.isEmpty());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void encodedBarcodeReadsBackAsItsValue() throws Exception {
        Object[][] cases = {{"https://example.com/qr", BarcodeFormat.QR_CODE, 300, 300},
                {"CODE-128 42", BarcodeFormat.CODE_128, 400, 120}};
        // Native graphics mode gives the bitmap real pixels. Each case checks that the requested
        // size is kept, and that decoding the ARGB pixels returns the input text and format.
        for (Object[] c : cases) {
            int width = (Integer) c[2];
            int height = (Integer) c[3];
            Bitmap bitmap = ShowQrCodeFragment.encodeBarcode((String) c[0], (BarcodeFormat) c[1], width, height);
            assertEquals(width, bitmap.getWidth());
            assertEquals(height, bitmap.getHeight());
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            Result result = new MultiFormatReader().decode(
                    new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            assertEquals(c[0], result.getText());
            assertEquals(c[1], result.getBarcodeFormat());
        }
    }

    @Test
    public void otherBarcodeFormatIsRefused() {
        // EAN-13 is refused with a RuntimeException that carries this exact message.
        RuntimeException refused = assertThrows(RuntimeException.class,
                () -> ShowQrCodeFragment.encodeBarcode("4006381333931", BarcodeFormat.EAN_13, 300, 150));
        assertEquals("Format Not supported.", refused.getMessage());
    }
}
