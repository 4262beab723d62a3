package se.zalrodex.documents.image;

import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Metadata;
import com.drew.metadata.MetadataException;
import com.drew.metadata.exif.ExifIFD0Directory;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.io.File;
import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;

import org.apache.commons.io.FilenameUtils;

/**
 * Rewrites image files in place so their pixels match the EXIF orientation tag, and applies that
 * tag to in-memory images.
 */
public class ExifUtil {

    private static final Logger LOGGER = Logger.getLogger(ExifUtil.class.getName());

    /**
     * Throws even when reached through reflection, so the class never has instances.
     */
    private ExifUtil() {
        throw new IllegalStateException("This class cannot be instantiated");
    }

    /**
     * Overwrites the file at fileName. It returns without touching the file when there is no IFD0
     * directory, no orientation tag, an unreadable tag, orientation 1, or no image reader for the
     * file's format. Names ending in jpg or jpeg are rewritten as JPEG at quality 0.95. Every
     * other extension, including none, gets PNG data under the same name.
     */
    public static void fixImageOrientation(String fileName) throws ImageProcessingException, IOException {
        File file = new File(fileName);
        Metadata metadata = ImageMetadataReader.readMetadata(file);
        ExifIFD0Directory directory = metadata.getFirstDirectoryOfType(ExifIFD0Directory.class);
        // 1 means no transform, and it is also the default when the tag is absent.
        int orientation = 1;
        if (directory != null && directory.containsTag(ExifIFD0Directory.TAG_ORIENTATION)) {
            try {
                orientation = directory.getInt(ExifIFD0Directory.TAG_ORIENTATION);
                LOGGER.log(Level.INFO, "Metadata orientation found, orientation = {0}, fileName = {1}", new Object[]{orientation, fileName});
            } catch (MetadataException ex) {
                LOGGER.log(Level.INFO, "Metadata orientation not found, skip transformation. Message: {0}", ex.getMessage());
                return;
            }
        }

        if (orientation == 1) {
            LOGGER.log(Level.INFO, "Metadata orientation = 1, skip transformation");
            return;
        }

        BufferedImage img = ImageIO.read(file);
        if (img == null) {
            LOGGER.log(Level.INFO, "No image reader for {0}, skip transformation", fileName);
            return;
        }
        BufferedImage rotated = applyOrientation(img, orientation);
        // Lowercasing lets "JPG" and "JPEG" match the cases below.
        String extension = FilenameUtils.getExtension(fileName).toLowerCase();
        switch (extension) {
            case "jpg":
            case "jpeg":
                // JPEG stores no alpha channel, so transparency is flattened onto white before
                // writing.
                if (rotated.getColorModel().hasAlpha()) {
                    LOGGER.log(Level.INFO, "The JPEG image has an alpha channel, remove alpha");
                    rotated = removeAlphaChannel(rotated);
                }
                // Hämta en JPEG-ImageWriter
                ImageWriter jpgWriter = ImageIO.getImageWritersByFormatName("jpg").next();
                ImageWriteParam jpgWriteParam = jpgWriter.getDefaultWriteParam();
                // Explicit mode must be set before setCompressionQuality is allowed.
                jpgWriteParam.setCompressionMode(ImageWriteParam.MODE_EXPLICIT);
                jpgWriteParam.setCompressionQuality(0.95f);

                // Skriv bilden till filen med JPEG-ImageWriter. The old file is removed first, as
                // ImageIO.write does, so no old bytes remain after shorter new data.
                file.delete();
                try (FileImageOutputStream output = new FileImageOutputStream(file)) {
                    jpgWriter.setOutput(output);
                    jpgWriter.write(null, new IIOImage(rotated, null, null), jpgWriteParam);
                    jpgWriter.dispose();
                }
                break;
            default:
                ImageIO.write(rotated, "png", file);
                break;
        }
    }

    /**
     * Returns a TYPE_INT_RGB copy in which transparent pixels show the white fill instead of
     * black.
     */
    private static BufferedImage removeAlphaChannel(BufferedImage src) {
        BufferedImage rgbImage = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_INT_RGB);
        Graphics2D g = rgbImage.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, rgbImage.getWidth(), rgbImage.getHeight());
        g.drawImage(src, 0, 0, null);
        g.dispose();
        return rgbImage;
    }

    /**
     * Values 2 to 8 get a flip and/or rotation. Any other value returns the same instance
     * unchanged. Each AffineTransform call post-multiplies, so the last call listed acts on the
     * pixels first. In every case the translate brings the result back into the positive quadrant.
     */
    public static BufferedImage applyOrientation(BufferedImage image, int orientation) {
        AffineTransform transform = new AffineTransform();
        int width = image.getWidth();
        int height = image.getHeight();

        // Determine transformations according to EXIF orientation value
        switch (orientation) {
            case 2:
                transform.scale(-1, 1);
                transform.translate(-width, 0);
                break;
            case 3:
                transform.translate(width, height);
                transform.rotate(Math.PI);
                break;
            case 4:
                transform.scale(1, -1);
                transform.translate(0, -height);
                break;
            case 5:
                transform.rotate(-Math.PI / 2);
                transform.scale(-1, 1);
                break;
            case 6:
                transform.translate(height, 0);
                transform.rotate(Math.PI / 2);
                break;
            case 7:
                transform.scale(-1, 1);
                transform.translate(-height, 0);
                transform.translate(0, width);
                transform.rotate(3 * Math.PI / 2);
                break;
            case 8:
                transform.translate(0, width);
                transform.rotate(-Math.PI / 2);
                break;
            default:
                return image; // Return original image if orientation value is out of range or not present
        }

        // Create a new image with changed dimensions if necessary
        int newW = (orientation >= 5 && orientation <= 8) ? height : width;
        int newH = (orientation >= 5 && orientation <= 8) ? width : height;
        // Keeps the source pixel layout for the output; a custom type is built from its colour model.
        ColorModel model = image.getColorModel();
        BufferedImage newImg = image.getType() == BufferedImage.TYPE_CUSTOM
                ? new BufferedImage(model, model.createCompatibleWritableRaster(newW, newH), model.isAlphaPremultiplied(), null)
                : new BufferedImage(newW, newH, image.getType());

        AffineTransformOp op = new AffineTransformOp(transform, AffineTransformOp.TYPE_BILINEAR);

        return op.filter(image, newImg);
    }

}
