package app.classify

/**
 * The group part of a classified-info item (ClassifyWaterfallInfoEntity); no field of it is read.
 */
class GroupInfo
