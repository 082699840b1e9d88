package tracking

/**
 * What the top screen keeps about its shared web view; nothing is recorded in it yet.
 */
class WebViewInfo
