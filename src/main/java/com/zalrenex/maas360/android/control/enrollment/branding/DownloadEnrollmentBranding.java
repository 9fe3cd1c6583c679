/*
 * Fetches a customer's enrollment branding from the data portal, caches its text and image
 * elements, and reports to the enrollment flow when branding is finished. startBrandingDownload
 * posts the corporate ID, device language and a platform ID, parses the JSON list that comes back,
 * and hands it to processBrandableItems. Text elements and embedded images are handled at once,
 * while images with a CDN URL are queued on ImageLoader and finished by BrandingImageCallback. The
 * pending-download counter and the listProcessed flag together decide when notifyBrandingEnded
 * fires. notifyBrandingEnded then resets both for the next run.
 */
package com.zalrenex.maas360.android.control.enrollment.branding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.zalrenex.maas360.android.control.ControlApplication;
import com.zalrenex.maas360.android.webservices.resources.v10.brandable.BrandableProperties;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.BrandableConfig;
import unnamed.ContainerInfo;
import unnamed.DeviceUtils2;
import unnamed.DownloadManager;
import unnamed.EnrollmentBrandableModel;
import unnamed.EnrollmentManager;
import unnamed.EnrollmentUtils;
import unnamed.FileLogger;
import unnamed.HttpConnectionFactory;
import unnamed.ImageLoader;
import unnamed.ImageRequest;
import unnamed.ImageStorage;
import unnamed.IoCompat;
import unnamed.SettingsStore7;
import unnamed.StatusListener;

/**
 * Kept as one shared instance, so the download counter, the list flag and the task map are shared
 * by every caller of getInstance.
 */
public class DownloadEnrollmentBranding {

    private static final String TAG = "DownloadEnrollmentBranding";

    /**
     * Path appended to the data portal URL to form the POST target.
     */
    String brandableElementsPath = "/dp/getBrandableElementsForCustomer.htm";

    /**
     * Form field names for the POST body built in buildRequestParams.
     */
    String corpIdKey = "corpId";
    String localeKey = "locale";
    String platformIdKey = "platformId";
    private String corpId;

    private final ControlApplication application;
    private final SettingsStore7 settings;
    /**
     * Number of CDN image downloads queued and not yet answered by a callback; incremented per
     * enqueue and decremented in either callback method.
     */
    private int pendingDownloadCount = 0;
    /**
     * Set only after the whole item list has been walked, so a callback that drops the counter to
     * zero mid-loop does not end branding before later items are queued.
     */
    private boolean listProcessed = false;

    /**
     * Queued requests keyed by element name, used to cancel them; a second item with the same name
     * replaces the entry while the counter still counts both.
     */
    private final HashMap<String, ImageRequest> downloadTasks = new HashMap<>();

    /**
     * Items whose MIME type is in neither set are skipped without a log entry.
     */
    private static final Set<String> imageMimeTypes;
    private static final Set<String> textMimeTypes;

    static {
        imageMimeTypes = new HashSet<>();
        imageMimeTypes.add("image/png");
        imageMimeTypes.add("image/gif");
        textMimeTypes = new HashSet<>();
        textMimeTypes.add("text/css");
        textMimeTypes.add("text/html");
    }

    /**
     * An instance reference for this singleton class.
     */
    private static DownloadEnrollmentBranding instance;

    DownloadEnrollmentBranding(ControlApplication app, SettingsStore7 settings) {
        this.application = app;
        this.settings = settings;
    }

    /**
     * Maintaining a single instance of the class across the app
     * 
     * @param app
     * @param settings
     * @return A singleton instance
     */
    public static DownloadEnrollmentBranding getInstance(ControlApplication app,
            SettingsStore7 settings) {
        // Double-checked creation; the lock is taken only while no instance exists yet.
        if (instance == null) {
            synchronized (EnrollmentManager.class) {
                if (instance == null) {
                    instance = new DownloadEnrollmentBranding(app, settings);
                }
            }
        }
        // Refreshed on every call, so the latest stored corporate ID is used for the POST and for
        // matching callback status codes.
        instance.corpId = settings.getValue("CorporateId");
        return instance;
    }

    private void notifyBrandingEnded(boolean brandingEnded) {
        FileLogger.logInfoMessages(TAG, "brandingEnded = " + brandingEnded
                + ", Continue with get auth type");
        // The flag passed under KEY_SUCCESS is the only result the enrollment flow gets from
        // branding.
        Bundle brandingRequestParam = new Bundle();
        brandingRequestParam.putBoolean("KEY_SUCCESS", brandingEnded);

        EnrollmentUtils
                .sendEnrollmentData(brandingRequestParam, new int[] {
                        30, 32
                });
        // Clears the counter and flag so a later startBrandingDownload begins from zero.
        resetState();
    }

    private void resetState() {
        pendingDownloadCount = 0;
        listProcessed = false;
    }

    private void cancelPendingDownloads() {
        // Cancels every request still in the map; the map itself is left as it is.
        for (ImageRequest req : downloadTasks.values()) {
            ImageLoader.getInstance().cancel(req);
        }
        FileLogger.logInfoMessages(TAG, "Dequeued the pending imaged to download");
    }

    private List<Pair<String, String>> buildRequestParams() {
        List<Pair<String, String>> postParams = new ArrayList<>();
        postParams.add(new Pair<>(corpIdKey, corpId));
        postParams.add(new Pair<>(localeKey, BrandableProperties.getDeviceLanguage()));
        // The platform ID is sent as a fixed value with every request.
        postParams.add(new Pair<>(platformIdKey, "5"));
        return postParams;
    }

    /**
     * Posts the branding request to the data portal and processes the response
     * 
     * @param dpUrl
     */
    private void fetchBrandingItems(String dpUrl) {
        HttpURLConnection httpConn = null;
        InputStream mInputStream = null;
        OutputStream mOutputStream = null;
        try {
            // The full app version string is used as the User-Agent for the request.
            String userAgent = DeviceUtils2.getFullAppVersionInfo();
            httpConn = HttpConnectionFactory.openConnection(dpUrl + brandableElementsPath,
                    userAgent);
            List<Pair<String, String>> requestParams = buildRequestParams();
            // Pairs are flattened into a single form body and sent as UTF-8 bytes.
            String postBody = DeviceUtils2.formatPairsToString(requestParams);
            byte[] postBodyBytes = postBody.getBytes(StandardCharsets.UTF_8);
            // Output must be enabled before getOutputStream is called, which makes the connection
            // send the request body.
            httpConn.setDoOutput(true);
            mOutputStream = httpConn.getOutputStream();
            IoCompat.writeBytes(postBodyBytes, mOutputStream);
            // Any status other than 200 ends branding with failure, without reading the body.
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                mInputStream = httpConn.getInputStream();
                String responseText = IoCompat.readString(mInputStream);
                processBrandableResponse(responseText);
            } else {
                FileLogger
                        .logInfoMessages(TAG,
                                "Failed to download branding items, so starting enrollment process"
                                        + httpConn.getResponseCode());
                notifyBrandingEnded(false);
            }
        } catch (Exception e) {
            // Any exception in connecting, writing or reading ends branding with failure;
            // exceptions thrown from processing the parsed response are caught inside
            // processBrandableResponse first.
            FileLogger.logErrorWithDetails(TAG, e,
                    "Exception while downloading branding items");
            notifyBrandingEnded(false);
        } finally {
            // Streams and connection are released in the finally block whether the request
            // succeeded, failed or threw.
            if (mOutputStream != null) {
                try {
                    mOutputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (mInputStream != null) {
                try {
                    mInputStream.close();
                } catch (IOException e) {
                    // ignore
                }
            }
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
    }

    /**
     * Parses the JSON response to find the branding items available Start the downloading the
     * branding items
     * 
     * @param jsonString - a string in JSON format to be parsed for the branding items
     */
    private void processBrandableResponse(String jsonString) {
        try {
            FileLogger.logInfoMessages(TAG, "Brandable items downloading successfully");
            // Gson parses the whole response as a JSON array of items; a response that is not such
            // an array throws and is handled below as a failure.
            List<EnrollmentBrandableModel> enrollmentBrandableItems = new Gson().fromJson(jsonString,
                    new TypeToken<List<EnrollmentBrandableModel>>() {
                    }.getType());
            if (enrollmentBrandableItems != null) {
                FileLogger.logDebugMessages(TAG,
                        "enrollmentBrandableItems : "
                                + Arrays.toString(enrollmentBrandableItems.toArray()));
                // Only a non-null parsed list goes on to processing.
                processBrandableItems(enrollmentBrandableItems);
            }
        } catch (Exception e) {
            FileLogger.logErrorWithDetails(TAG, e,
                    "Exception while processing brandable response");
            notifyBrandingEnded(false);
        }
    }

    private void writeImageToFile(final EnrollmentBrandableModel item) {
        try {
            // The value is Base64 text, decoded without padding; the decoded byte count is checked
            // against the size limit for this element name before anything is written.
            byte[] decodeImageData = Base64.decode(item.getElementValue(), Base64.NO_PADDING);
            int maxSize = ImageStorage.getMaxSize(item.getElementName());
            if (maxSize < decodeImageData.length) {
                FileLogger.logErrorMessages(TAG, "Image for ", item.getElementName(), " is too large");
                item.setFilePath(null);
                ContainerInfo.cacheBitmap(item.getElementName(), null);
                return;
            }
            // The file is named after the element, so a new download for the same element
            // overwrites the old file.
            File file = new File(ImageStorage.imageDir, item.getElementName() + ".png");
            file.createNewFile();
            FileOutputStream fOutputStream = new FileOutputStream(file);
            fOutputStream.write(decodeImageData);
            fOutputStream.flush();
            fOutputStream.close();
            // ImageStorage.markUsed is called as soon as the file is written, before the
            // decoded-size check.
            ImageStorage.markUsed(item.getElementName());
            Bitmap b = BitmapFactory.decodeFile(file.getAbsolutePath());
            // A second check on the decoded bitmap's memory size; a small compressed PNG can still
            // expand past the limit, for example 100×100 pixels at 4 bytes each is 40,000 bytes.
            if (maxSize < b.getByteCount()) {
                FileLogger.logErrorMessages(TAG, "Image for ", item.getElementName(), " is too large");
                item.setFilePath(null);
                ContainerInfo.cacheBitmap(item.getElementName(), null);
                return;
            }
            item.setFilePath(file.getAbsolutePath());
            // The Base64 value is dropped once a file path is set, so the saved item points at the
            // file instead of carrying the image data.
            item.setElementValue(null);
            ContainerInfo.cacheBitmap(item.getElementName(), b);
        } catch (Exception e) {
            // On an exception the item's file path is left unchanged, and processBrandableItems
            // keeps the item only if a path is set afterwards.
            FileLogger.logErrorWithDetails(TAG, e,
                    "Exception while writing brandable item to file ", item.getElementName());
        }
    }

    /**
     * Caches the text items and writes or downloads the branding images
     * 
     * @param brandableModels - the branding items to be processed
     */
    private void processBrandableItems(List<EnrollmentBrandableModel> brandableModels) {
        BrandableConfig brandableConfig = application.getSettingsManager()
                .getBrandableConfig();
        FileLogger.logInfoMessages(TAG, "Number of branding elements available : " + brandableModels.size());
        // Both the final image directory and the temporary download directory are created up
        // front, since embedded writes and queued downloads need them during the loop.
        final File imageDir = new File(ImageStorage.imageDir);
        if (!imageDir.exists()) {
            imageDir.mkdirs();
        }
        final File tmpDir = new File(ImageStorage.tempDir);
        if (!tmpDir.exists()) {
            tmpDir.mkdirs();
        }
        // Collects text items and embedded images that were written to a file; CDN images are
        // saved one by one in their callback instead.
        List<EnrollmentBrandableModel> writtenImageBrandableModels = new ArrayList<>();
        for (int i = 0; i < brandableModels.size(); i++) {
            final EnrollmentBrandableModel item = brandableModels.get(i);
            // An item needs both a name and a MIME type, because the name becomes the cache key
            // and file name and the type picks the branch.
            if (TextUtils.isEmpty(item.getElementName()) || TextUtils.isEmpty(item.getMimeType())) {
                FileLogger.logErrorMessages(TAG,
                        "Skip processing branding element as element name or mime type is not available");
                continue;
            }
            if (textMimeTypes.contains(item.getMimeType())) {
                if (TextUtils.isEmpty(item.getElementValue())) {
                    continue;
                }
                // Text values are Base64-decoded and cached as strings under the element name.
                ContainerInfo.cacheString(item.getElementName(), new String(
                        Base64.decode(item.getElementValue(), Base64.NO_PADDING)));
                writtenImageBrandableModels.add(item);
            } else if (imageMimeTypes.contains(item.getMimeType())) {
                // The element name becomes a file name in both directories, so it must resolve
                // inside each one; a name such as "../x" fails and the item is skipped.
                if (!isWithinDir(ImageStorage.imageDir, item.getElementName())
                        || !isWithinDir(ImageStorage.tempDir, item.getElementName())) {
                    FileLogger.logErrorMessages(TAG, "Skip processing branding element ", item.getElementName(), " invalid element name");
                    continue;
                }
                // without a CDN URL the image data is embedded in the item
                if (TextUtils.isEmpty(item.getCdnURL())) {
                    // An embedded image is written at once, and the item is kept only if
                    // writeImageToFile set a file path.
                    if (!TextUtils.isEmpty(item.getElementValue())) {
                        writeImageToFile(item);
                        if (!TextUtils.isEmpty(item.getFilePath())) {
                            writtenImageBrandableModels.add(item);
                        }
                    } else {
                        FileLogger.logErrorMessages(TAG, "Skip processing branding element ", item.getElementName(), " data is not available");
                    }
                } else {
                    // The download goes to the temporary directory first, and the callback moves
                    // it into the image directory after checking its size.
                    final File tmpf = new File(ImageStorage.tempDir,
                            item.getElementName() + ".png");
                    // The corporate ID's hash code is passed with the request; both callback
                    // methods compare the status they receive against it and ignore any that do
                    // not match.
                    ImageRequest task = new ImageRequest(item.getCdnURL(),
                            tmpf.getAbsolutePath(), corpId.hashCode(),
                            new BrandingImageCallback(item));
                    ImageLoader.getInstance().enqueue(task);
                    downloadTasks.put(item.getElementName(), task);
                    pendingDownloadCount++;
                }
            }
        }
        // From here on a callback that drops the counter to zero ends branding itself.
        listProcessed = true;
        // Saves the collected text items and embedded images, even when the list is empty.
        brandableConfig.saveItems(writtenImageBrandableModels);
        // if no images to be downloaded; then proceed with enrollment flow
        if (pendingDownloadCount == 0) {
            // With nothing queued, or every queued download already answered during the loop,
            // branding ends here with success.
            FileLogger.logInfoMessages(TAG, "Processing brandable items is completed, so starting enrollment process");
            notifyBrandingEnded(true);
        }
    }

    /**
     * Resolves both the directory and dir/name.png to canonical paths, so ".." and symbolic links
     * are collapsed before comparing.
     */
    private static boolean isWithinDir(String dir, String name) {
        try {
            String base = new File(dir).getCanonicalPath();
            String target = new File(base, name + ".png").getCanonicalPath();
            // A trailing separator is enforced so a directory "/a/img" does not match a sibling
            // such as "/a/img2/x.png"; any IOException counts as outside.
            return target.startsWith(base.endsWith(File.separator) ? base : base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Clearing the existing branding stuff
     */
    public void clearBranding() {
        // Cancels queued downloads first, so their callbacks stop counting before the state is
        // reset.
        cancelPendingDownloads();
        resetState();
        // Clears the saved items as well as the in-memory bitmap and string caches.
        application.getSettingsManager().getBrandableConfig().clear();
        ContainerInfo.clearBitmapCache();
        ContainerInfo.clearStringCache();
        FileLogger.logInfoMessages(TAG, "clearBrandingStuffOnCorpIdChange");
    }

    /**
     * Start getting the branding items from the data portal. All the data required for the request
     * are obtained from the settingsStore
     */
    public void startBrandingDownload() {
        // The data portal URL comes from the stored settings; without it branding ends with
        // failure and no request is made.
        String dpUrl = settings.getValue("DP_URL");
        FileLogger.logInfoMessages(TAG, "fetching BrandingItems, dp url : ", dpUrl);
        // Resets the counter and flag before a new run, so leftovers from an earlier run do not
        // affect when this one ends.
        resetState();
        if (!TextUtils.isEmpty(dpUrl)) {
            fetchBrandingItems(dpUrl);
        } else {
            FileLogger.logInfoMessages(TAG,
                    "DP Url is not available, skip downloading branding items");
            notifyBrandingEnded(false);
        }
    }

    /**
     * Callback for one queued CDN image; it holds the item it finishes and the paths of its
     * temporary and final files.
     */
    private class BrandingImageCallback implements StatusListener {

        private final File tempFile;
        private final String outputPath;
        private final EnrollmentBrandableModel item;

        BrandingImageCallback(EnrollmentBrandableModel item) {
            this.item = item;
            String componentName = item.getElementName();
            // The final path is built by string concatenation, while the temp path uses File(dir,
            // name), which inserts the separator.
            this.outputPath = ImageStorage.imageDir + componentName + ".png";
            this.tempFile = new File(ImageStorage.tempDir, componentName + ".png");
        }

        @Override
        public void onCode(int status) {
            // Only statuses equal to the current corporate ID's hash count; others return at once
            // and do not change the counter.
            if (corpId.hashCode() != status) {
                return;
            }
            FileLogger.logErrorMessages(TAG, "Error in downloading : ", item.getElementName());
            // A failed download still counts as answered, and branding ends with success once
            // every download is accounted for.
            downloadTasks.remove(item.getElementName());
            pendingDownloadCount--;
            if (pendingDownloadCount == 0 && listProcessed) {
                FileLogger.logInfoMessages(TAG,
                        "All images are downloaded and processed, so continue with enrollment");
                notifyBrandingEnded(true);
            }
        }

        @Override
        public void onCodeWithMessage(int status, String url) {
            // Status is checked the same way as in onCode; the url argument is used only for the
            // DownloadManager report at the end.
            if (corpId.hashCode() != status) {
                return;
            }
            // Starts as true, so an exception during the copy or checks is reported as a failure
            // below.
            boolean error = true;
            try {
                InputStream in = new FileInputStream(tempFile);

                // Transfer bytes from in to out
                OutputStream out = new FileOutputStream(outputPath);
                // Copies the temp file into the image directory in 1 KB chunks, then deletes the
                // temp file.
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                in.close();
                out.flush();
                out.close();
                tempFile.delete();
                ImageStorage.markUsed(item.getElementName());
                File image = new File(outputPath);
                // The limit is checked twice, first against the file size on disk and then against
                // the decoded bitmap's byte count.
                int maxSize = ImageStorage.getMaxSize(item.getElementName());

                // The task is removed before the checks, so clearBranding no longer tries to
                // cancel a download that has already arrived.
                downloadTasks.remove(item.getElementName());

                if (image.length() > maxSize) {
                    FileLogger.logErrorMessages(TAG, "Image for ", item.getElementName(), " is too large");
                    image.delete();
                    item.setFilePath(null);
                    ContainerInfo.cacheBitmap(item.getElementName(), null);
                    error = true;
                } else {
                    item.setFilePath(outputPath);
                    Bitmap b = BitmapFactory.decodeFile(image.getAbsolutePath());
                    // Only an image within both limits is cached and saved to the branding config;
                    // otherwise the file is deleted and a null bitmap is cached under its name.
                    if (b.getByteCount() <= maxSize) {
                        ContainerInfo.cacheBitmap(item.getElementName(), b);
                        application.getSettingsManager().getBrandableConfig()
                                .saveItem(item);
                        error = false;
                        FileLogger.logInfoMessages(TAG, "Image download complete : ", tempFile.toString());
                    } else {
                        FileLogger.logErrorMessages(TAG, "Image for ", item.getElementName(), " is too large");
                        image.delete();
                        item.setFilePath(null);
                        ContainerInfo.cacheBitmap(item.getElementName(), null);
                        error = true;
                    }
                }
            } catch (Exception e) {
                FileLogger.logErrorMessages(TAG, e.getMessage(), item.getElementName());
            } finally {
                // Runs on success, rejection or exception, so each answered download lowers the
                // counter exactly once.
                pendingDownloadCount--;
                if (pendingDownloadCount == 0 && listProcessed) {
                    FileLogger.logInfoMessages(TAG,
                            "All images are downloaded and processed, so continue with enrollment");
                    notifyBrandingEnded(true);
                }
            }
            // After the counting, the URL is marked failed or its failure mark is cleared,
            // depending on whether the image was accepted.
            DownloadManager dm = DownloadManager.getInstance();
            if (dm != null) {
                if (error) {
                    dm.reportPostprocessFailed(url, "ImageDownloadManager");
                } else {
                    dm.resetPostprocessFailedByUrl(url);
                }
            }
            
        }
    };
}
