// Stands in for Tencent VAP's ScaleType (com.tencent.qgame.animplayer.util.ScaleType; VAP is not served): how an
// AnimView would fit its video.
package com.tencent.qgame.animplayer.util

enum class ScaleType {
    CENTER_CROP
}
