package se.zalrodex.documents.image;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Transparency;
import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.ComponentColorModel;
import java.awt.image.DataBuffer;
import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ExifUtilTest {

    @TempDir
    Path dir;

    /** 40 x 20 pixels: red on the left half, blue on the right. */
    private static BufferedImage halves() {
        BufferedImage image = new BufferedImage(40, 20, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 20, 20);
        g.setColor(Color.BLUE);
        g.fillRect(20, 0, 20, 20);
        g.dispose();
        return image;
    }

    /** A JPEG of halves() with an EXIF APP1 segment after SOI holding the orientation, if any. */
    private Path jpeg(String name, Integer orientation) throws Exception {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(halves(), "jpg", jpeg);
        byte[] plain = jpeg.toByteArray();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(plain, 0, 2);
        if (orientation != null) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xE1, 0, 34, 'E', 'x', 'i', 'f', 0, 0,
                'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 18, 0, 3, 0, 0, 0, 1, 0, orientation.byteValue(), 0, 0,
                0, 0, 0, 0});
        }
        out.write(plain, 2, plain.length - 2);
        Path file = dir.resolve(name);
        Files.write(file, out.toByteArray());
        return file;
    }

    private static boolean reddish(int rgb) {
        Color color = new Color(rgb);
        return color.getRed() > 200 && color.getBlue() < 60;
    }

    @Test
    void orientationSixTurnsTheFileUpright() throws Exception {
        Path file = jpeg("photo.JPG", 6);
        ExifUtil.fixImageOrientation(file.toString());

        BufferedImage fixed = ImageIO.read(file.toFile());
        assertEquals(20, fixed.getWidth());
        assertEquals(40, fixed.getHeight());
        assertTrue(reddish(fixed.getRGB(10, 5)));
        assertTrue(!reddish(fixed.getRGB(10, 35)));
    }

    @Test
    void noTagOrOrientationOneLeavesTheFile() throws Exception {
        for (Path file : new Path[]{jpeg("plain.jpg", null), jpeg("upright.jpg", 1)}) {
            byte[] before = Files.readAllBytes(file);
            ExifUtil.fixImageOrientation(file.toString());
            assertArrayEquals(before, Files.readAllBytes(file));
        }
    }

    @Test
    void orientationsFlipAndRotatePixels() {
        BufferedImage image = halves();
        assertTrue(reddish(ExifUtil.applyOrientation(image, 2).getRGB(35, 10)));
        assertTrue(reddish(ExifUtil.applyOrientation(image, 3).getRGB(35, 10)));
        assertTrue(reddish(ExifUtil.applyOrientation(image, 4).getRGB(5, 10)));
        assertTrue(reddish(ExifUtil.applyOrientation(image, 5).getRGB(10, 5)));
        assertTrue(reddish(ExifUtil.applyOrientation(image, 7).getRGB(10, 35)));
        BufferedImage left = ExifUtil.applyOrientation(image, 8);
        assertEquals(40, left.getHeight());
        assertTrue(reddish(left.getRGB(10, 35)));
        assertSame(image, ExifUtil.applyOrientation(image, 9));

        ColorModel grayAlpha = new ComponentColorModel(ColorSpace.getInstance(ColorSpace.CS_GRAY), true, false,
                Transparency.TRANSLUCENT, DataBuffer.TYPE_BYTE);
        BufferedImage custom = new BufferedImage(grayAlpha, grayAlpha.createCompatibleWritableRaster(40, 20), false, null);
        assertEquals(BufferedImage.TYPE_CUSTOM, custom.getType());
        assertEquals(40, ExifUtil.applyOrientation(custom, 6).getHeight());
    }

    @Test
    void imageNoReaderDecodesIsLeftAsItIs() throws Exception {
        // A WebP container holding only an EXIF chunk with orientation 6.
        byte[] exif = {'M', 'M', 0, 42, 0, 0, 0, 8, 0, 1, 1, 18, 0, 3, 0, 0, 0, 1, 0, 6, 0, 0, 0, 0, 0, 0};
        ByteArrayOutputStream webp = new ByteArrayOutputStream();
        webp.write(new byte[]{'R', 'I', 'F', 'F', (byte) (12 + exif.length), 0, 0, 0, 'W', 'E', 'B', 'P',
            'E', 'X', 'I', 'F', (byte) exif.length, 0, 0, 0});
        webp.write(exif);
        Path file = dir.resolve("photo.webp");
        Files.write(file, webp.toByteArray());
        ExifUtil.fixImageOrientation(file.toString());
        assertArrayEquals(webp.toByteArray(), Files.readAllBytes(file));
    }
}
