/*
 * Checks an install-custom-app request and forwards it to the command client with a content URI in
 * place of the caller's file URI. The package name and file URI are read from the request and
 * checked in order: URI not blank, name not blank, file scheme, existing regular file, and parent
 * equal to the storage directory. A failed check throws CommandFailureException before the client
 * is contacted. The file is then exposed through a FileProvider authority built from this app's
 * package name, and read permission on it is granted to the CloudDPC package. The resulting URI
 * goes into the install request, which is sent with the flow data.
 */
package com.google.android.gms.internal.amapi

import android.content.ContentResolver
import android.content.Context
import android.content.Intent
import android.net.Uri
import unnamed.CommandFailureException
import unnamed.CommandProvider.ApkStorageProvider
import unnamed.FileProvider
import unnamed.Params
import unnamed.await
import unnamed.toFile

internal class InstallCustomAppCommandIssuer(
    private val context: Context,
    private val client: CommandClient,
    private val installCustomAppCommandHelper: ApkStorageProvider,
    private val request: Params,
    private val flowData: FlowData,
) : CommandIssuer {
    /**
     * Read once at construction; the directory check in issueCommand compares against this
     * captured File.
     */
    private val apkDirectory = installCustomAppCommandHelper.customApksStorageDirectory

    @Throws(CommandFailureException::class)
    override suspend fun issueCommand(): CommandResponse {
        val name = CommandConverter.installInfo(request).installCustomAppParams.packageName
        val uriString = CommandConverter.installInfo(request).installCustomAppParams.packageUri

        logger.debug("Received install custom app command. packageName=$name, fileUri=$uriString")

        // The URI is checked before the name, so a request with both blank reports the packageUri
        // error.
        if (uriString.isBlank()) {
            throw CommandFailureException("INVALID_VALUE: Invalid packageUri", null)
        }

        if (name.isBlank()) {
            throw CommandFailureException("INVALID_VALUE: Invalid packageName", null)
        }

        val uri = Uri.parse(uriString)

        // Only the file scheme is accepted; content or http URIs fail here, before toFile is
        // called.
        if (uri.scheme != ContentResolver.SCHEME_FILE) {
            throw CommandFailureException(
                "INVALID_VALUE: packageUri is not a file:/// URI",
                null,
            )
        }

        val file = uri.toFile()

        // Rejects paths that do not exist and paths that name a directory.
        if (!file.isFile) {
            throw CommandFailureException(
                "INVALID_VALUE: packageUri is not a valid file",
                null,
            )
        }

        // File equality compares path names, so an APK in a subdirectory of the storage directory,
        // or in the same directory reached through a differently written path, fails this check.
        if (file.parentFile != apkDirectory) {
            throw CommandFailureException(
                "INVALID_VALUE: packageUri is not in the correct directory",
                null,
            )
        }

        // Any exception from FileProvider is rethrown as CommandFailureException with the same
        // message and the original exception as its cause.
        val contentUri: Uri =
            try {
                FileProvider.getUriForFile(context,
                    context.packageName + ".AmapiCustomAppProvider",
                    file,
                )
            } catch (e: Exception) {
                throw CommandFailureException(e.message, e)
            }
        val contentUriString = contentUri.toString()

        logger.debug("FileProvider content URI of apk file: $contentUriString")

        // Only read access is granted on the content URI, so the receiving package can open the
        // APK but not change it.
        context.grantUriPermission(
            "com.google.android.apps.work.clouddpc",
            contentUri,
            Intent.FLAG_GRANT_READ_URI_PERMISSION,
        )

        logger.debug("Granted apk content uri permission to CloudDPC")

        val appIdentity =
            AppIdentity2.builder()
                .setPackageName(name)
                .setPackageUri(contentUriString)
                .build()
        val installRequest =
            InstallRequestMessage.builder().setAppIdentity(appIdentity).build()
        // The command request starts empty; the install details travel in the install request set
        // below.
        val appRequest =
            CommandRequest.newBuilder()
        val issueCommandRequestBuilder =
            RequestFactory.create(commandRequest = appRequest).apply {
                setInstallRequest(installRequest)
                setFlowData(flowData)
            }

        return client.issueCommand(issueCommandRequestBuilder.build()).await()
    }

    companion object {
        private val logger = AppLoggerFactory.create("InstallCustomAppCommandIssuer")
    }
}
