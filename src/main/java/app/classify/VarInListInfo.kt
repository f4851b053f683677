package app.classify

/**
 * The var in list part of a classified-info item (ClassifyWaterfallInfoEntity); no field of it is read.
 */
class VarInListInfo
