/*
 * Lets callers use persistence.FeatureStorage through the storage package.
 */
package storage

typealias FeatureStorage = persistence.FeatureStorage
