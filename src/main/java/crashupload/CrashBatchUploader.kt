package crashupload

import core.SdkCore
import okhttp3.OkHttpClient
import uploader.HttpBatchUploader

/**
 * Posts batches of crash events to the feature's intake.
 */
class CrashBatchUploader(
    featureName: String,
    clientToken: String,
    httpClient: OkHttpClient
) : HttpBatchUploader("${SdkCore.endpointUrl}/$featureName", clientToken, httpClient)
