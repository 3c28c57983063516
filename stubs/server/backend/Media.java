// Stand-in for the app's backend: placeholder images (one solid PNG, a tiny GIF), uploaded avatars
// and the APK file that getversion offers, all made in code.
package backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.function.IntBinaryOperator;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class Media {
    private static final int[] COLORS = {0xFF4E49, 0xF5A623, 0x4A90E2, 0x7ED321, 0x9B59B6, 0x50E3C2};
    static final byte[] GIF = {'G', 'I', 'F', '8', '9', 'a', 1, 0, 1, 0, (byte) 0x80, 0, 0, (byte) 0xFF, 0x4E, 0x49,
            (byte) 0xFF, (byte) 0xFF, (byte) 0xFF, ',', 0, 0, 0, 0, 1, 0, 1, 0, 0, 2, 2, 'D', 1, 0, ';'};

    static Object image(Req q) throws IOException {
        byte[] up = q.s.uploads.get(q.path.toLowerCase());
        if (up != null) return new Reply.Raw("image/png", up);
        if (q.path.toLowerCase().endsWith(".gif")) return new Reply.Raw("image/gif", GIF);
        return new Reply.Raw("image/png", png(64, 64, COLORS[Math.abs(q.path.hashCode()) % COLORS.length]));
    }

    /** A solid w×h RGB PNG. */
    static byte[] png(int w, int h, int rgb) throws IOException {
        return png(w, h, (x, y) -> rgb);
    }

    /** A w×h RGB PNG, each pixel's colour given by its x and y. */
    static byte[] png(int w, int h, IntBinaryOperator pixel) throws IOException {
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
            for (int y = 0; y < h; y++) {
                z.write(0);
                for (int x = 0; x < w; x++) {
                    int rgb = pixel.applyAsInt(x, y);
                    z.write(new byte[]{(byte) (rgb >> 16), (byte) (rgb >> 8), (byte) rgb});
                }
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        new DataOutputStream(ihdr).write(new byte[]{0, 0, (byte) (w >> 8), (byte) w, 0, 0, (byte) (h >> 8), (byte) h, 8, 2, 0, 0, 0});
        chunk(d, "IHDR", ihdr.toByteArray());
        chunk(d, "IDAT", raw.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(StandardCharsets.US_ASCII));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }

    /** The update package getversion points at: a small zip named .apk. */
    static Object apk(Req q) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (ZipOutputStream z = new ZipOutputStream(out)) {
            z.putNextEntry(new ZipEntry("README.txt"));
            z.write(("Update package " + q.path + " from the stand-in backend.\n").getBytes(StandardCharsets.UTF_8));
        }
        return new Reply.Raw("application/vnd.android.package-archive", out.toByteArray());
    }
}
