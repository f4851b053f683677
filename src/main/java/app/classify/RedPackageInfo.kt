package app.classify

/**
 * The red package part of a classified-info item (ClassifyWaterfallInfoEntity); no field of it is read.
 */
class RedPackageInfo
