/*
 * One cached upload token, keyed by space type, media type and position, with its deadline, rename
 * value and host.
 */
package app.qiniu

import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType

data class TokenCache(
    val type: SpaceType,
    val mineType: TokenMineType,
    val position: Position,
    val deadline: Long,
    val token: String,
    val rename: Int,
    val host: String,
)
