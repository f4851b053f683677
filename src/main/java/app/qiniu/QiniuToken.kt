package app.qiniu

data class QiniuToken(
    @JvmField val img: String,
    @JvmField val video: String,
    @JvmField val zip: String,
    @JvmField val rename: Int,
    @JvmField val host: String
) {
    /** Java callers read the fields directly or through these two getters. */
    fun getImg(): String = img

    fun getVideo(): String = video

    /**
     * Labels the output QiNiuToken and prints every field unmasked.
     */
    override fun toString(): String {
        return "QiNiuToken(img=$img, video=$video, zip=$zip, rename=$rename, host=$host)"
    }
}
