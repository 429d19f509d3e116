package standin.server;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

/**
 * The files the stand-in server's answers point at, made on request: operator icons and satellite frames are PNGs of one
 * solid colour each (/images/{name}.png, /satellite/{n}.png), the weather video is a few bytes (/video/{name}.mp4, no
 * real picture), and /pages/{name}.html is a plain web page naming itself.
 */
final class Media {

    /** Satellite frame colours, from the first frame to the last; each frame has its own. */
    static final int[] FRAME_COLORS = {0x1E3A8A, 0x2563EB, 0x0EA5E9, 0x14B8A6, 0x22C55E};
    private static final int[] ICON_COLORS = {0xEF4444, 0xF59E0B, 0x10B981, 0x3B82F6, 0x8B5CF6, 0xEC4899, 0x14B8A6, 0xF97316};

    private Media() {
    }

    /** The content type and bytes for a path, or null when the path is none of the files. */
    static Object[] file(String path) {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (path.startsWith("/satellite/") && name.matches("\\d+\\.png") && Integer.parseInt(name.split("\\.")[0]) < FRAME_COLORS.length) {
            return new Object[]{"image/png", png(320, 240, FRAME_COLORS[Integer.parseInt(name.split("\\.")[0])])};
        }
        if (path.startsWith("/images/") && name.endsWith(".png")) {
            // Names that differ in their last digit (one module's items) get different colours.
            return new Object[]{"image/png", png(96, 96, ICON_COLORS[Math.floorMod(name.hashCode(), ICON_COLORS.length)])};
        }
        if (path.startsWith("/video/") && name.endsWith(".mp4")) {
            return new Object[]{"video/mp4", ("stand-in video " + name).getBytes(StandardCharsets.UTF_8)};
        }
        if (path.startsWith("/pages/") && name.endsWith(".html")) {
            String title = name.substring(0, name.length() - 5);
            return new Object[]{"text/html; charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                    + "</title></head><body><h1>" + title + "</h1><p>A page of the local stand-in server.</p></body></html>").getBytes(StandardCharsets.UTF_8)};
        }
        return null;
    }

    /** A PNG of one colour (0xRRGGBB). */
    static byte[] png(int width, int height, int rgb) {
        byte[] raw = new byte[(width * 3 + 1) * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int at = y * (width * 3 + 1) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            zipped.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.writeBytes(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(width).putInt(height).put(new byte[]{8, 2, 0, 0, 0}).array());
        chunk(out, "IDAT", zipped.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
        out.writeBytes(typeBytes);
        out.writeBytes(data);
        out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
