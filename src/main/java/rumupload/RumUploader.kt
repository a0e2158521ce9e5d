package rumupload

import okhttp3.OkHttpClient
import uploader.HttpBatchUploader

/**
 * Posts batches of RUM events to the RUM intake.
 */
class RumUploader(
    endpointUrl: String,
    clientToken: String,
    httpClient: OkHttpClient
) : HttpBatchUploader(endpointUrl, clientToken, httpClient)
