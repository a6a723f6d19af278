/*
 * Robolectric shadow for PdfRenderer. The constructor reads the whole file once and keeps the page
 * count and one page size in fields. openPage builds a real Page object and copies that size onto
 * the page's shadow, so every page reports the size of the first matching MediaBox. Rendering and
 * closing do nothing, so a bitmap passed to render is left as it was.
 */
package com.landalia.tradenew;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.pdf.PdfRenderer;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Test-only stand-in for the platform PDF renderer (pdfium is native and absent in Robolectric):
 * refuses a file not starting with "%PDF-", counts its "/Type /Page" objects and takes the page
 * size from the first MediaBox; render draws nothing.
 */
@Implements(PdfRenderer.class)
public class ShadowPdfRenderer {

    private int pageCount;
    private int width;
    private int height;

    @Implementation
    protected void __constructor__(ParcelFileDescriptor input) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        InputStream in = new FileInputStream(input.getFileDescriptor());
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            bytes.write(buffer, 0, n);
        }
        // ISO-8859-1 maps each byte to exactly one char, so binary streams inside the PDF decode
        // without errors and the regexes below see every byte.
        String text = new String(bytes.toByteArray(), StandardCharsets.ISO_8859_1);
        if (!text.startsWith("%PDF-")) {
            throw new IOException("not a PDF");
        }
        // Splitting with limit -1 keeps trailing empty pieces, so N matches always give N+1
        // pieces. The \b and the (?!s) lookahead skip "/Type /Pages" tree nodes. For example,
        // "x/Type /Page y/Type /Pages z/Type/Page" has two matches, giving 3 pieces and a count of
        // 2.
        pageCount = text.split("/Type\\s*/Page\\b(?!s)", -1).length - 1;
        // Only a box whose lower-left corner is written as "0 0" and whose sizes are whole numbers
        // matches; any other box leaves the size at zero.
        Matcher box = Pattern.compile("/MediaBox\\s*\\[\\s*0\\s+0\\s+(\\d+)\\s+(\\d+)").matcher(text);
        width = box.find() ? Integer.parseInt(box.group(1)) : 0;
        // group(2) is read only after a successful find with a non-zero width, so a missing box
        // gives 0×0. "/MediaBox [0 0 612 792]" gives 612×792.
        height = width > 0 ? Integer.parseInt(box.group(2)) : 0;
    }

    @Implementation
    protected int getPageCount() {
        return pageCount;
    }

    @Implementation
    protected PdfRenderer.Page openPage(int index) {
        // The Page constructor is called with a null renderer; the shadow constructor below
        // ignores both arguments, so nothing touches the renderer.
        PdfRenderer.Page page = ReflectionHelpers.callConstructor(PdfRenderer.Page.class,
                ClassParameter.from(PdfRenderer.class, null), ClassParameter.from(int.class, index));
        ShadowPage shadow = org.robolectric.shadow.api.Shadow.extract(page);
        shadow.width = width;
        shadow.height = height;
        return page;
    }

    @Implementation
    protected void close() {
    }

    @Implements(PdfRenderer.Page.class)
    public static class ShadowPage {
        int width;
        int height;

        @Implementation
        protected void __constructor__(PdfRenderer renderer, int index) {
        }

        @Implementation
        protected int getWidth() {
            return width;
        }

        @Implementation
        protected int getHeight() {
            return height;
        }

        @Implementation
        protected void render(Bitmap destination, Rect destClip, Matrix transform, int renderMode) {
        }

        @Implementation
        protected void close() {
        }
    }
}
