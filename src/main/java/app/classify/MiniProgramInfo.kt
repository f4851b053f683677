package app.classify

/**
 * The mini program part of a classified-info item (ClassifyWaterfallInfoEntity); no field of it is read.
 */
class MiniProgramInfo
