package booking

/** How a sliding marker moves between two positions; MarkerSlideAnimator holds it alongside its own great-circle path. */
interface PositionInterpolator
