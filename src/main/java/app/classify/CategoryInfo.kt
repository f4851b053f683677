package app.classify

/**
 * The category part of a classified-info item (ClassifyWaterfallInfoEntity); no field of it is read.
 */
class CategoryInfo
