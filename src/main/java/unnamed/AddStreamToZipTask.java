/*
 * Adds one entry to a zip archive from an InputStream. It checks the parameters and removes any
 * existing entry of the same name. It then opens a ZipOutputStream2 on the archive file and wraps
 * it in the writer from initializeOutputStream. The stream is copied into the entry in
 * buffer-sized chunks before the entry is closed. StreamParameters carries the stream, the header
 * parameters and the Context2 that supplies the buffer size. The ZipHeaderParams object is changed
 * in place, so the caller sees the extended-header flag and any reset entry size.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public class AddStreamToZipTask extends AbstractZipTask<AddStreamToZipTask.StreamParameters> {

    public AddStreamToZipTask(ZipModel zipModel, char[] password, ZipConfig config,
                              ZipTask.TaskConfig asyncTaskParameters) {
        super(zipModel, password, config, asyncTaskParameters);
    }

    /**
     * Despite its name, this only deletes an entry whose name equals fileNameInZip, so the entry
     * written next takes its place; if no such header exists nothing happens.
     */
    private void addHeaderFromSource(ZipModel zipModel, Context2 context, String fileNameInZip,
                                     ProgressMonitor progressMonitor) throws ZipException2 {
        ZipFileEntry headerWithFileName = HeaderUtil.getFileHeader(zipModel, fileNameInZip);
        if (headerWithFileName != null)
            this.removeFile(headerWithFileName, progressMonitor, context);
    }

    @Override
    protected long computeWorkload(StreamParameters streamParameters) {
        return 0;
    }

    @Override
    protected void addStreamEntry(StreamParameters streamParameters, ProgressMonitor progressMonitor)
            throws IOException {
        this.verifyZipParameters(streamParameters.zipParameters);

        // An entry name is required because a stream, unlike a file, has no name to derive one
        // from; a blank name stops the task before the archive is touched.
        if (!ZipUtils.isNotBlank(streamParameters.zipParameters.getFileNameInZip())) {
            throw new ZipException2("fileNameInZip has to be set in zipParameters when adding stream");
        }

        addHeaderFromSource(getZipModel(), streamParameters.context,
                streamParameters.zipParameters.getFileNameInZip(), progressMonitor);

        // The sizes and CRC are known only after the whole stream is read, so the entry asks for
        // an extended local header, which the ZIP format places after the data.
        streamParameters.zipParameters.setWriteExtendedLocalFileHeader(true);

        if (streamParameters.zipParameters.getCompressionMethod().equals(CompressionMethod.STORE)) {
            streamParameters.zipParameters.setEntrySize(0L);
        }

        try (ZipOutputStream2 outputStream = new ZipOutputStream2(
                this.getZipModel().getZipFile(), this.getZipModel().getSplitLength())) {

            // Try-with-resources closes the writer before the underlying ZipOutputStream2, and the
            // local header update below runs while both are still open.
            try (ZipStreamWriter zipHeaderWriter =
                         initializeOutputStream(outputStream, streamParameters.context)) {

                byte[] buff = new byte[streamParameters.context.getBufferSize()];
                int readLength;

                ZipHeaderParams fileParameters = streamParameters.zipParameters;

                zipHeaderWriter.putNextEntry(fileParameters);

                // A name ending in either slash is treated as a folder, so the input stream is not
                // read at all and the entry is closed empty.
                if (fileParameters.getFileNameInZip().endsWith("/") || fileParameters.getFileNameInZip()
                        .endsWith("\\")) {
                    // Folders should not have any data and hence no need to do anything
                } else  {
                    // The stream is read until read returns -1; it is not closed in this method.
                    while ((readLength = streamParameters.inputStream.read(buff)) != -1) {
                        zipHeaderWriter.write(buff, 0, readLength);
                    }
                }
                ZipFileEntry localFileHeader = zipHeaderWriter.closeEntry();

                if (CompressionMethod.STORE.equals(ZipUtils.getEffectiveEncryptionMethod(localFileHeader))) {
                    updateLocalFileHeader(localFileHeader, outputStream);
                }
            }
        }
    }

    /**
     * Bundles the source stream and its header parameters with the shared Context2 passed up to
     * ContextHolder2.
     */
    public static class StreamParameters extends ContextHolder2 {

        private final InputStream inputStream;
        private final ZipHeaderParams zipParameters;

        public StreamParameters(InputStream inputStream, ZipHeaderParams zipParameters,
                                Context2 context) {
            super(context);
            this.inputStream = inputStream;
            this.zipParameters = zipParameters;
        }
    }
}
