package app.qiniu

import com.quadalio.qfim.qiniu.uploadtoken.Position
import com.quadalio.qfim.qiniu.uploadtoken.SpaceType
import com.quadalio.qfim.qiniu.uploadtoken.TokenMineType

/**
 * An upload-token request waiting for the token of its kind (space, position, mime types), with
 * what to call when the token arrives or fails.
 */
class PendingRequest(
    val spaceType: SpaceType,
    val position: Position,
    val mineTypes: Array<TokenMineType>,
    val onSuccess: (QiniuToken) -> Unit,
    val onFailure: (String) -> Unit
)
