package app.feed.model

/**
 * One page of the feed, as a PageFetcher returns it.
 */
class FeedPage
