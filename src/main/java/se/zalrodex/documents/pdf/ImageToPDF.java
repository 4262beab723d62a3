/*
 * Turns images into PDF in two separate ways. The first builds one Aspose Words document per
 * instance: the constructor creates the document and builder, then each AddImageToPdf call reads
 * one image, sizes the current page to it and inserts it, with optional addNewPage calls in
 * between, and saveDoc writes the PDF with JPEG image compression. The second, convertImageToPdf,
 * rewrites the input file's EXIF orientation in place and runs the PDFBox command-line jar as a
 * child process, without using the document at all. close releases the instance's state.
 */
package se.zalrodex.documents.pdf;

import com.aspose.words.ConvertUtil;
import com.aspose.words.Document;
import com.aspose.words.DocumentBuilder;
import com.aspose.words.ImageSize;
import com.aspose.words.License;
import com.aspose.words.PageSetup;
import com.aspose.words.PdfSaveOptions;
import com.aspose.words.Shape;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.apache.commons.lang3.StringUtils;

import se.zalrodex.documents.convert.Word;
import se.zalrodex.documents.image.ExifUtil;
import se.zalrodex.helper.OpEnvironment;
import se.zalrodex.helper.StreamThread;
import se.zalrodex.helper.error.PlatformException;
import se.zalrodex.helper.logger.Log;
import se.zalrodex.operatingsystem.standard.Platform;

public class ImageToPDF {

    /**
     * Stream of the licence resource; it stays open after the constructor and is closed only in
     * close.
     */
    private InputStream inputStream;
    private License license;
    /**
     * Created once in the constructor, so every image added goes into this single document; each
     * stays null if its creation fails.
     */
    private Document doc = null;
    private DocumentBuilder builder = null;
    private final Log log;

    public ImageToPDF(boolean debug) {
        this.log = new Log(getClass().getName());
        log.setLogToConcole(debug);
        log.setLogDebugData("[ImageToPDF] intit class");

        // The resource is looked up relative to the Word class, and any failure while setting the
        // licence is only logged, so construction continues.
        inputStream = Word.class.getResourceAsStream("Aspose.Total.Java.lic");

        license = new License();
        try {
            license.setLicense(inputStream);
        } catch (Exception ex) {
            log.setLogData("init: error reading license", ex);
        }
        try {
            doc = new Document();
            builder = new DocumentBuilder(doc);
        } catch (Exception ex) {
            log.setLogData("init: error creating builder instance", ex);
        }
    }

    /**
     * After this, doc and builder are null, so later calls that use them fail.
     */
    public void close() {
        doc = null;
        builder = null;
        license = null;
        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException ignore) {
            }
        }
    }

    public void AddImageToPdf(String inputFileName, boolean fittToPage) throws Exception {
        log.setLogDebugData("[AddImageToPdf] Start convert from image :" + inputFileName);

        // The stream is handed to the overload below, which closes it.
        ImageInputStream img = ImageIO.createImageInputStream(new File(inputFileName));
        AddImageToPdf(img, fittToPage);
    }

    public void AddImageToPdf(ImageInputStream img, boolean fittToPage) throws Exception {
        log.setLogDebugData("[AddImageToPdf] Start convert from image");
        ImageReader reader = null;
        try {
            img.reset();
            // Only the first reader that accepts the stream is used; if there is none, next()
            // throws and, like any failure in this block, it is logged, not rethrown, so callers
            // cannot tell a skipped image from an added one.
            reader = ImageIO.getImageReaders(img).next();
            reader.setInput(img, false);
            // Only image index 0 is read, so later images in a multi-image file are ignored.
            BufferedImage image = reader.read(0);
            imageHandling(image, fittToPage);

        } catch (Exception e) {
            // Hantera fel
            log.setLogData("[AddImageToPdf] Error adding ", e);
        }
        // Cleanup runs after the try/catch whether or not the image was added.
        if (img != null) {
            try {
                img.close();
            } catch (IOException ignore) {
            }
        }
        if (reader != null) {
            reader.dispose();
        }
    }

    public void addNewPage() {
        log.setLogDebugData("[addNewPage] Add a new page");
        try {
            // Errors are logged, not thrown.
            builder.insertBreak(5);
        } catch (Exception ex) {
            this.log.setLogStandardErrorData("unable to add new page");
        }
    }

    public void saveDoc(String outputFileName) throws Exception {
        log.setLogDebugData("[saveDoc] Save to file: " + outputFileName);
        PdfSaveOptions pdfOptions = new PdfSaveOptions();

        // Reduce JPEG quality to 30% for image compression
        pdfOptions.setJpegQuality(30);

        // Use the JPEG compression filter to compress images
        pdfOptions.setImageCompression(1);

        // Writes everything added to this instance's document since construction.
        doc.save(outputFileName, pdfOptions);
    }

    public void convertImageToPdf(String inputFileName, String outputFileName, boolean fittToPage, String sFormat) throws Exception {
        // The input file is rewritten in place before conversion; a null or empty format falls
        // back to A4.
        ExifUtil.fixImageOrientation(inputFileName);
        if (sFormat == null || sFormat.isEmpty()) {
            sFormat = "A4";
        }
        Platform plat = new Platform();

        // If the install location cannot be detected it stays empty, and the jar path then starts
        // at /Geps from the root.
        String installDir = "";
        try {
            installDir = plat.getPlatform().getGespageCoreLocation();
        } catch (PlatformException ex) {
            log.setLogData("Unable to detect install location", ex);
        }
        OpEnvironment env = new OpEnvironment(false);
        // Each path is wrapped in a leading and trailing slash as given; array elements go to the
        // process as separate arguments, so spaces in names are not split.
        String[] args = new String[]{
            "/" + env.getJavaHome() + "/bin/java",
            "-jar",
            installDir + "/Geps/geps-mobile/external/pdfbox-app-3.0.2.jar",
            "fromimage",
            "-resize",
            "-autoOrientation",
            "-pageSize",
            sFormat,
            "-i",
            "/" + inputFileName + "/",
            "-o",
            "/" + outputFileName + "/"
        };
        // The comma-joined string is only for the log; the array itself is executed.
        String cmd = String.join(",", args);
        log.setLogStandardData("Running " + cmd);

// Execute the PDFBox command line tool
        boolean convert = false;
        convert = doRunCmd(args);
        if (!convert) {
            throw new IOException("Unable to convert " + inputFileName + " to PDF");
        }
    }

    /**
     * Returns true only when the process exits with 0. The listed exceptions are logged and give
     * false. Stdout and stderr are read on their own threads while the process runs.
     */
    private boolean doRunCmd(String[] command) {
        boolean runCmdOk = true;
        String outputMessage = "";
        String outputErrorMessage = "";
        try {
            // Both output pipes are read on threads started before waitFor, so a child that writes
            // a lot cannot stall on a full pipe.
            Process process = Runtime.getRuntime().exec(command);
            StreamThread stdInput = new StreamThread(process.getInputStream());
            StreamThread stdError = new StreamThread(process.getErrorStream());
            stdInput.start();
            stdError.start();

            // Blocks until the child exits, with no timeout.
            int exitValue = process.waitFor();
            log.setLogStandardData("PROCESS EXIT VALUE : " + exitValue);

            for (String line : stdInput.getLines()) {
                outputMessage += line + "\n";
            }
            for (String line : stdError.getLines()) {
                outputErrorMessage += line + "\n";
            }

            // Any non-zero exit code means failure, even with empty stderr; collected output is
            // logged either way.
            runCmdOk = exitValue == 0;
            if (StringUtils.isNotBlank(outputMessage)) {
                this.log.setLogStandardData("Running print cmd output: " + outputMessage);
            }
            if (StringUtils.isNotBlank(outputErrorMessage)) {
                this.log.setLogStandardErrorData("Running print cmd error output: " + outputErrorMessage);
            }

        } catch (InterruptedException | NullPointerException | IOException ex) {
            this.log.setLogData("Error running printing cmd", ex);
            runCmdOk = false;
        }

        return runCmdOk;
    }

    private void imageHandling(BufferedImage image, boolean fittToPage) throws Exception {
        double maxPageHeight = 1584;
        double maxPageWidth = 1584;
        // Sizes are handled in points after conversion from pixels, and the page size below is set
        // in the same unit.
        double currentImageHeight = ConvertUtil.pixelToPoint(image.getHeight());
        double currentImageWidth = ConvertUtil.pixelToPoint(image.getWidth());

        log.setLogDebugData("[convertImageToPdf] \nImage height: " + image.getHeight() + "("
                + currentImageHeight + ")\nImage width: "
                + image.getWidth() + "(" + currentImageWidth + ")");

        // Scaling starts when either side reaches 1584 points; smaller images keep their own size.
        if (currentImageWidth >= maxPageWidth || currentImageHeight >= maxPageHeight) {
            double[] size = doCalculateImageSize(image, maxPageHeight, maxPageWidth, currentImageHeight, currentImageWidth);
            currentImageWidth = size[0];
            currentImageHeight = size[1];
        }
        PageSetup ps = builder.getPageSetup();
        log.setLogDebugData("[convertImageToPdf] new page\nImage height: " + image.getHeight() + "("
                + currentImageHeight + ")\nImage width: "
                + image.getWidth() + "(" + currentImageWidth + ")");
        // The current section's page gets the (possibly scaled) image size, and the image is
        // inserted at that same width and height.
        ps.setPageWidth(currentImageWidth);
        ps.setPageHeight(currentImageHeight);

        Shape shape = builder.insertImage(image, 1, 0.0, 1, 0.0, ps.getPageWidth(), ps.getPageHeight(), 3);
        // With fittToPage the shape is shrunk further if its image data is larger than the page's
        // free area.
        if (fittToPage) {
            log.setLogDebugData("[imageHandling] Format and fitt image");
            resizeLargeImage(shape);
        }

    }

    public static double[] doCalculateImageSize(BufferedImage img, double containerHeight, double containerWidth, double targetHeight, double targetWidth) throws Exception {
        // The passed target sizes are overwritten at once, so the result depends only on the image
        // and the container; it returns {width, height} in points.
        targetHeight = containerHeight;
        targetWidth = containerWidth;
        double ratioWidth;
        double ratioHeight;

        double imgHeight = ConvertUtil.pixelToPoint(img.getHeight());
        double imgWidth = ConvertUtil.pixelToPoint(img.getWidth());

        // Smaller in both directions keeps the image size; otherwise the side with the larger
        // ratio fills the container and the other keeps the aspect ratio. Example: 2000 x 1000
        // points in 1584 x 1584 gives ratios 1.263 and 0.631, so width stays 1584 and height
        // becomes 1584 * 0.631 / 1.263 = 792.
        if ((imgHeight < targetHeight) && (imgWidth < targetWidth)) {
            targetHeight = imgHeight;
            targetWidth = imgWidth;
        } else {
            ratioWidth = imgWidth / targetWidth;
            ratioHeight = imgHeight / targetHeight;

            if (ratioWidth > ratioHeight) {
                targetHeight = targetHeight * (ratioHeight / ratioWidth);
            } else {
                targetWidth = targetWidth * (ratioWidth / ratioHeight);
            }
        }
        double[] size = new double[2];
        size[0] = targetWidth;
        size[1] = targetHeight;
        return size;
    }

    public static void resizeLargeImage(Shape image) throws Exception {
        if (!image.hasImage()) {
            return;
        }

        PageSetup ps = image.getParentParagraph().getParentSection().getPageSetup();
        // Inline shapes may use only the area inside the margins; floating shapes get the whole
        // page.
        double freePageWidth = image.isInline() ? ps.getPageWidth() - ps.getLeftMargin() - ps.getRightMargin() : ps.getPageWidth();
        double freePageHeight = image.isInline() ? ps.getPageHeight() - ps.getTopMargin() - ps.getBottomMargin() : ps.getPageHeight();

        // The check uses the image data's own size in points, not the size the shape was inserted
        // with.
        ImageSize size = image.getImageData().getImageSize();
        boolean exceedsMaxPageSize = size.getWidthPoints() > freePageWidth || size.getHeightPoints() > freePageHeight;
        if (exceedsMaxPageSize) {
            // Часть изображения выходит за границы доступной ширины страницы. Изменяем размер изображения так, чтобы вписать его в страницу.
            boolean widthLonger = size.getWidthPoints() > size.getHeightPoints();
            // Both sides are multiplied by one ratio taken from the longer side, keeping the
            // aspect ratio. Example: 1000 x 500 points with 500 points of free width gives ratio
            // 0.5 and a 500 x 250 shape.
            double ratio = widthLonger ? freePageWidth / size.getWidthPoints() : freePageHeight / size.getHeightPoints();
            image.setWidth(size.getWidthPoints() * ratio);
            image.setHeight(size.getHeightPoints() * ratio);
        }
    }
}
