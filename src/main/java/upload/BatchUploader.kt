/*
 * Lets callers use uploader.BatchUploader through the upload package.
 */
package upload

typealias BatchUploader = uploader.BatchUploader
