package app.qiniu

data class QiniuToken(
    val img: String,
    val video: String,
    val zip: String,
    val rename: Int,
    val host: String
) {
    /**
     * Labels the output QiNiuToken and prints every field unmasked.
     */
    override fun toString(): String {
        return "QiNiuToken(img=$img, video=$video, zip=$zip, rename=$rename, host=$host)"
    }
}
